/*
 * Base for view models: runs requests in viewModelScope and exposes loading and message LiveData
 * that screens observe.
 */
package com.lanrotro.basicmodule.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.http.BaseResult
import com.lanrotro.basicmodule.http.error.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    /**
     * BaseViewMvvmActivity shows or hides its loading dialog from this.
     */
    val showLoading = MutableLiveData<Boolean>()

    /**
     * Error text for the screen to show; VipCenterActivity toasts non-empty values.
     */
    val showMsg = MutableLiveData<String>()

    /**
     * Runs block in viewModelScope; a result whose ret is not 200, or a thrown error, goes to
     * error as a ResponseThrowable, a success hands its data to success.
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> BaseResult<out T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        viewModelScope.launch {
            if (isShowDialog) showLoading.value = true
            try {
                val result = block()
                if (result.isSuccess) {
                    success(result.data)
                } else {
                    error(ResponseThrowable(result.ret, result.msg ?: ""))
                }
            } catch (e: HttpException) {
                error(ResponseThrowable(e.code(), e.message()))
            } catch (e: Exception) {
                error(ResponseThrowable(-1, e.message ?: e.toString()))
            } finally {
                // Runs after success and failure alike, so loading is always cleared; with
                // isShowDialog false neither value is set.
                if (isShowDialog) showLoading.value = false
            }
        }
    }
}
