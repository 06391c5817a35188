/*
 * Binds the fragment_game_hot layout, whose root is a FrameLayout instead of the LinearLayout that
 * the other bindings here cast to. inflate passes the inflated root to bind. bind finds a
 * SmartRefreshLayout, a RecyclerView and an empty-state view by id, and wraps the empty-state view
 * with ViewEmptyListBinding.bind.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGameHotBinding implements ViewBinding {
  /**
   * FrameLayout, so getRoot and the cast in bind both expect the layout's root to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final ViewEmptyListBinding viewEmpty;

  private FragmentGameHotBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGame,
      @NonNull ViewEmptyListBinding viewEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGame = rvGame;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView instead of by the inflater, so bind always gets the inflated
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameHotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // rv_game is absent, refresh_layout was found and the message names rv_game.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = rootView.findViewById(id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Runs only after view_empty is found non-null. Failures inside ViewEmptyListBinding.bind
      // propagate unchanged.
      ViewEmptyListBinding binding_viewEmpty = ViewEmptyListBinding.bind(viewEmpty);

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentGameHotBinding((FrameLayout) rootView, refreshLayout, rvGame,
          binding_viewEmpty);
    }
    // Only reachable by a break; the name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
