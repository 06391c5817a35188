/*
 * Declares the login module's Retrofit suspend endpoints: WeChat login, sending an SMS code, phone
 * login and binding a phone. Each one posts a map body that callers sign first. Each returns a
 * BaseResult that wraps the user, or nothing for sendCode.
 */
package com.peldelia.mod_login.http

import com.lanrotro.basicmodule.http.BaseResult
import com.norsanor.commonmodule.bean.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {

    /** 微信登录 **/
    @POST("/?s=V1.Login.WechatLogin")
    suspend fun wechatLogin(@Body map: HashMap<String, Any>): BaseResult<UserInfo>

    /** 发送验证码 **/
    @POST("/?s=V1.Login.SendCode")
    suspend fun sendCode(@Body map: HashMap<String, Any>): BaseResult<Any?>

    /** 手机号登录 **/
    @POST("/?s=V1.Login.PhoneLogin")
    suspend fun phoneLogin(@Body map: HashMap<String, Any>): BaseResult<UserInfo>

    /** 绑定手机 **/
    @POST("/?s=V1.Login.BindPhone")
    suspend fun bindPhone(@Body map: HashMap<String, Any>): BaseResult<UserInfo>
}
