/*
 * Concrete binding for the pay-way dialog. The constructor collects all 22 views into one array
 * with mapBindings, hands them to the base class, and schedules a first full bind. Each setter
 * stores its value, sets one bit in mDirtyFlags, notifies property listeners and requests a
 * rebind. executeBindings later takes and clears those bits under a lock and updates only the
 * views whose inputs changed. The only view state it writes is the text of tvJy and tvMoney and
 * the click listeners on the close image and on tvPay.
 */
package com.elletra.mod_vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elletra.mod_vip.BR;
import com.elletra.mod_vip.R;

public class DialogPayWayBindingImpl extends DialogPayWayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 4 are left out, because
        // those views carry expressions and are located through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_pay_way, 6);
        sViewsWithIds.put(R.id.ll_wechat_pay, 7);
        sViewsWithIds.put(R.id.tv_wx_name, 8);
        sViewsWithIds.put(R.id.cb_wechat_pay, 9);
        sViewsWithIds.put(R.id.ll_cl_wechat_pay, 10);
        sViewsWithIds.put(R.id.tv_cl_wx_name, 11);
        sViewsWithIds.put(R.id.cb_cl_wechat_pay, 12);
        sViewsWithIds.put(R.id.ll_alipay, 13);
        sViewsWithIds.put(R.id.tv_alipay_name, 14);
        sViewsWithIds.put(R.id.cb_alipay, 15);
        sViewsWithIds.put(R.id.ll_cl_alipay, 16);
        sViewsWithIds.put(R.id.tv_cl_alipay_name, 17);
        sViewsWithIds.put(R.id.cb_cl_alipay, 18);
        sViewsWithIds.put(R.id.ll_yinlian, 19);
        sViewsWithIds.put(R.id.tv_yinlian_name, 20);
        sViewsWithIds.put(R.id.cb_yinlian, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public DialogPayWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, covering slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogPayWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag now that the view is held in a field, so the tag does not linger
        // on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvJy.setTag(null);
        this.tvMoney.setTag(null);
        this.tvPay.setTag(null);
        // Records this binding on the root so that a later bind of the same view can find it.
        setRootTag(root);
        // Sets flag 4, which is part of every mask in executeBindings, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it replaces whatever bits are pending with the
                // single full-refresh bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onCloseListener == variableId) {
            setOnCloseListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.vipPriceBean == variableId) {
            setVipPriceBean((com.elletra.mod_vip.bean.VipPriceBean) variable);
        }
        else if (BR.nickName == variableId) {
            setNickName((java.lang.String) variable);
        }
        else if (BR.OnPayClick == variableId) {
            setOnPayClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCloseListener(@Nullable android.view.View.OnClickListener OnCloseListener) {
        this.mOnCloseListener = OnCloseListener;
        synchronized(this) {
            // Bit 0x1 marks the close listener as changed; each of the other setters uses its own
            // bit from the flag mapping below.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCloseListener);
        super.requestRebind();
    }
    @Override
    public void setVipPriceBean(@Nullable com.elletra.mod_vip.bean.VipPriceBean VipPriceBean) {
        this.mVipPriceBean = VipPriceBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vipPriceBean);
        super.requestRebind();
    }
    @Override
    public void setNickName(@Nullable java.lang.String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.nickName);
        super.requestRebind();
    }
    @Override
    public void setOnPayClick(@Nullable android.view.View.OnClickListener OnPayClick) {
        this.mOnPayClick = OnPayClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.OnPayClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets a fresh
        // bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onCloseListener = mOnCloseListener;
        com.elletra.mod_vip.bean.VipPriceBean vipPriceBean = mVipPriceBean;
        java.lang.String nickName = mNickName;
        android.view.View.OnClickListener onPayClick = mOnPayClick;
        java.lang.String tvJyText = null;
        java.lang.String vipPriceBeanMoney = null;

        // 0x16 is vipPriceBean (0x2), nickName (0x4) and full refresh (0x10). String concatenation
        // turns nulls into "null", so with no bean and a nick name of Ann the text becomes
        // "null(Ann)".
        if ((dirtyFlags & 0x16L) != 0) {
            // "title(nickName)"
            tvJyText = (vipPriceBean != null ? vipPriceBean.getTitle() : null) + "(" + nickName + ")";

            // 0x12 is vipPriceBean plus full refresh, so the money is read only when the bean
            // changed or everything is rebound; a null bean leaves it null.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (vipPriceBean != null) {
                        // read vipPriceBean.money
                        vipPriceBeanMoney = vipPriceBean.getMoney();
                    }
            }
        }
        // 0x11 is the close listener plus full refresh; a null listener is set as is and replaces
        // any earlier one.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setOnClickListener(onCloseListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.tvJy, tvJyText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Same 0x12 mask as the money read above, so the text is only set once
            // vipPriceBeanMoney has been computed for this pass.
            TextViewBindingAdapter.setText(this.tvMoney, vipPriceBeanMoney);
        }
        // 0x18 is the pay listener plus full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvPay.setOnClickListener(onPayClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCloseListener
        flag 1 (0x2L): vipPriceBean
        flag 2 (0x4L): nickName
        flag 3 (0x8L): OnPayClick
        flag 4 (0x10L): null
    flag mapping end*/
}
