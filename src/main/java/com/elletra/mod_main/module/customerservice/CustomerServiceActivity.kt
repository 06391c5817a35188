/*
 * Runs the customer-service feedback screen. The user picks a feedback type, enters content and an
 * optional phone number, and submits through the view model. The screen closes once the reply
 * carries ret 200. initData requests contact info, and update stores it and rebuilds the contact
 * sentence. isQq decides whether the contact sentence and tvEmail open a QQ chat or copy the
 * WeChat id. initView builds that sentence from the default fields, so it shows text before the
 * server replies.
 */
package com.elletra.mod_main.module.customerservice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.norsanor.commonmodule.utils.ClipboardManagerUtil
import com.elletra.mod_main.R
import com.elletra.mod_main.bean.QqInfo
import com.elletra.mod_main.databinding.ActivityCustomerServiceBinding
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.ktx.click
import com.lanrotro.basicmodule.ktx.toast
import com.lanrotro.basicmodule.utils.TencentHelper

class CustomerServiceActivity : BaseViewMvvmActivity<ActivityCustomerServiceBinding, CustomerServiceViewModel>() {

    /**
     * Read by both contact actions at click time, so a later update changes their behaviour
     * without re-binding listeners.
     */
    private var isQq = false
    /**
     * Default WeChat id, used until update replaces it.
     */
    private var weixin = "wxid_example000000"
    private var qq = "10000"
    /**
     * Feedback type sent to doFeedBack, kept at 1, 2 or 3 by the radio listener. It starts at 1 to
     * match rb1 being checked in initView.
     */
    private var type  = 1

    override fun initListener() {
        mBinding.tvSave.setOnClickListener {
            val content = mBinding.etContent.text.toString()
            val mobile = mBinding.etPhone.text.toString()
            // Only the content is required, so the phone number may be sent empty.
            if (TextUtils.isEmpty(content)){
                showToast("请输入反馈内容")
                return@setOnClickListener
            }

            viewModel.doFeedBack(type,content,mobile)
        }

        // Same branch as the clickable span in initService.
        mBinding.tvEmail.click {
            if (isQq) {
                TencentHelper.startQqChat(qq,this)
            }else{
                clip()
            }
        }
    }

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.qqIndexResult.observe(this){
            // Null results are ignored, so the default contact values stay in place.
            if (it==null)return@observe

            update(it)
        }
        viewModel.feedback.observe(this){
            hideLoading()
            if (it== null)return@observe

            // Other ret values keep the screen open.
            if (it.ret == 200){
                toast("反馈成功")
                finish()
            }
        }
    }

    fun update(qqBean: QqInfo){
        // A server value of 0 selects QQ mode, and any other value selects WeChat.
        isQq =qqBean.isQq == 0
        qq = qqBean.qq
        weixin = qqBean.weiXin

        // Must run after the fields are assigned, because initService reads them to build the
        // text.
        initService()

        mBinding.tvEmail.text ="客服QQ:"+ qqBean.qq
    }

    private fun initService() {
        // Text inserted into the sentence, for example "联系在线客服" in QQ mode.
        val first: String = if (isQq) {
            "联系在线客服"
        } else {
            "添加微信客服：${weixin} "
        }
        // Substring whose first match marks where the link starts. In QQ mode it is found inside
        // first, so the link covers "在线客服". In WeChat mode it covers the id and its trailing
        // space.
        val second: String = if (isQq) {
            "在线客服"
        } else {
            "${weixin} "
        }
        val message = "为及时解决您的问题，建议您通过${first}提交意见反馈，我们会尽快在24小时内受理您的问题"

        val spannableString = SpannableString(message)

        // 点击联系客服
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (isQq) {
                    TencentHelper.startQqChat(qq,this@CustomerServiceActivity)
                }else{
                    clip()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去除下划线
                ds.isUnderlineText = false  // 设置为false可以去掉下划线
            }
        }
        // 给客服联系方式部分设置点击事件
        val start: Int = message.indexOf(second)
        // End is exclusive, so the link stops just before "提交意见反馈".
        val end: Int = message.lastIndexOf("提交意见反馈")
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置客服联系方式颜色
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFAA00"))
        spannableString.setSpan(colorSpan, start, message.indexOf("提交意见反馈"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvService.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mBinding.tvService.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {
        // The reply arrives through qqIndexResult, which is observed in initResponseListener.
        viewModel.qqIndex()
    }

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("客服反馈")

        initService()

        mBinding.rb1.isChecked = true
        mBinding.rgGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_1) {
                type = 1
            }else if (checkedId == R.id.rb_2) {
                type = 2
            }else if (checkedId == R.id.rb_3) {
                type = 3
            }
        }
    }

    override fun getViewBinding(): ActivityCustomerServiceBinding {
        return ActivityCustomerServiceBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {

    }
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, CustomerServiceActivity::class.java)
            // No extras are passed, because the screen loads everything itself.
            context.startActivity(starter)
        }
    }

    //复制微信
    fun clip(){
        // Only reached in WeChat mode, and copies the current weixin value.
        ClipboardManagerUtil.setPrimaryClip(weixin)
        showToast("复制成功")
    }

}
