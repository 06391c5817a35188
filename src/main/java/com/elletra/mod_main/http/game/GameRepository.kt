/*
 * Gives callers one shared entry point for game requests: the game list, search, ad games, default
 * games, my games, and adding or removing a game. Each suspend method hands the caller's map to
 * the matching GameService call and returns its BaseResult unchanged. It catches nothing, so
 * network and parsing exceptions reach the caller. The service proxy is only built on the first
 * request.
 */
package com.elletra.mod_main.http.game

import com.elletra.mod_main.bean.GameListBean
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.http.BaseResult
import com.lanrotro.basicmodule.http.RetrofitUtils

class GameRepository {

    /**
     * RetrofitUtils creates the proxy on first access, and lazy's default synchronized mode means
     * concurrent first calls share one proxy.
     */
    private val mService: GameService by lazy {
        RetrofitUtils.getServiceCoroutine(GameService::class.java)
    }

    companion object {
        /** 双重检查锁定的懒加载单例 */
        @Volatile
        private var netWorkRepository: GameRepository? = null

        /**
         * This is double-checked locking. The outer check skips the lock once the instance exists,
         * and the inner check stops two threads that both saw null from each creating one.
         */
        fun getInstance(): GameRepository {
            if (netWorkRepository == null) {
                synchronized(this) {
                    if (netWorkRepository == null) {
                        netWorkRepository = GameRepository()
                    }
                }
            }
            // Cannot be null here, because the field is only ever assigned a new instance and
            // never cleared.
            return netWorkRepository!!
        }
    }

    /*******************************     Service请求     *****************************/

    suspend fun getGameList(map: HashMap<String, Any>): BaseResult<GameListBean> {
        return mService.getGameList(map)
    }

    suspend fun getMyGameList(map: HashMap<String, Any>): BaseResult<List<GameBean>> {
        return mService.getMyGameList(map)
    }

    suspend fun getAdGameList(map: HashMap<String, Any>): BaseResult<List<GameBean>> {
        return mService.getAdGameList(map)
    }

    suspend fun addGame(map: HashMap<String, Any>): BaseResult<Any> {
        return mService.addGame(map)
    }

    suspend fun removeGame(map: HashMap<String, Any>): BaseResult<Any> {
        return mService.removeGame(map)
    }

    suspend fun searchGame(map: HashMap<String, Any>): BaseResult<GameListBean> {
        return mService.searchGame(map)
    }

    suspend fun getDefaultGameList(map: HashMap<String, Any>): BaseResult<List<GameBean>> {
        return mService.getDefaultGameList(map)
    }

}
