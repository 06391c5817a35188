/*
 * Fragment base that inflates a ViewBinding supplied by the subclass. It creates its ViewModel
 * from the second generic argument of the subclass's declared superclass. The ViewModel's loading
 * and message LiveData then drive the base loading dialog and toasts.
 */
package com.lanrotro.basicmodule.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lanrotro.basicmodule.base.BaseFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmFragment<T : ViewBinding, M : BaseViewModel> : BaseFragment() {
    private lateinit var _binding: T
    lateinit var viewModel: M//页面视图逻辑

    //获取View
    val mBinding: T
        get() = _binding

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T


    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = getViewBinding(inflater, container)
        return _binding.root
    }

    /**
     * Reads the direct superclass's type arguments. A subclass that extends another non-generic
     * subclass has no ParameterizedType here and gets the exception.
     */
    override fun setupPresenterOrViewModel() {
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) {
            throw IllegalArgumentException("Generic error")
        }
        val vmClass = type.actualTypeArguments[1] as Class<*>
        createViewModel(type.actualTypeArguments[1])
    }

    /**
     * 通过ViewModelProvider 创建ViewModel
     */
    private fun createViewModel(type: Type) {
        // If the argument is not a plain class, such as a type variable, BaseViewModel is used
        // instead.
        val model: Class<M> = if (type is Class<*>) {
            type as Class<M>
        } else {
            BaseViewModel::class.java as Class<M>
        }
        // Scoped to this fragment, so the provider returns the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this)[model]
    }

    override fun initResponseListener() {
        viewModel.showLoading.observe(this) {
            // True shows the loading dialog, and false hides it.
            if (it) showLoading() else hideLoading()
        }
        viewModel.showMsg.observe(this) {
            showToast(it)
        }
    }
}
