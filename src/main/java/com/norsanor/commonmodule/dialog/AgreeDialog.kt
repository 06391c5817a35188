/*
 * Shows a consent dialog whose message contains two tappable titles that open the user agreement
 * and privacy policy in an in-app web page through the router. onCreateView builds the styled
 * text, wires both buttons and returns the inflated layout. The host sets mOnAgreeListener before
 * the user answers. Declining closes the dialog and ends the process, while agreeing notifies the
 * listener and then closes.
 */
package com.norsanor.commonmodule.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.norsanor.commonmodule.R
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.VersionUtils
import com.lanrotro.basicmodule.web.H5Const

class AgreeDialog : DialogFragment() {

    /**
     * Set by the host; if it is still null when agree is tapped, the dialog only closes.
     */
    var mOnAgreeListener: OnAgreeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the module's dialog theme here because the style must be set before the dialog
        // itself is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The span bounds below come from searching this text for the two bracketed titles and the
        // phrases after them, so edits must keep those phrases intact and in this order.
        val content =
            "欢迎使用${VersionUtils.getAppName()}APP，" +
                    "您的信任对我们至关重要，" +
                    "我们深知您对个人信息和隐私保护的重视，" +
                    "您可以通过阅读《用户协议》和《隐私政策》了解详细信息，" +
                    "未成年人应在监护人陪同下阅读。" +
                    "以下是进入应用需要用到的权限："

        // Clears the window's default background so only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = inflater.inflate(R.layout.dialog_agree, container, false)
        val tvAgree = root.findViewById<TextView>(R.id.tv_agree)
        val tvDisagree = root.findViewById<TextView>(R.id.tv_disagree)
        val tvContent = root.findViewById<TextView>(R.id.tv_content)

        val spannableString = SpannableString(content)
        // Each link span runs from the start of its title to the start of the phrase that follows
        // it; for this one, the end is the 和 right after 《用户协议》, so exactly those six title
        // characters are tappable.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = H5Const.URL_USER_AGREEMENT
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", url)
                    .navigation()
            }

            // Not calling super keeps the default link color and underline off, which leaves the
            // color to the foreground spans.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, spannableString.indexOf("《用户协议》"), spannableString.indexOf("和《隐私政策》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = H5Const.URL_PRIVACY_POLICY
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", url)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, spannableString.indexOf("《隐私政策》"), spannableString.indexOf("了解详细信息"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Gray covers the whole text first; the red spans added after it over the same ranges as
        // the links draw on top, so the titles show red.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.gray_6e6e6e)),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FD2B20)),
            spannableString.indexOf("《用户协议》"),
            spannableString.indexOf("和《隐私政策》"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FD2B20)),
            spannableString.indexOf("《隐私政策》"),
            spannableString.indexOf("了解详细信息"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        tvDisagree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
                // Ends the whole process after closing, so declining leaves the app.
                System.exit(0)
            }
        })
        tvAgree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mOnAgreeListener?.agree()
                dismiss()
            }
        })

        return root
    }

    /**
     * Callback the host implements to continue once the user accepts.
     */
    interface OnAgreeListener {
        fun agree()
    }
}
