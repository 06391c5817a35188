/*
 * Declares the game endpoints as Retrofit suspend POST calls to GameAPI routes, sending the
 * caller's map as the request body and decoding each reply into a BaseResult of the declared type.
 */
package com.elletra.mod_main.http.game

import com.elletra.mod_main.bean.GameListBean
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.http.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * GameRepository obtains the implementation from RetrofitUtils.getServiceCoroutine and forwards
 * every method here with the same map and return type.
 */
interface GameService {

    /** 游戏列表 **/
    @POST(GameAPI.GAME_LIST)
    suspend fun getGameList(@Body map: HashMap<String, Any>): BaseResult<GameListBean>

    /** 搜索游戏 **/
    @POST(GameAPI.SEARCH_GAME)
    suspend fun searchGame(@Body map: HashMap<String, Any>): BaseResult<GameListBean>

    /** 广告游戏列表 **/
    @POST(GameAPI.AD_GAME_LIST)
    suspend fun getAdGameList(@Body map: HashMap<String, Any>): BaseResult<List<GameBean>>

    /** 默认游戏列表 **/
    @POST(GameAPI.GAME_LIST_DEFAULT)
    suspend fun getDefaultGameList(@Body map: HashMap<String, Any>): BaseResult<List<GameBean>>

    /** 我的游戏列表 **/
    @POST(GameAPI.MY_GAME_LIST)
    suspend fun getMyGameList(@Body map: HashMap<String, Any>): BaseResult<List<GameBean>>

    /** 添加游戏 **/
    @POST(GameAPI.ADD_GAME)
    suspend fun addGame(@Body map: HashMap<String, Any>): BaseResult<Any>

    /** 移除游戏 **/
    @POST(GameAPI.REMOVE_GAME)
    suspend fun removeGame(@Body map: HashMap<String, Any>): BaseResult<Any>

}
