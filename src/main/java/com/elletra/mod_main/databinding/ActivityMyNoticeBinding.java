/*
 * Resolves the notice list screen's RecyclerView and empty-state TextView from
 * R.layout.activity_my_notice. Either inflate overload passes the inflated root to bind. bind
 * checks rv_notice, then tv_empty, and throws a NullPointerException naming the first one missing.
 * The private constructor is reached only when both are present.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

/**
 * Typed references to the views of R.layout.activity_my_notice; the included title has no id and
 * so no field.
 */
public final class ActivityMyNoticeBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final TextView tvEmpty;

  private ActivityMyNoticeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNotice,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvNotice = rvNotice;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the layout's root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_my_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNoticeBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failing lookup, e.g. R.id.tv_empty when only the list was
    // found.
    int id;
    missingId: {
      id = R.id.rv_notice;
      RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityMyNoticeBinding((LinearLayout) rootView, rvNotice, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
