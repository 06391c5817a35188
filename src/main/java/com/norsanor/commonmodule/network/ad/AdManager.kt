/*
 * Holds process-wide ad state: the list of ad positions and the switches are filled elsewhere, and
 * isShow decides per position whether an ad may appear.
 */
package com.norsanor.commonmodule.network.ad

import com.norsanor.commonmodule.bean.AdBean
import com.norsanor.commonmodule.sp.user.SpUser

object AdManager {
    //启动页广告位
    const val AD_POS_SPLASH = 1

    //首页插屏广告
    const val AD_POS_MAIN_INSERT = 2

    //首页横幅广告位
    const val AD_POS_MAIN_BANNER = 3

    //加速页插屏广告
    const val AD_POS_ACCELERATOR_INSERT = 4

    //首页广告
    const val AD_MAIN_AD_GAME_LIST = 5

    var mAdList: ArrayList<AdBean> = ArrayList()
    var vipSwitch: Int = 0

    var switchMask: Int = 0

    /**
     * Returns true only for an entry with a matching number and show == 1; other positions also
     * need user_type 0, so position 3 with user_type 1 gives false. An empty list gives false.
     */
    fun isShow(asPos: Int): Boolean {
        if (asPos == AD_MAIN_AD_GAME_LIST) {
            mAdList.forEach {
                if (it.number == asPos && it.show == 1) {
                    return true
                }
            }
        } else {
            mAdList.forEach {
                if (it.number == asPos && it.show == 1 && SpUser.userInfo.user_type == 0) {
                    return true
                }
            }
        }
        return false
    }

    fun isOpenVip(): Boolean {
        return vipSwitch == 1
    }

}
