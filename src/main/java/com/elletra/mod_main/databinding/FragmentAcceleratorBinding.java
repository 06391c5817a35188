/*
 * Binds the fragment_accelerator layout: an ad FrameLayout, two ImageViews, a RecyclerView and an
 * empty-state view, all beneath a LinearLayout root. inflate hands the inflated root to bind,
 * which finds the five views by id in order. The empty-state view is passed to
 * ViewEmptyMyGameBinding.bind, and that binding is kept, so callers reach it through viewEmpty
 * rather than as a raw View.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

public final class FragmentAcceleratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvMyGame;

  /**
   * Created from the view found under view_empty by ViewEmptyMyGameBinding.bind.
   */
  @NonNull
  public final ViewEmptyMyGameBinding viewEmpty;

  private FragmentAcceleratorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivAdd, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvMyGame, @NonNull ViewEmptyMyGameBinding viewEmpty) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivAdd = ivAdd;
    this.ivSearch = ivSearch;
    this.rvMyGame = rvMyGame;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceleratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceleratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps root as the inflated
    // layout, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_accelerator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceleratorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, if rv_my_game is missing, the three lookups before it succeeded and
    // the message names rv_my_game.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_my_game;
      RecyclerView rvMyGame = rootView.findViewById(id);
      if (rvMyGame == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Runs only after view_empty was found. Exceptions from ViewEmptyMyGameBinding.bind
      // propagate directly and do not go through the missing-id path.
      ViewEmptyMyGameBinding binding_viewEmpty = ViewEmptyMyGameBinding.bind(viewEmpty);

      // The cast requires the layout root to be a LinearLayout. The two ImageViews share a type,
      // so their argument order must match the constructor's.
      return new FragmentAcceleratorBinding((LinearLayout) rootView, flAdContainer, ivAdd, ivSearch,
          rvMyGame, binding_viewEmpty);
    }
    // Reached only through a break, with id holding the last view that was searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
