/*
 * Loads the accelerator game lists and removes games, publishing each outcome through LiveData for
 * observers. Logged-in users get lists from GameRepository calls signed by ParamTokenUtil.
 * Otherwise a default list is fetched once, cached in SpDefaultGame, and removals edit only that
 * cached copy. Each request clears and refills the one shared map, and launchOnlyResult sends the
 * outcome to the success or error lambda.
 */
package com.elletra.mod_main.module.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsanor.commonmodule.sp.SpDefaultGame
import com.norsanor.commonmodule.sp.user.SpUser
import com.norsanor.commonmodule.utils.ErrorHandler
import com.norsanor.commonmodule.utils.ParamTokenUtil
import com.elletra.mod_main.http.game.GameRepository
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.GameBean
import kotlinx.coroutines.launch

class AcceleratorViewModel : BaseViewModel() {
    private val repository: GameRepository by lazy { GameRepository.getInstance() }
    /**
     * Shared parameter map; each block clears it first so keys from an earlier request, such as
     * game_id, are not sent again.
     */
    private val map = HashMap<String, Any>()

    val gameListResult = MutableLiveData<ArrayList<GameBean>>()
    val adGameListResult = MutableLiveData<ArrayList<GameBean>>()
    val removeGameResult = MutableLiveData<GameBean>()
    val totalResult = MutableLiveData<Int>()

    /**
     * Without login this falls through to the default list, so gameListResult is filled either
     * way; on error it gets an empty list.
     */
    fun getMyGameList() {
        if (SpUser.checkLogin()) {
            viewModelScope.launch {
                launchOnlyResult(
                        block = {
                            map.clear()
                            repository.getMyGameList(ParamTokenUtil.signToken(map))
                        },
                        success = {
                            gameListResult.value = it as ArrayList<GameBean>
                        },
                        error = {
                            gameListResult.value = ArrayList()
                            ErrorHandler.errorClearUser(it, showMsg)
                        })
            }
        } else {
            getDefaultGameList()
        }
    }

    /**
     * The error lambda is empty, so a failed request leaves adGameListResult unchanged.
     */
    fun getAdGameList() {
        viewModelScope.launch {
            launchOnlyResult(
                    block = {
                        map.clear()
                        repository.getAdGameList(ParamTokenUtil.signToken(map))
                    },
                    success = {
                        adGameListResult.value = it as ArrayList<GameBean>
                    },
                    error = {
                    })
        }
    }

    fun getDefaultGameList() {
        // The network is hit only until one fetch succeeds; after that isGetData is true and the
        // stored list is published directly.
        if (!SpDefaultGame.isGetData) {
            viewModelScope.launch {
                launchOnlyResult(
                        block = {
                            map.clear()
                            repository.getDefaultGameList(ParamTokenUtil.signToken(map))
                        },
                        success = {
                            val list = it as ArrayList<GameBean>
                            SpDefaultGame.defaultGameList = list
                            SpDefaultGame.isGetData = true
                            gameListResult.value = list
                        },
                        error = {
                            gameListResult.value = ArrayList()
                            ErrorHandler.errorClearUser(it, showMsg)
                        })
            }
        } else {
            gameListResult.value = SpDefaultGame.defaultGameList
        }
    }

    /**
     * Locally a game is matched by packagename, but the server request identifies it by id.
     */
    fun removeGame(gameBean: GameBean) {
        // Without login the game list is only kept locally
        if (!SpUser.checkLogin()){
            val defaultGameList = SpDefaultGame.defaultGameList
            for (bean in defaultGameList) {
                if (bean.packagename == gameBean.packagename) {
                    defaultGameList.remove(bean)
                    // Stops right after the removal, so the loop never steps on through a list
                    // changed under its iterator; only the first match is removed.
                    break
                }
            }
            // Writes the shortened list back to SpDefaultGame so the removal persists.
            SpDefaultGame.defaultGameList = defaultGameList
            // The passed bean is published even if no entry matched.
            removeGameResult.value = gameBean
            return
        }
        viewModelScope.launch {
            launchOnlyResult(
                    block = {
                        map.clear()
                        map["game_id"] = gameBean.id
                        repository.removeGame(ParamTokenUtil.signToken(map))
                    },
                    success = {
                        removeGameResult.value = gameBean
                    },
                    error = {
                        ErrorHandler.errorClearUser(it, showMsg)
                    })
        }
    }

}
