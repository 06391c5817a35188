package com.elletra.mod_vip.http

import com.elletra.mod_vip.bean.VipPriceBean
import com.lanrotro.basicmodule.http.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

interface VipService {

    /** 会员价格列表 **/
    @POST("/?s=V1.Vip.PriceList")
    suspend fun priceList(@Body map: HashMap<String, Any>): BaseResult<List<VipPriceBean>>
}
