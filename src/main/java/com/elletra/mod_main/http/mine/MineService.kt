/*
 * Declares the account and member endpoints as Retrofit suspend POST calls to MineAPI routes. The
 * caller's map is sent as the request body, and each reply is decoded into a BaseResult of the
 * declared type. MineRepository builds the implementation through RetrofitUtils and forwards its
 * own methods to the matching calls here, passing the same map and returning the result unchanged.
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * testVipSwitch and getVipSwitch post to the same route string, so one server reply is parsed as
 * VipTestSwitchBean or as VipSwitch depending on which method is called. vipCodeWriteOff is
 * declared here without a matching MineRepository method.
 */
interface MineService {

    /** 个人中心 **/
    @POST(MineAPI.PERSONAL_INFO)
    suspend fun getPersonalInfo(@Body map: HashMap<String, Any>): BaseResult<UserProfileBean>

    /** 意见反馈 **/
    @POST(MineAPI.FEEDBACK)
    suspend fun feedback(@Body map: HashMap<String, Any>): BaseResult<Any>

    /** 公告列表**/
    @POST(MineAPI.NOTICE_NOTICE_LIST)
    suspend fun getNoticeList(@Body map: HashMap<String, Any>): BaseResult<NoticeListBean>

    /** 公告详情 **/
    @POST(MineAPI.NOTICE_NOTICE_DETAIL)
    suspend fun getNoticeDetail(@Body map: HashMap<String, Any>): BaseResult<NoticeBean>

    /** 删除公告 **/
    @POST(MineAPI.NOTICE_NOTICE_DELETE)
    suspend fun deleteNotice(@Body map: HashMap<String, Any>): BaseResult<Any>

    /** QQ界面 **/
    @POST(MineAPI.QQ_INDEX)
    suspend fun qqIndex(@Body map: HashMap<String, Any>): BaseResult<QqInfo>

    /** 会员兑换 **/
    @POST(MineAPI.VIP_CODE_WRITE_OFF)
    suspend fun vipCodeWriteOff(@Body map: HashMap<String, Any>): BaseResult<Any>

    /** 注销账号 **/
    @POST(MineAPI.CANCEL_ACCOUNT)
    suspend fun cancelAccount(@Body map: HashMap<String, Any>): BaseResult<Any>

    /** 检查公告**/
    @POST(MineAPI.CHECK_NOTICE)
    suspend fun checkNotice(@Body map: HashMap<String, Any>): BaseResult<Int>

    /** 领取体验会员开关**/
    @POST(MineAPI.TEST_VIP_SWITCH)
    suspend fun testVipSwitch(@Body map: HashMap<String, Any>): BaseResult<VipTestSwitchBean>

    /** 领取体验会员 **/
    @POST(MineAPI.GET_TEST_VIP)
    suspend fun getTestVip(@Body map: HashMap<String, Any>): BaseResult<Int>

    /** vip开关控制 **/
    @POST(MineAPI.VIP_SWITCH)
    suspend fun getVipSwitch(@Body map: HashMap<String, Any>): BaseResult<VipSwitch>

    /** 支付配置 **/
    @POST(MineAPI.PAY_CONFIG)
    suspend fun getPayConfig(@Body map: HashMap<String, Any>): BaseResult<PayConfigBean>

    /** 导出用户信息 **/
    @POST(MineAPI.EXPORT_USER_INFO)
    suspend fun exportUserInfo(@Body map: HashMap<String, Any>): BaseResult<Any>

}
