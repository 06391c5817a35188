/*
 * Binds the item_game_lib row layout: a LinearLayout root with a logo, a selection image and two
 * text views. inflate creates the tree and hands the root to bind. bind finds the four children by
 * id in a fixed order and stops at the first one that is missing. The resulting object holds final
 * references to each view, so callers reach them through fields.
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

public final class ItemGameLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemGameLibBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelected, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelected = ivSelected;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the row itself. When attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_game_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLibBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order logo, selected, content, name. id is overwritten before each
    // lookup, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all four lookups succeed.
      return new ItemGameLibBinding((LinearLayout) rootView, ivLogo, ivSelected, tvContent, tvName);
    }
    // The failing id is turned into its resource name, for example one ending in id/tv_name, to
    // build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
