/*
 * Wraps the inflated bottom-bar layout. Both inflate forms build the view tree and pass it to
 * bind, which looks up the one required child by id and pairs it with the root in a new binding
 * object. If that child is absent, bind throws an exception naming the missing id.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

public final class ViewMainBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTab;

  private ViewMainBottomBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTab) {
    this.rootView = rootView;
    this.llTab = llTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by
    // addView below so that bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBottomBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break leaves this labelled block and falls through to the error path;
    // otherwise the method returns from inside the block.
    missingId: {
      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new ViewMainBottomBinding((FrameLayout) rootView, llTab);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
