/*
 * Base fragment that lets subclasses build the view in createView, then runs a fixed setup order
 * in onViewCreated. The order is EventBus registration if requested, initSuperData,
 * setupPresenterOrViewModel, initView, initListener, initResponseListener, then initData.
 * onDestroyView undoes the registration and drops the loading dialog, which showLoading creates
 * lazily and reuses.
 */
package com.lanrotro.basicmodule.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.widgets.dialog.LoadingDialog

abstract class BaseFragment : Fragment() {

    private var mDialog: LoadingDialog? = null

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useEventBus()) EventBusHelper.register(this)
        initSuperData()
        setupPresenterOrViewModel()
        initView(savedInstanceState)
        initListener()
        // initResponseListener runs before initData, so observers are in place before data
        // requests start.
        initResponseListener()
        initData()
    }

    override fun onDestroyView() {
        if (useEventBus()) EventBusHelper.unregister(this)
        mDialog?.cancel()
        // Dropping the reference makes showLoading build a fresh dialog for the next view.
        mDialog = null
        super.onDestroyView()
    }

    open fun setupPresenterOrViewModel() {}

    open fun initResponseListener() {}

    open fun useEventBus(): Boolean = false

    abstract fun initSuperData()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initListener()

    abstract fun initData()

    fun showLoading() {
        // requireContext throws if the fragment is not attached.
        if (mDialog == null) mDialog = LoadingDialog(requireContext())
        mDialog?.show()
    }

    fun hideLoading() {
        // Only cancels; the dialog is kept for the next showLoading.
        mDialog?.cancel()
    }

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        ToastUtil.showToast(msg, duration)
    }
}
