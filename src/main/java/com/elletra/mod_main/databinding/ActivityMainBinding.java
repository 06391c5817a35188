/*
 * Binds R.layout.activity_main: a LinearLayout root holding the custom BottomTabView and a
 * ViewPager. bind resolves the tab view first, then the pager, and builds the instance only when
 * both exist. Otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elletra.mod_main.R;
import com.elletra.mod_main.widget.BottomTabView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomTabView mMainBottomTabView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after both lookups succeeded, so neither public field can be null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomTabView mMainBottomTabView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mMainBottomTabView = mMainBottomTabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout's own root, which is what bind expects;
    // attaching afterwards with addView keeps that true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mMainBottomTabView;
      // findViewById is generic, so its result is cast to BottomTabView here; a different view
      // type under this id fails with a ClassCastException.
      BottomTabView mMainBottomTabView = rootView.findViewById(id);
      if (mMainBottomTabView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mMainBottomTabView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
