/*
 * Binds the view_empty_my_game layout, whose ConstraintLayout root is exposed twice, as getRoot
 * and as clEmpty, together with an image and a tip text. The inflate overloads create the tree.
 * bind first casts the root and then finds iv_img and tv_tip by id, throwing if either is missing.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

public final class ViewEmptyMyGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvTip;

  private ViewEmptyMyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivImg, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivImg = ivImg;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's ConstraintLayout. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.view_empty_my_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMyGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root and clEmpty are one object. This cast happens first, so a wrong root type fails
      // with ClassCastException before the lookups.
      ConstraintLayout clEmpty = (ConstraintLayout) rootView;

      // Only the lookups can break out, and each sets id first, so the error path always has a
      // valid id to resolve.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ViewEmptyMyGameBinding((ConstraintLayout) rootView, clEmpty, ivImg, tvTip);
    }
    // The failing id is resolved to a name, for example ending in id/iv_img, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
