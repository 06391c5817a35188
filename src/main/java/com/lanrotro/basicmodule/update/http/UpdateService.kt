/*
 * Declares the version check as a suspend POST whose body map Gson sends as JSON.
 */
package com.lanrotro.basicmodule.update.http

import com.lanrotro.basicmodule.http.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdateService {
    @POST("/?s=V1.PublicApi.CheckVersion")
    suspend fun checkVersion(@Body map: HashMap<String, Any>): BaseResult<UpdateInfo>
}
