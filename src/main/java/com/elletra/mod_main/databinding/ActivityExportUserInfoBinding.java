/*
 * Binds the activity_export_user_info layout: an avatar ImageView and three TextViews found by id
 * beneath a LinearLayout root. Both inflate overloads end in bind. bind looks up each required
 * view in a fixed order and either returns a binding holding them all or throws, naming the first
 * id it could not find.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

public final class ActivityExportUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUid;

  private ActivityExportUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvExport, @NonNull TextView tvNickname, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvExport = tvExport;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView attaches afterwards, so root is always the
    // inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_export_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a null result breaks out with id still naming that
    // view. For example, if tv_nickname is absent, iv_avatar and tv_export were found and the
    // message names tv_nickname.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = rootView.findViewById(id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityExportUserInfoBinding((LinearLayout) rootView, ivAvatar, tvExport,
          tvNickname, tvUid);
    }
    // Reached only through a break. getResourceName turns the integer id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
