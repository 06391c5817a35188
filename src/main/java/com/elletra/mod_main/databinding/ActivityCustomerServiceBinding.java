/*
 * Typed references to the seven id'd views of R.layout.activity_customer_service: two EditTexts, a
 * RadioButton, a RadioGroup and three TextViews under a LinearLayout root. inflate builds the tree
 * and hands it to bind. bind finds each id in declaration order and only then calls the private
 * constructor, so a returned object always has every field set. The first id not found ends the
 * search with a NullPointerException carrying that id's resource name.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * getRoot returns this same instance, which is whatever view bind was handed, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvService;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etPhone, @NonNull RadioButton rb1,
      @NonNull RadioGroup rgGroup, @NonNull TextView tvEmail, @NonNull TextView tvSave,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.rb1 = rb1;
    this.rgGroup = rgGroup;
    this.tvEmail = tvEmail;
    this.tvSave = tvSave;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root keeps no LayoutParams from its XML until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only for LayoutParams. Attaching is done with addView so that
   * bind always receives the inflated root; inflate would return the parent instead if it did the
   * attaching. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a break leaves it pointing at the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, etContent, etPhone, rb1,
          rgGroup, tvEmail, tvSave, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
