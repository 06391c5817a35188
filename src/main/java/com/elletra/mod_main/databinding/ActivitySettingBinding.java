/*
 * Binds the activity_setting layout: a logout TextView, five RelativeLayout rows and two more
 * TextViews beneath a LinearLayout root. inflate always inflates detached and then calls bind,
 * which resolves the eight required views by id in a fixed order. A binding is returned only when
 * every view is found. Otherwise a NullPointerException names the first missing id.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though its name starts with iv. bind assigns the iv_logout lookup to a
   * TextView, so that view must be a TextView or a subclass, or a ClassCastException results.
   */
  @NonNull
  public final TextView ivLogout;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlExportUserInfo;

  @NonNull
  public final RelativeLayout rlPrimaryAgreement;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView ivLogout,
      @NonNull RelativeLayout rlCancelAccount, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlExportUserInfo, @NonNull RelativeLayout rlPrimaryAgreement,
      @NonNull RelativeLayout rlUserAgreement, @NonNull TextView tvCacheSize,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogout = ivLogout;
    this.rlCancelAccount = rlCancelAccount;
    this.rlClearCache = rlClearCache;
    this.rlExportUserInfo = rlExportUserInfo;
    this.rlPrimaryAgreement = rlPrimaryAgreement;
    this.rlUserAgreement = rlUserAgreement;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when requested. This keeps root equal
    // to the layout's own LinearLayout for bind.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the missing view. For
    // example, if rl_clear_cache is absent, iv_logout and rl_cancel_account were found and the
    // message names rl_clear_cache.
    missingId: {
      id = R.id.iv_logout;
      TextView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account;
      // Five RelativeLayout lookups follow in a row. Because they share one type, the constructor
      // call below must keep the same order.
      RelativeLayout rlCancelAccount = rootView.findViewById(id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_export_user_info;
      RelativeLayout rlExportUserInfo = rootView.findViewById(id);
      if (rlExportUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_primary_agreement;
      RelativeLayout rlPrimaryAgreement = rootView.findViewById(id);
      if (rlPrimaryAgreement == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = rootView.findViewById(id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivitySettingBinding((LinearLayout) rootView, ivLogout, rlCancelAccount,
          rlClearCache, rlExportUserInfo, rlPrimaryAgreement, rlUserAgreement, tvCacheSize,
          tvVersion);
    }
    // Only reachable through a break, with id holding the resource that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
