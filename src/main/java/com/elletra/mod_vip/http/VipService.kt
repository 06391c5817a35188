/*
 * Retrofit endpoints for the VIP center, each posting a parameter map as the body and choosing the
 * server action through the s query parameter.
 */
package com.elletra.mod_vip.http

import com.elletra.mod_vip.bean.VipPriceBean
import com.lanrotro.basicmodule.http.BaseResult
import com.norsanor.commonmodule.bean.UserProfileBean
import retrofit2.http.Body
import retrofit2.http.POST

interface VipService {

    /** 用户信息 **/
    @POST("/?s=V1.User.Profile")
    suspend fun getPersonalInfo(@Body map: HashMap<String, Any>): BaseResult<UserProfileBean>

    /** 会员价格列表 **/
    @POST("/?s=V1.Vip.PriceList")
    suspend fun priceList(@Body map: HashMap<String, Any>): BaseResult<List<VipPriceBean>>
}
