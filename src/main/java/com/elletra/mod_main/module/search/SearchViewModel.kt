/*
 * Fetches game lists for a search screen and publishes them through LiveData for the UI to
 * observe. Logged-in users get their own game list. Other users get a default list that is fetched
 * once and then served from SpDefaultGame. Searches fetch results 32 per page, and adding a game
 * reports success through a Boolean. Every request clears one shared parameter map and refills it
 * before signing.
 */
package com.elletra.mod_main.module.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsanor.commonmodule.sp.SpDefaultGame
import com.norsanor.commonmodule.sp.user.SpUser
import com.norsanor.commonmodule.utils.ErrorHandler
import com.norsanor.commonmodule.utils.ParamTokenUtil
import com.elletra.mod_main.bean.GameListBean
import com.elletra.mod_main.http.game.GameRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.http.BaseResult
import com.lanrotro.basicmodule.utils.MD5Util
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {
    val repository:GameRepository by lazy { GameRepository.getInstance() }
    /**
     * Shared request parameters. Each request clears this map before adding its own keys, so no
     * keys carry over from an earlier call.
     */
    val map= HashMap<String, Any>()

    /**
     * An empty list here means either a failed search or no matches, because both paths post an
     * empty list.
     */
    val gameListResult =MutableLiveData<List<GameBean>>()
    val totalResult =MutableLiveData<Int>()
    val addGameResult =MutableLiveData<Boolean>()
    val myGameListResult =MutableLiveData<List<GameBean>>()

    /*获取登录用户-我的游戏列表*/
    fun getMyGameList() {
        // Users who are not logged in fall back to the default list, so the same LiveData is
        // filled either way.
        if (SpUser.checkLogin()) {
            viewModelScope.launch {
                launchOnlyResult(
                    {
                        map.clear()
                        repository.getMyGameList(ParamTokenUtil.signToken(map))
                    },
                    {
                        myGameListResult.value= it
                    },
                    {
                        ErrorHandler.errorClearUser(it,showMsg)
                    },
                    isShowDialog = false
                )
            }
        }else{
            getDefaultGameList()
        }
    }

    /*用户未登录-获取默认游戏列表*/
    fun getDefaultGameList() {
        // After the first successful fetch sets isGetData, later calls reuse the stored list and
        // skip the network.
        if (!SpDefaultGame.isGetData) {
            viewModelScope.launch {
                launchOnlyResult(
                    {
                        map.clear()
                        repository.getDefaultGameList(ParamTokenUtil.signToken(map))
                    },
                    {
                        val list = it as ArrayList<GameBean>
                        SpDefaultGame.defaultGameList = list
                        SpDefaultGame.isGetData = true
                        myGameListResult.value= list
                    },
                    {
                        // Observers still receive an empty list on failure. isGetData stays false,
                        // so the next call tries the request again.
                        myGameListResult.value=ArrayList()
                        ErrorHandler.errorClearUser(it, showMsg)
                    }
                )
            }
        } else {
            myGameListResult.value= SpDefaultGame.defaultGameList
        }
    }

    /*获取游戏列表*/
    fun searchGame(
        page: Int,
        keywords: String,
    ) {
        viewModelScope.launch {
            map.clear()
            map["page"] = page
            map["perpage"] = 32
            map["keywords"] = keywords
            try {
                val data: BaseResult<GameListBean> =
                    repository.searchGame(MD5Util.sign(map))
                if (data.isSuccess) {
                    // The total is set first because the list observer reads it.
                    totalResult.value=data.data.total
                    gameListResult.value=data.data.items
                } else {
                    gameListResult.value=ArrayList<GameBean>()
                }
            } catch (e: Exception) {
                // Any exception yields an empty list, so the UI always gets an answer. totalResult
                // keeps whatever value it had before.
                gameListResult.value=ArrayList<GameBean>()
            }
        }
    }

    /*添加游戏*/
    fun addGame(ids:String){
        viewModelScope.launch {
            launchOnlyResult(
                {
                    map.clear()
                    // All ids go in one string under game_id.
                    map["game_id"] = ids
                    repository.addGame(ParamTokenUtil.signToken(map))
                },
                {
                    // Only true is ever posted here. Failures surface only through ErrorHandler.
                    addGameResult.postValue(true)
                },
                {
                    ErrorHandler.errorClearUser(it,showMsg)
                }
            )
        }
    }
}
