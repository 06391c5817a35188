/*
 * Holds typed references to the VIP center layout: a LinearLayout root, the price RecyclerView and
 * three TextViews. inflate always inflates with attachToParent false, adds the root itself when
 * asked, then hands it to bind. bind looks every view up by ID and either builds the binding or
 * throws, naming the first missing view.
 */
package com.elletra.mod_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_vip.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPayTip;

  @NonNull
  public final TextView tvVipState;

  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPrice,
      @NonNull TextView tvNickname, @NonNull TextView tvPayTip, @NonNull TextView tvVipState) {
    this.rootView = rootView;
    this.rvPrice = rvPrice;
    this.tvNickname = tvNickname;
    this.tvPayTip = tvPayTip;
    this.tvVipState = tvVipState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still applies its layout params while returning the inflated
    // root rather than the parent; attachToParent true therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.rv_price;
      RecyclerView rvPrice = rootView.findViewById(id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip;
      TextView tvPayTip = rootView.findViewById(id);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_state;
      TextView tvVipState = rootView.findViewById(id);
      if (tvVipState == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityVipCenterBinding((LinearLayout) rootView, rvPrice, tvNickname, tvPayTip,
          tvVipState);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
