/*
 * Loads the notice list, deletes notices and fetches notice details through MineRepository,
 * publishing each result to a LiveData field the screen observes. Every request clears one shared
 * parameter map, puts its single key, signs the map with ParamTokenUtil and sends it from
 * viewModelScope. The list and delete calls catch exceptions themselves and emit an empty list or
 * false. The detail call goes through launchOnlyResult and hands errors to
 * ErrorHandler.errorClearUser along with showMsg.
 */
package com.elletra.mod_main.module.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsanor.commonmodule.utils.ErrorHandler
import com.norsanor.commonmodule.utils.ParamTokenUtil
import com.elletra.mod_main.bean.NoticeBean
import com.elletra.mod_main.http.mine.MineRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class MyNoticeViewModel : BaseViewModel() {

    private val repository by lazy { MineRepository() }
    /**
     * Each request clears this map before filling it, so only that request's key is signed.
     */
    private  val map = HashMap<String, Any>()

    val noticeListResult = MutableLiveData<List<NoticeBean>>()
    val deleteNoticeResult = MutableLiveData<Boolean>()
    val noticeDetailResult = MutableLiveData<NoticeBean>()
    val totalResult = MutableLiveData<Int>()
    val agreeInviteResult = MutableLiveData<Boolean>()
    val refuseInviteResult = MutableLiveData<Boolean>()


    fun getNoticeList( page:Int) {
        viewModelScope.launch {
            try {
                map.clear()
                map["page"] = page
                val result = repository.getNoticeList(ParamTokenUtil.signToken(map))
                // On success both the items and the total are published; on a failed result or an
                // exception only an empty list is emitted, and totalResult keeps its previous
                // value.
                if (result.isSuccess()){
                    noticeListResult.value = result.data.items
                    totalResult.value = result.data.total
                }else{
                    noticeListResult.value = ArrayList()
                }
            } catch (e: Exception) {
                noticeListResult.value = ArrayList()
            }
        }
    }


    fun deleteNotice(id: Int) {
        showLoading.postValue(true)
        viewModelScope.launch {
            map.clear()
            map["id"] = id
            try {
                val result = repository.deleteNotice(ParamTokenUtil.signToken(map))
                deleteNoticeResult.value = result.isSuccess()
                showMsg.value = result.msg
            } catch (e: Exception) {
                deleteNoticeResult.value = false
                showMsg.value = "删除失败"
            } finally {
                showLoading.postValue(false)
            }
        }
    }

    fun getNoticeDetail(id: Int) {
        launchOnlyResult(
                block = {
                    map.clear()
                    map["id"] = id

                    repository.getNoticeDetail(ParamTokenUtil.signToken(map))
                },
                success = {
                    noticeDetailResult.value = it
                }, error = {
            ErrorHandler.errorClearUser(it, showMsg)
        }
        )

    }

}
