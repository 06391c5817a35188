/*
 * Binds the item_my_notice row, an EasySwipeMenuLayout root with six required children: a
 * right-hand ConstraintLayout, a card and four text views, including a delete label. inflate
 * produces the view tree, and bind walks the child ids in order, building the binding only if
 * every lookup succeeds. Each reference ends up in a final public field, while the root is reached
 * through getRoot with its concrete swipe-layout type.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.elletra.mod_main.R;

public final class ItemMyNoticeBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMyNoticeBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clRight, @NonNull CardView cvContent, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.cvContent = cvContent;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is the swipe layout. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_my_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Children are looked up as cl_right, cv_content, tv_content, tv_delete, tv_time, then
    // tv_title. A miss stops the sequence, leaving id on the missing view.
    missingId: {
      id = R.id.cl_right;
      ConstraintLayout clRight = rootView.findViewById(id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an EasySwipeMenuLayout, or this cast fails after all six views have been
      // found.
      return new ItemMyNoticeBinding((EasySwipeMenuLayout) rootView, clRight, cvContent, tvContent,
          tvDelete, tvTime, tvTitle);
    }
    // The numeric id is resolved to a name, for example ending in id/tv_title, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
