/*
 * Base activity that inflates a ViewBinding as the content view and creates the screen's view
 * model through ViewModelProvider, so the view model survives configuration changes.
 */
package com.lanrotro.basicmodule.base.mvvm

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lanrotro.basicmodule.base.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class BaseViewMvvmActivity<T : ViewBinding, M : BaseViewModel> : BaseActivity() {

    private lateinit var _binding: T
    lateinit var viewModel: M

    val mBinding: T
        get() = _binding

    abstract fun getViewBinding(): T

    override fun setViewBinding() {
        _binding = getViewBinding()
        setContentView(_binding.root)
    }

    /**
     * M is the second type argument of the direct superclass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setupPresenterOrViewModel() {
        // For VipCenterActivity the arguments are ActivityVipCenterBinding and VipCenterViewModel,
        // so index 1 yields VipCenterViewModel; a deeper subclass fails this cast.
        val type = javaClass.genericSuperclass as ParameterizedType
        viewModel = ViewModelProvider(this)[type.actualTypeArguments[1] as Class<M>]
    }

    override fun initResponseListener() {
        viewModel.showLoading.observe(this) {
            // Mirrors the view model's loading flag onto the dialog.
            if (it) showLoading() else hideLoading()
        }
    }
}
