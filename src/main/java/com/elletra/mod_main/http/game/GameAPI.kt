package com.elletra.mod_main.http.game

/**
 * 描述：游戏路由
 */
object GameAPI {

    /** 游戏列表 **/
    const val GAME_LIST = "/?s=V1.Game.GameList"

    /** 搜索游戏 **/
    const val SEARCH_GAME = "/?s=V1.Game.SearchList"

    /** 广告游戏 **/
    const val AD_GAME_LIST = "/?s=V1.Game.AdGame"

    /** 默认游戏 **/
    const val GAME_LIST_DEFAULT = "/?s=V1.Game.DefaultGame"

    //.Home
    /** 我的游戏列表 **/
    const val MY_GAME_LIST = "/?s=V1.Home.MyGame"

    /** 添加游戏 **/
    const val ADD_GAME = "/?s=V1.Home.AddGame"

    /** 移除游戏 **/
    const val REMOVE_GAME = "/?s=V1.Home.DeleteGame"
}
