/*
 * Shows a dialog, styled by R.style.BottomDialog, in which the user picks one of five payment
 * channels for a VIP offer, then hands the choice back to the caller. The offer and nickname come
 * in through the constructor. They are written to the instance state and read back from it, and
 * are pushed into the data-binding layout once the view exists. initListener wires each row and
 * its checkbox so a click selects just that channel, hides the channels the global payConfig does
 * not enable, and preselects one by a fixed priority. The pay button turns the checked box into an
 * integer code, calls OnPayWayListener and dismisses.
 */
package com.elletra.mod_vip.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.elletra.mod_vip.R
import com.elletra.mod_vip.bean.VipPriceBean
import com.elletra.mod_vip.databinding.DialogPayWayBinding
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.widgets.dialog.LoadingDialog

/**
 * 描述 : 支付方式对话框
 */
class PayWayDialog(var vipPriceBean: VipPriceBean = VipPriceBean(), var nickName: String = "") :
    DialogFragment() {
    var onPayWayListener: OnPayWayListener? = null
    var loadingDialog: LoadingDialog? = null
    private lateinit var binding: DialogPayWayBinding
    private var goodsId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set here because setStyle only takes effect before the dialog is created in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
        // Recreated through the empty constructor, the dialog takes its offer from the saved state.
        savedInstanceState?.let {
            vipPriceBean = it.getSerializable("vipPriceBean") as VipPriceBean
            nickName = it.getString("nickName", "")
        }
    }

    /**
     * Writes the same two keys that onCreate reads back, so the key names in both places must stay
     * in step.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("vipPriceBean", vipPriceBean)
        outState.putString("nickName", nickName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // ADJUST_NOTHING keeps the window from resizing or panning if a keyboard appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated through data binding so the layout's vipPriceBean, nickName and click variables
        // can be set; the binding is kept for initListener.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_pay_way, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreate, so after recreation the restored offer and nickname are what
        // the layout shows.
        binding.vipPriceBean = vipPriceBean
        binding.nickName = nickName
        initListener()
    }

    private fun initListener() {
        // The five checkboxes form a radio group by hand: each box and its row check their own box
        // and clear the other four. CompoundButton toggles before its click listener runs, so
        // tapping an already checked box leaves it checked again.
        binding.cbAlipay.setOnClickListener {
            binding.cbAlipay.isChecked = true
            binding.cbWechatPay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = false
        }
        binding.cbWechatPay.setOnClickListener {
            binding.cbWechatPay.isChecked = true
            binding.cbAlipay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = false

        }
        binding.cbYinlian.setOnClickListener {
            binding.cbWechatPay.isChecked = false
            binding.cbAlipay.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = false
            binding.cbYinlian.isChecked = true
        }
        binding.llYinlian.setOnClickListener {
            binding.cbAlipay.isChecked = false
            binding.cbWechatPay.isChecked = false
            binding.cbYinlian.isChecked = true
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = false
        }
        binding.llAlipay.setOnClickListener {
            binding.cbAlipay.isChecked = true
            binding.cbWechatPay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = false
        }
        binding.llWechatPay.setOnClickListener {
            binding.cbWechatPay.isChecked = true
            binding.cbAlipay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = false
        }
        binding.llClWechatPay.setOnClickListener {
            binding.cbWechatPay.isChecked = false
            binding.cbAlipay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = true
        }
        binding.cbClWechatPay.setOnClickListener {
            binding.cbWechatPay.isChecked = false
            binding.cbAlipay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = false
            binding.cbClWechatPay.isChecked = true
        }
        binding.llClAlipay.setOnClickListener {
            binding.cbWechatPay.isChecked = false
            binding.cbAlipay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = true
            binding.cbClWechatPay.isChecked = false
        }
        binding.cbClAlipay.setOnClickListener {
            binding.cbWechatPay.isChecked = false
            binding.cbAlipay.isChecked = false
            binding.cbYinlian.isChecked = false
            binding.cbClAlipay.isChecked = true
            binding.cbClWechatPay.isChecked = false
        }
        binding.setOnCloseListener {
            dismiss()
        }

        binding.setOnPayClick {
            // Nothing happens, and the dialog stays open, while the binding holds no offer. Codes
            // are alipay 0, wechat 1, yinlian 2, clwx 3, clalipay 4, tested in that order. With
            // nothing checked the fallback is also 0, the same as alipay.
            binding.vipPriceBean?.let { vipPriceBean ->
                onPayWayListener?.onPayWay(
                    if (binding.cbAlipay.isChecked) {
                        0
                    } else if (binding.cbWechatPay.isChecked) {
                        1
                    } else if (binding.cbYinlian.isChecked) {
                        2
                    } else if (binding.cbClWechatPay.isChecked) {
                        3
                    } else if (binding.cbClAlipay.isChecked) {
                        4
                    } else {
                        0
                    }, vipPriceBean
                )
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still attached.
                dismiss()
            }
        }

        // With no payConfig, every row keeps its layout visibility and check state.
        if (BaseApplication.payConfig != null) {
            if (BaseApplication.payConfig?.wechat != null && BaseApplication.payConfig?.wechat?.show == 1) {
                binding.llWechatPay.visibility = View.VISIBLE
            } else {
                // A hidden channel is also unchecked so the pay button cannot send its code.
                binding.cbWechatPay.isChecked = false
                binding.llWechatPay.visibility = View.GONE
            }
            if (BaseApplication.payConfig?.alipay != null && BaseApplication.payConfig?.alipay?.show == 1) {
                binding.llAlipay.visibility = View.VISIBLE
            } else {
                binding.cbAlipay.isChecked = false
                binding.llAlipay.visibility = View.GONE
            }
            if (BaseApplication.payConfig?.upacp != null && BaseApplication.payConfig?.upacp?.show == 1) {
                binding.llYinlian.visibility = View.VISIBLE
            } else {
                binding.cbYinlian.isChecked = false
                binding.llYinlian.visibility = View.GONE
            }
            if (BaseApplication.payConfig?.clalipay != null && BaseApplication.payConfig?.clalipay?.show == 1) {
                binding.llClAlipay.visibility = View.VISIBLE
            } else {
                binding.cbClAlipay.isChecked = false
                binding.llClAlipay.visibility = View.GONE
            }
            if (BaseApplication.payConfig?.clwx != null && BaseApplication.payConfig?.clwx?.show == 1) {
                binding.llClWechatPay.visibility = View.VISIBLE
            } else {
                binding.cbClWechatPay.isChecked = false
                binding.llClWechatPay.visibility = View.GONE
            }
            //微信支付
            if (BaseApplication.payConfig?.wechat != null && BaseApplication.payConfig?.wechat?.show == 1) {
                // The default choice is the first enabled channel in the order wechat, clwx,
                // alipay, clalipay, upacp. Example: wechat.show is 0 and clwx.show is 1, so the
                // wechat row is gone, cbClWechatPay is checked and paying sends 3. If no channel
                // is enabled, nothing is checked here.
                binding.cbWechatPay.isChecked = true
            } else {
                //clwx 微信支付
                if (BaseApplication.payConfig?.clwx != null && BaseApplication.payConfig?.clwx?.show == 1) {
                    binding.cbClWechatPay.isChecked = true
                } else {
                    //支付宝
                    if (BaseApplication.payConfig?.alipay != null && BaseApplication.payConfig?.alipay?.show == 1) {
                        binding.cbAlipay.isChecked = true
                    } else {
                        //clalipay 支付宝
                        if (BaseApplication.payConfig?.clalipay != null && BaseApplication.payConfig?.clalipay?.show == 1) {
                            binding.cbClAlipay.isChecked = true
                        } else {
                            //银联
                            if (BaseApplication.payConfig?.upacp != null && BaseApplication.payConfig?.upacp?.show == 1) {
                                binding.cbYinlian.isChecked = true
                            }
                        }
                    }
                }
            }
        }
        // Titles are read even when payConfig is null, and in that case every label is set to
        // null.
        binding.tvWxName.text = BaseApplication.payConfig?.wechat?.title
        binding.tvClWxName.text = BaseApplication.payConfig?.clwx?.title
        binding.tvAlipayName.text = BaseApplication.payConfig?.alipay?.title
        binding.tvClAlipayName.text = BaseApplication.payConfig?.clalipay?.title
        binding.tvYinlianName.text = BaseApplication.payConfig?.upacp?.title
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, after onCreateDialog has built the window: full width, content
        // height, centered, with the DialogStyle animations.
        dialog!!.window?.let {
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.DialogStyle)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Implemented by the caller and assigned to onPayWayListener. It receives the channel code and
     * the offer the dialog showed. If it is not set, paying only dismisses the dialog.
     */
    interface OnPayWayListener {
        fun onPayWay(payWay: Int, vipPriceBean: VipPriceBean)
    }
}
