/*
 * Holds the server routes for profile, feedback, notices, the QQ page, VIP code redemption, pay
 * config, trial VIP and switches. Each is a query selector on the root path that MineService's
 * @POST annotations use.
 */
package com.elletra.mod_main.http.mine

/**
 * VIP_SWITCH and TEST_VIP_SWITCH hold the same route string, so both service calls hit one
 * endpoint and differ only in the type the reply is decoded into.
 */
object MineAPI {

    //.User
    /** 个人中心 **/
    const val PERSONAL_INFO = "/?s=V1.User.Profile"

    /** 导出用户信息 **/
    const val EXPORT_USER_INFO = "/?s=V1.User.ExportUserInfo"

    /** 注销账号 **/
    const val CANCEL_ACCOUNT = "/?s=V1.User.Cancellation"

    /** 意见反馈 **/
    const val FEEDBACK = "/?s=V1.User.Feedback"

    /** 领取体验会员 **/
    const val GET_TEST_VIP = "/?s=V1.User.ReceiveTrailVip"

    //.Notice
    /** 公告列表**/
    const val NOTICE_NOTICE_LIST = "/?s=V1.Notice.NoticeList"

    /** 公告详情 **/
    const val NOTICE_NOTICE_DETAIL = "/?s=V1.Notice.Detail"

    /** 删除公告 **/
    const val NOTICE_NOTICE_DELETE = "/?s=V1.Notice.Delete"

    /** 检查公告**/
    const val CHECK_NOTICE = "/?s=V1.Notice.CheckNotice"

    //.Qq
    /** QQ界面 **/
    const val QQ_INDEX = "/?s=V1.Qq.Index"

    //.Vipcode
    /** 会员兑换 **/
    const val VIP_CODE_WRITE_OFF = "/?s=V1.Vipcode.WriteOff"

    //.Pay
    /** 支付配置 **/
    const val PAY_CONFIG = "/?s=V1.Pay.PayConfig"

    //.PublicApi
    /** 开关控制 **/
    const val VIP_SWITCH = "/?s=V1.PublicApi.VipSwitch"

    /** 领取体验会员开关**/
    const val TEST_VIP_SWITCH = "/?s=V1.PublicApi.VipSwitch"
}
