/*
 * Gives callers one shared way to reach the account and member endpoints: profile, feedback,
 * notice list, detail, delete and check, the QQ page, account cancellation, trial VIP and its
 * switch, the VIP switch, pay config and user export. Each suspend method passes the caller's map
 * straight to the matching MineService call and returns its BaseResult without inspecting it. It
 * catches nothing, so network and parsing exceptions reach the caller. The single instance comes
 * from getInstance, and the service proxy is only built on the first request.
 */
package com.elletra.mod_main.http.mine

import com.norsanor.commonmodule.bean.UserProfileBean
import com.elletra.mod_main.bean.NoticeBean
import com.elletra.mod_main.bean.NoticeListBean
import com.elletra.mod_main.bean.QqInfo
import com.elletra.mod_main.bean.VipSwitch
import com.elletra.mod_main.bean.VipTestSwitchBean
import com.lanrotro.basicmodule.bean.PayConfigBean
import com.lanrotro.basicmodule.http.BaseResult
import com.lanrotro.basicmodule.http.RetrofitUtils

class MineRepository {

    /**
     * RetrofitUtils builds the proxy on first use, so creating the repository does no network
     * setup.
     */
    private val mService: MineService by lazy {
        RetrofitUtils.getServiceCoroutine(MineService::class.java)
    }

    companion object {
        /** 双重检查锁定的懒加载单例 */
        @Volatile
        private var netWorkRepository: MineRepository? = null

        fun getInstance(): MineRepository {
            if (netWorkRepository == null) {
                synchronized(this) {
                    if (netWorkRepository == null) {
                        netWorkRepository = MineRepository()
                    }
                }
            }
            // Cannot be null here, because the field is only ever set to a new instance and never
            // reset.
            return netWorkRepository!!
        }
    }

    /*******************************     Service请求     *****************************/
    suspend fun getPersonalInfo(map: HashMap<String, Any>): BaseResult<UserProfileBean> {
        return mService.getPersonalInfo(map)
    }

    suspend fun feedback(map: HashMap<String, Any>): BaseResult<Any> {
        return mService.feedback(map)
    }

    suspend fun getNoticeList(map: HashMap<String, Any>): BaseResult<NoticeListBean> {
        return mService.getNoticeList(map)
    }

    suspend fun getNoticeDetail(map: HashMap<String, Any>): BaseResult<NoticeBean> {
        return mService.getNoticeDetail(map)
    }

    suspend fun deleteNotice(map: HashMap<String, Any>): BaseResult<Any> {
        return mService.deleteNotice(map)
    }

    suspend fun qqIndex(map: HashMap<String, Any>): BaseResult<QqInfo> {
        return mService.qqIndex(map)
    }

    suspend fun cancelAccount(map: HashMap<String, Any>): BaseResult<Any> {
        return mService.cancelAccount(map)
    }

    /**
     * The Int payload is passed back as the server sent it, and this method adds no meaning to it.
     */
    suspend fun checkNotice(map: HashMap<String, Any>): BaseResult<Int> {
        return mService.checkNotice(map)
    }

    /** 是否有开启领取体验会员 */
    suspend fun testVipSwitch(map: HashMap<String, Any>): BaseResult<VipTestSwitchBean> {
        // Posts to the same route as vipSwitch, but the reply is decoded as VipTestSwitchBean
        // instead of VipSwitch.
        return mService.testVipSwitch(map)
    }

    /** 领取体验会员 */
    suspend fun getTestVip(map: HashMap<String, Any>): BaseResult<Int> {
        return mService.getTestVip(map)
    }

    /** vip开关控制 */
    suspend fun vipSwitch(map: HashMap<String, Any>): BaseResult<VipSwitch> {
        // Delegates to the service method getVipSwitch, which uses a different name from this
        // wrapper.
        return mService.getVipSwitch(map)
    }

    /** 支付配置 */
    suspend fun getPayConfig(map: HashMap<String, Any>): BaseResult<PayConfigBean> {
        return mService.getPayConfig(map)
    }

    /** 导出用户信息 */
    suspend fun exportUserInfo(map: HashMap<String, Any>): BaseResult<Any> {
        return mService.exportUserInfo(map)
    }

}
