/*
 * Binds the views of the login-choice layout into final fields: a checkbox, two frame layouts, two
 * images and two text views. inflate creates the layout detached, attaches it to the parent only
 * on request, and passes the root to bind. bind resolves the seven ids in a fixed order and builds
 * the binding only when all are present. Otherwise it throws, naming the first id it failed to
 * find. getRoot returns the root that bind received.
 */
package com.peldelia.mod_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldelia.mod_login.R;

public final class ActivityLoginChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final FrameLayout flPhoneLogin;

  @NonNull
  public final FrameLayout flPhoneWechat;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivityLoginChoiceBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull FrameLayout flPhoneLogin, @NonNull FrameLayout flPhoneWechat,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.flPhoneLogin = flPhoneLogin;
    this.flPhoneWechat = flPhoneWechat;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing attachToParent as true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_login_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so whichever check breaks out leaves id pointing at the
    // missing view.
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.fl_phone_login;
      FrameLayout flPhoneLogin = rootView.findViewById(id);
      if (flPhoneLogin == null) {
        break missingId;
      }

      id = R.id.fl_phone_wechat;
      FrameLayout flPhoneWechat = rootView.findViewById(id);
      if (flPhoneWechat == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed, and the root must be a FrameLayout
      // for the cast.
      return new ActivityLoginChoiceBinding((FrameLayout) rootView, cbPrivacy, flPhoneLogin,
          flPhoneWechat, ivBg, ivClose, tvPrivacyAgreement, tvUserAgreement);
    }
    // Example: if tv_user_agreement is missing, the message ends in its full resource name, of the
    // form package:id/tv_user_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
