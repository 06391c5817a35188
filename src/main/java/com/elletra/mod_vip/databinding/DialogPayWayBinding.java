/*
 * Declares the typed view fields and four bindable variables for the pay-way dialog layout, and
 * leaves the variable setters abstract for the concrete subclass. The static inflate and bind
 * methods route through ViewDataBinding, which creates the concrete binding for
 * R.layout.dialog_pay_way; the overloads without a component argument pass DataBindingUtil's
 * default component. Callers set the close and pay listeners, the price bean and the nick name
 * through the setters, and the layout's texts and click handlers are refreshed on the next binding
 * pass.
 */
package com.elletra.mod_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletra.mod_vip.R;
import com.elletra.mod_vip.bean.VipPriceBean;

public abstract class DialogPayWayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbClAlipay;

  @NonNull
  public final CheckBox cbClWechatPay;

  @NonNull
  public final CheckBox cbWechatPay;

  @NonNull
  public final CheckBox cbYinlian;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llClAlipay;

  @NonNull
  public final LinearLayout llClWechatPay;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final LinearLayout llYinlian;

  @NonNull
  public final TextView tvAlipayName;

  @NonNull
  public final TextView tvClAlipayName;

  @NonNull
  public final TextView tvClWxName;

  @NonNull
  public final TextView tvJy;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWxName;

  @NonNull
  public final TextView tvYinlianName;

  /**
   * These protected fields hold the latest variable values: the subclass setters write them, and
   * the getters below read them straight back.
   */
  @Bindable
  protected View.OnClickListener mOnCloseListener;

  @Bindable
  protected VipPriceBean mVipPriceBean;

  @Bindable
  protected String mNickName;

  @Bindable
  protected View.OnClickListener mOnPayClick;

  /**
   * The views arrive already looked up by the subclass, in the order of these parameters.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track, and the
   * subclass passes 0.
   */
  protected DialogPayWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAlipay, CheckBox cbClAlipay, CheckBox cbClWechatPay, CheckBox cbWechatPay,
      CheckBox cbYinlian, LinearLayout llAlipay, LinearLayout llClAlipay,
      LinearLayout llClWechatPay, LinearLayout llPayWay, LinearLayout llWechatPay,
      LinearLayout llYinlian, TextView tvAlipayName, TextView tvClAlipayName, TextView tvClWxName,
      TextView tvJy, TextView tvMoney, TextView tvPay, TextView tvTitle, TextView tvWxName,
      TextView tvYinlianName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlipay = cbAlipay;
    this.cbClAlipay = cbClAlipay;
    this.cbClWechatPay = cbClWechatPay;
    this.cbWechatPay = cbWechatPay;
    this.cbYinlian = cbYinlian;
    this.llAlipay = llAlipay;
    this.llClAlipay = llClAlipay;
    this.llClWechatPay = llClWechatPay;
    this.llPayWay = llPayWay;
    this.llWechatPay = llWechatPay;
    this.llYinlian = llYinlian;
    this.tvAlipayName = tvAlipayName;
    this.tvClAlipayName = tvClAlipayName;
    this.tvClWxName = tvClWxName;
    this.tvJy = tvJy;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvWxName = tvWxName;
    this.tvYinlianName = tvYinlianName;
  }

  /**
   * Each setter is implemented by the subclass, which stores the value, marks its dirty bit and
   * requests a rebind rather than updating views at once.
   */
  public abstract void setOnCloseListener(@Nullable View.OnClickListener onCloseListener);

  public abstract void setVipPriceBean(@Nullable VipPriceBean vipPriceBean);

  public abstract void setNickName(@Nullable String nickName);

  public abstract void setOnPayClick(@Nullable View.OnClickListener onPayClick);

  /**
   * Returns the last value set, or null if the setter has not been called yet.
   */
  @Nullable
  public View.OnClickListener getOnCloseListener() {
    return mOnCloseListener;
  }

  @Nullable
  public VipPriceBean getVipPriceBean() {
    return mVipPriceBean;
  }

  @Nullable
  public String getNickName() {
    return mNickName;
  }

  @Nullable
  public View.OnClickListener getOnPayClick() {
    return mOnPayClick;
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_pay_way and builds the matching binding for it in one step.
    return ViewDataBinding.<DialogPayWayBinding>inflateInternal(inflater, R.layout.dialog_pay_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayWayBinding>inflateInternal(inflater, R.layout.dialog_pay_way, null, false, component);
  }

  @NonNull
  public static DialogPayWayBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from dialog_pay_way; the layout id passed on below is
    // used to pick the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id names this binding's layout.
    return (DialogPayWayBinding)bind(component, view, R.layout.dialog_pay_way);
  }
}
