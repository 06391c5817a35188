/*
 * Declares the two signed POST requests, one for ad positions and one for the mask switch. Each
 * annotation holds a full URL, which Retrofit uses in place of its base URL. Both results come
 * back as LiveData.
 */
package com.norsanor.commonmodule.network.ad

import androidx.lifecycle.LiveData

import com.norsanor.commonmodule.bean.AdBean
import com.norsanor.commonmodule.bean.MaskSwitch
import com.lanrotro.basicmodule.http.Result

import retrofit2.http.Body
import retrofit2.http.POST

interface AdService {

    @POST("http://accad.example/?s=App.Ad.index")
    fun adShow(@Body map: HashMap<String, Any>): LiveData<Result<List<AdBean>>>

    @POST("http://accad.example/?s=App.Ad.MaskSwitch")
    fun maskSwitch(@Body map: HashMap<String, Any>): LiveData<Result<MaskSwitch>>

}
