/*
 * Turns the fragment_game_lib layout into an object that holds typed references to its views. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up six child views
 * by id and creates the instance only when every one of them is found. The root must be a
 * LinearLayout. All fields are final and set once in the private constructor, so callers read the
 * views from these fields and do not need findViewById. If the layout lacks any of the six ids,
 * bind throws before any binding exists.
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
import androidx.viewpager.widget.ViewPager;

import com.elletra.mod_main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGameLibBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot, which is typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMyGame;

  @NonNull
  public final ImageView ivMyGameMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvMyGame;

  @NonNull
  public final ViewPager viewPager;

  private FragmentGameLibBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMyGame,
      @NonNull ImageView ivMyGameMore, @NonNull ImageView ivSearch,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView rvMyGame,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flMyGame = flMyGame;
    this.ivMyGameMore = ivMyGameMore;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.rvMyGame = rvMyGame;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created without a parent's layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. With true, LayoutInflater returns the
    // parent instead of the new view, and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.fragment_game_lib, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLibBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.fl_my_game;
      FrameLayout flMyGame = rootView.findViewById(id);
      if (flMyGame == null) {
        break missingId;
      }

      id = R.id.iv_my_game_more;
      ImageView ivMyGameMore = rootView.findViewById(id);
      if (ivMyGameMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rv_my_game;
      RecyclerView rvMyGame = rootView.findViewById(id);
      if (rvMyGame == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentGameLibBinding((LinearLayout) rootView, flMyGame, ivMyGameMore, ivSearch,
          magicIndicator, rvMyGame, viewPager);
    }
    // getResourceName converts the numeric id into its package:id/entry name. For example, a
    // missing search icon gives a message ending in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
