/*
 * Loads game lists for a screen and publishes them through LiveData: a paged list with its total,
 * the user's own list, and the game just added. Logged-in users get their list from the
 * repository. Logged-out users get a default list that is fetched once and then served from
 * SpDefaultGame. Failures in the paged and default loaders emit an empty list rather than leaving
 * observers without a new value.
 */
package com.elletra.mod_main.module.game.fragment

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsanor.commonmodule.sp.SpDefaultGame
import com.norsanor.commonmodule.sp.user.SpUser
import com.norsanor.commonmodule.utils.ErrorHandler
import com.norsanor.commonmodule.utils.ParamTokenUtil
import com.elletra.mod_main.http.game.GameRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.http.error.ResponseThrowable
import com.lanrotro.basicmodule.utils.MD5Util
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class GameHotViewModel : BaseViewModel() {
    private val repository by lazy { GameRepository.getInstance() }
    /**
     * One map is shared by every request, and each request clears it before adding its own keys,
     * so no parameter carries over from an earlier call.
     */
    val map = HashMap<String, Any>()

    val gameListResult: MutableLiveData<List<GameBean>> = MutableLiveData()
    val totalResult: MutableLiveData<Int> = MutableLiveData()

    val addGameResult: MutableLiveData<GameBean> = MutableLiveData()

    val myGameListResult: MutableLiveData<List<GameBean>> = MutableLiveData()

    /**获取游戏列表*/
    fun getGameList(page: Int, type: Int) {
        viewModelScope.launch {
            try {
                map.clear()
                map["page"] = page
                // Page size is fixed at 32 whatever page or type the caller passes.
                map["perpage"] = 32
                map["type"] = type
                // The repository receives only the signed result, not the map itself.
                val sign = MD5Util.sign(map)
                val result = repository.getGameList(sign)
                Log.e("getGameListResult", "$page")
                if (result.isSuccess) {
                    // Total changes only on success; a failure keeps the previous total. It is set
                    // first because the list observer reads it.
                    totalResult.value = result.data.total
                    gameListResult.value = result.data.items
                } else {
                    // An unsuccessful response and a thrown exception both end in an empty list,
                    // while totalResult keeps its earlier value.
                    gameListResult.value = ArrayList()
                }
            } catch (e: Exception) {
                Log.e("exception", e.message ?: "")
                gameListResult.value = ArrayList()
            }
        }
    }

    /**获取用户添加的游戏列表，未登录时获取默认游戏列表*/
    fun getMyGameList() {
        // The login state chooses the source: the user's own list when logged in, otherwise the
        // default list.
        if (SpUser.checkLogin()) {
            viewModelScope.launch {
                // On error this path emits no empty list, so myGameListResult keeps its last
                // value. Only this request turns the dialog off.
                launchOnlyResult(
                    {
                        map.clear()
                        repository.getMyGameList(ParamTokenUtil.signToken(map))
                    },
                    { list: List<GameBean> ->
                        myGameListResult.setValue(list)
                    },
                    { it: ResponseThrowable ->
                        ErrorHandler.errorClearUser(it, showMsg)
                    },
                    isShowDialog = false)
            }
        } else {
            getDefaultGameList()
        }
    }

    /**获取默认游戏列表*/
    fun getDefaultGameList() {
        // After one successful fetch, the stored default list is reused. A failure leaves
        // isGetData false, so the next call fetches again.
        if (!SpDefaultGame.isGetData) {
            viewModelScope.launch {
                launchOnlyResult(
                    {
                        map.clear()
                        repository.getDefaultGameList(ParamTokenUtil.signToken(map))
                    },
                    { list: List<GameBean> ->
                        SpDefaultGame.defaultGameList = list as ArrayList<GameBean>
                        // The flag is set only after the list is stored, so a true flag has a list
                        // behind it.
                        SpDefaultGame.isGetData = true
                        myGameListResult.setValue(list)
                    },
                    { it: ResponseThrowable ->
                        myGameListResult.setValue(ArrayList())
                        ErrorHandler.errorClearUser(it, showMsg)
                    })
            }
        } else {
            myGameListResult.value =
                SpDefaultGame.defaultGameList
        }
    }

    /**添加游戏*/
    fun addGame(gameBean: GameBean) {
        viewModelScope.launch {
            launchOnlyResult(
                {
                    map.clear()
                    map["game_id"] = gameBean.id
                    repository.addGame(ParamTokenUtil.signToken(map))
                },
                {
                    // Emits the game that was passed in rather than anything from the response,
                    // and postValue hands it to the main thread.
                    addGameResult.postValue(gameBean)
                },
                { it: ResponseThrowable ->
                    ErrorHandler.errorClearUser(it, showMsg)
                })
        }
    }


}
