/*
 * Typed access to the seven id'd views of R.layout.fragment_mine: four LinearLayouts, a
 * RelativeLayout and two TextViews under a LinearLayout root. inflate produces the tree, and bind
 * resolves every id in field order before calling the private constructor. A caller therefore gets
 * either all views non-null or a NullPointerException naming the first missing id. The class keeps
 * no other state.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipOpen;

  /**
   * Reached only from bind, after all seven lookups returned non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llMsg, @NonNull LinearLayout llSetting, @NonNull RelativeLayout rlVip,
      @NonNull TextView tvName, @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.llCustomerService = llCustomerService;
    this.llHead = llHead;
    this.llMsg = llMsg;
    this.llSetting = llSetting;
    this.rlVip = rlVip;
    this.tvName = tvName;
    this.tvVipOpen = tvVipOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout's own root. When
   * attachToParent is true the root is added as the parent's last child, so parent cannot be null
   * then.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always names the lookup just attempted; e.g. if rl_vip is missing, the four LinearLayouts
    // were found and the message reports rl_vip.
    int id;
    missingId: {
      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = rootView.findViewById(id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = rootView.findViewById(id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = rootView.findViewById(id);
      if (tvVipOpen == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, llCustomerService, llHead, llMsg,
          llSetting, rlVip, tvName, tvVipOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
