/*
 * Loads the contact info and sends feedback for the customer service screen, exposing each outcome
 * as LiveData.
 */
package com.elletra.mod_main.module.customerservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elletra.mod_main.bean.QqInfo
import com.elletra.mod_main.http.mine.MineRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.BaseResult
import com.lanrotro.basicmodule.utils.MD5Util
import com.norsanor.commonmodule.utils.ParamTokenUtil
import kotlinx.coroutines.launch

class CustomerServiceViewModel : BaseViewModel() {

    private val repository by lazy { MineRepository.getInstance() }

    val qqIndexResult = MutableLiveData<QqInfo>()
    val feedback = MutableLiveData<BaseResult<Any>>()

    fun qqIndex() {
        // The request is signed over an empty map with MD5Util.sign; the QqInfo delivered to the
        // second block goes to qqIndexResult.
        launchOnlyResult({ repository.qqIndex(MD5Util.sign(HashMap())) }, {
            qqIndexResult.value = it
        }, isShowDialog = false)
    }

    fun doFeedBack(type: Int, content: String, mobile: String) {
        viewModelScope.launch {
            // Parameters are signed with ParamTokenUtil. On any exception feedback keeps its old
            // value and the message goes to showMsg instead.
            try {
                val map = hashMapOf<String, Any>("type" to type, "content" to content, "mobile" to mobile)
                feedback.value = repository.feedback(ParamTokenUtil.signToken(map))
            } catch (e: Exception) {
                showMsg.value = e.message
            }
        }
    }
}
