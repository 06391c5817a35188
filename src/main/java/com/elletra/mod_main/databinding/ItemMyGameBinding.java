/*
 * Binds the item_my_game row, whose root is an EasySwipeMenuLayout holding nine required child
 * views. These include a card, a right-hand ConstraintLayout, a delete label, a nested
 * RecyclerView for tags and several text fields. inflate builds the tree, and bind resolves each
 * child by id, giving up at the first one that is absent. The private constructor stores every
 * reference in a final field, and the root is exposed through getRoot with its concrete
 * swipe-layout type.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.elletra.mod_main.R;

public final class ItemMyGameBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView cvContent;

  /**
   * flClick is typed as plain View, so any view class carrying the fl_click id is accepted.
   */
  @NonNull
  public final View flClick;

  @NonNull
  public final ImageView ivLogo;

  /**
   * rvTag is a RecyclerView nested inside each row, so a tag list is laid out within this item.
   */
  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTime;

  private ItemMyGameBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clRight, @NonNull CardView cvContent, @NonNull View flClick,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rvTag, @NonNull TextView tvDelete,
      @NonNull TextView tvName, @NonNull TextView tvRoute, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.cvContent = cvContent;
    this.flClick = flClick;
    this.ivLogo = ivLogo;
    this.rvTag = rvTag;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvRoute = tvRoute;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root is always the new EasySwipeMenuLayout and not
    // the parent. Attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups run in a fixed order, from cl_right to tv_time. id tracks the current one, so
    // the exception names exactly the first view that failed. Views later in the list are not
    // checked after a miss.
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

      id = R.id.fl_click;
      View flClick = rootView.findViewById(id);
      if (flClick == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be an EasySwipeMenuLayout. Any other type fails this cast with
      // ClassCastException once all lookups have passed.
      return new ItemMyGameBinding((EasySwipeMenuLayout) rootView, clRight, cvContent, flClick,
          ivLogo, rvTag, tvDelete, tvName, tvRoute, tvTime);
    }
    // The id of the missing view is resolved to its resource name, for example ending in
    // id/tv_delete, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
