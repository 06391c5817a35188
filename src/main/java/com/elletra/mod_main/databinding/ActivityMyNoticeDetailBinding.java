/*
 * Holds the title, time and content TextViews of the notice detail layout, which
 * MyNoticeDetailActivity fills. bind looks them up in the order content, time, title and builds
 * the object only when all three are present. inflate always routes through bind, and a missing id
 * raises a NullPointerException naming that id.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

/**
 * Typed references to the views of R.layout.activity_my_notice_detail.
 */
public final class ActivityMyNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * Private, so every instance comes from bind and all three fields are non-null by construction.
   */
  private ActivityMyNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoticeContent, @NonNull TextView tvNoticeTime,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, leaving the caller to supply LayoutParams when it adds the
   * root.
   */
  @NonNull
  public static ActivityMyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it is handed to inflate so the root's
   * layout_ attributes are read against it.
   */
  @NonNull
  public static ActivityMyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNoticeDetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break reports exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.tv_notice_content;
      TextView tvNoticeContent = rootView.findViewById(id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new ActivityMyNoticeDetailBinding((LinearLayout) rootView, tvNoticeContent,
          tvNoticeTime, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
