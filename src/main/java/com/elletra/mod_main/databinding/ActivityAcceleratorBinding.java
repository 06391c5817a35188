/*
 * Gives typed, non-null references to the eight id'd views of R.layout.activity_accelerator under
 * a LinearLayout root. Both inflate overloads end in bind, which looks up each id once in field
 * order and builds the instance through the private constructor, so no field is ever null. A
 * missing id stops the lookup at that view and throws a NullPointerException naming its resource.
 * Nothing is cached, so callers keep the returned object themselves.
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

public final class ActivityAcceleratorBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts whatever view it is given to LinearLayout, but only
   * after every id has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivRunGif;

  @NonNull
  public final TextView tvAcceleratorTime;

  @NonNull
  public final TextView tvNetDelay;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvStopAccelerator;

  @NonNull
  public final TextView tvTotalUp;

  /**
   * Private, so bind is the only way to create an instance, and that is what lets every field be
   * declared non-null.
   */
  private ActivityAcceleratorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivRunGif, @NonNull TextView tvAcceleratorTime,
      @NonNull TextView tvNetDelay, @NonNull TextView tvProgress, @NonNull TextView tvRoute,
      @NonNull TextView tvStopAccelerator, @NonNull TextView tvTotalUp) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivRunGif = ivRunGif;
    this.tvAcceleratorTime = tvAcceleratorTime;
    this.tvNetDelay = tvNetDelay;
    this.tvProgress = tvProgress;
    this.tvRoute = tvRoute;
    this.tvStopAccelerator = tvStopAccelerator;
    this.tvTotalUp = tvTotalUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root tag are dropped and the caller
   * supplies LayoutParams when it adds the root.
   */
  @NonNull
  public static ActivityAcceleratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is always passed to inflate so the
   * root's layout_ attributes become LayoutParams for that parent type, and the view is then added
   * by hand.
   */
  @NonNull
  public static ActivityAcceleratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accelerator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceleratorBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found; e.g. if
    // tv_route is absent, the lookups stop there and the message ends with id/tv_route.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_run_gif;
      ImageView ivRunGif = rootView.findViewById(id);
      if (ivRunGif == null) {
        break missingId;
      }

      id = R.id.tv_accelerator_time;
      TextView tvAcceleratorTime = rootView.findViewById(id);
      if (tvAcceleratorTime == null) {
        break missingId;
      }

      id = R.id.tv_net_delay;
      TextView tvNetDelay = rootView.findViewById(id);
      if (tvNetDelay == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_stop_accelerator;
      TextView tvStopAccelerator = rootView.findViewById(id);
      if (tvStopAccelerator == null) {
        break missingId;
      }

      id = R.id.tv_total_up;
      TextView tvTotalUp = rootView.findViewById(id);
      if (tvTotalUp == null) {
        break missingId;
      }

      return new ActivityAcceleratorBinding((LinearLayout) rootView, ivHeader, ivRunGif,
          tvAcceleratorTime, tvNetDelay, tvProgress, tvRoute, tvStopAccelerator, tvTotalUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
