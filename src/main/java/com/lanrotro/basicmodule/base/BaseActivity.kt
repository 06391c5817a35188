/*
 * Base activity that runs a fixed setup sequence in onCreate and wires an optional common title
 * bar found by resource name. It also keeps one lazily created loading dialog and matches EventBus
 * registration to the activity lifecycle. Subclasses supply the layout through setViewBinding and
 * the other setup hooks.
 */
package com.lanrotro.basicmodule.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.widgets.dialog.LoadingDialog

abstract class BaseActivity : AppCompatActivity(), IBaseView, IPrepareView {

    var flBack: FrameLayout? = null
    var flCommonTitle: FrameLayout? = null
    private var mDialog: LoadingDialog? = null
    private var mTvToolbarTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs first because the title lookups below can only find views once the content view is
        // set.
        setViewBinding()

        initTitleView()

        initEventBus()

        initSuperData()

        setupPresenterOrViewModel()

        initView(savedInstanceState)

        initListener()

        // Comes after setupPresenterOrViewModel so any view model the listeners observe already
        // exists.
        initResponseListener()

        initData()
    }

    open fun setupPresenterOrViewModel() {}

    abstract fun setViewBinding()

    private fun initTitleView() {
        // Views are looked up by name, so a layout without them leaves these fields null and the
        // safe calls below skip them.
        flBack = findViewById(getIdentifier("fl_back"))
        mTvToolbarTitle = findViewById(getIdentifier("tv_title"))
        flCommonTitle = findViewById(getIdentifier("fl_common_title"))

        flBack?.apply {
            // 600ms 内忽略重复点击
            var isClicked = false
            // The flag lives in the listener's closure and is cleared by a delayed post on the
            // same view, so taps within 600ms of a handled tap do nothing.
            setOnClickListener {
                if (!isClicked) {
                    isClicked = true
                    onBackPressed()
                    postDelayed({ isClicked = false }, 600L)
                }
            }
        }
    }

    open fun setTitleBg(@ColorRes id: Int) {
        flCommonTitle?.setBackgroundColor(resources.getColor(id))
    }

    open fun setTitle(title: String) {
        // An empty title is ignored and the previous text stays.
        if (!TextUtils.isEmpty(title)) mTvToolbarTitle?.text = title
    }

    val tvTitle: TextView?
        get() = mTvToolbarTitle

    override fun initEventBus() {
        // onDestroy checks useEventBus again before unregistering, so it should return the same
        // value for the activity's whole life.
        if (useEventBus()) {
            EventBusHelper.register(this)
        }
    }

    fun getIdentifier(id: String): Int {
        return resources.getIdentifier(id, "id", packageName)
    }

    override fun onDestroy() {
        if (useEventBus()) {
            EventBusHelper.unregister(this)
        }
        // Cancels the dialog and drops the reference so it does not outlive the activity.
        if (mDialog != null) {
            mDialog?.cancel()
            mDialog = null
        }
        super.onDestroy()
    }

    override fun showLoading() {
        // The dialog is created once and reused by both showLoading variants.
        if (mDialog == null) {
            mDialog = LoadingDialog(this)
        }
        if (!isFinishing) mDialog?.show()
    }

    override fun showLoading(msg: String) {
        if (isFinishing) return
        if (mDialog == null) {
            mDialog = LoadingDialog(this)
        }
        mDialog?.show()
    }

    override fun hideLoading() {
        if (!isFinishing) mDialog?.cancel()
    }

    /**
     * 封装toast提示，支持上下文工具类调用
     *
     * @param msg      内容
     * @param duration 显示时间
     */
    override fun showToast(msg: String, duration: Int) {
        ToastUtil.showToast(msg, duration)
    }

    /**
     * 封装toast提示，支持上下文工具类调用
     *
     * @param msg      内容
     * @param duration 显示时间
     */
    override fun showToast(msg: Int, duration: Int) {
        val s = resources.getString(msg)
        ToastUtil.showToast(s, duration)
    }

    /**
     * Trims leading and trailing characters at or below a space, like String.trim. For "  ab ", st
     * stops at 2 and end at 3, giving "ab". Empty or all-blank text returns "".
     */
    override fun <T : TextView> getString(t: T): String {
        var text = t.text.toString()
        var st = 0
        var end = text.length - 1
        var startFound = false
        while (st <= end) {
            val index = if (startFound) end else st
            val match = text[index] <= ' '
            if (startFound) {
                if (!match) {
                    break
                }
                end--
            } else {
                if (!match) {
                    startFound = true
                    continue
                }
                st++
            }
        }
        return text.subSequence(st, end + 1).toString()
    }

    fun startActivity(mClass: Class<*>) {
        val intent = Intent(this, mClass)
        startActivity(intent)
    }
}
