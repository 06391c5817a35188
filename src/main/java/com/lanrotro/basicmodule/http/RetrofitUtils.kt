/*
 * Builds Retrofit services against baseUrl with Gson parsing, and adds a call adapter so that
 * service methods may return LiveData as well as plain or suspend calls. The retrofit getter
 * builds a fresh Retrofit on every read. Setting baseUrl therefore affects every service created
 * afterwards, but not services already made. getService and getServiceCoroutine use the same
 * configuration, and the return type of each service method decides which adapter handles it.
 */
package com.lanrotro.basicmodule.http

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object RetrofitUtils {

    /** The API host; the system property app.base_url points it elsewhere, e.g. at a local server. */
    var baseUrl: String = System.getProperty("app.base_url", "https://api.accelerator.example/")

    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory)
            .build()

    fun <T> getService(service: Class<T>): T = retrofit.create(service)

    fun <T> getServiceCoroutine(service: Class<T>): T = retrofit.create(service)

    /**
     * Lets a service method return LiveData<Result<X>>: the call starts when the LiveData gains an
     * observer, and it posts the body as it came, or null when the call fails.
     */
    private object LiveDataCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null leaves every non-LiveData return type, including suspend functions,
            // to Retrofit's built-in handling.
            if (getRawType(returnType) != LiveData::class.java) return null
            // The LiveData's type argument is what Gson parses: for example,
            // LiveData<Result<UserInfo>> yields Result<UserInfo>.
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Result<Any>, LiveData<Result<Any>>> {
                override fun responseType(): Type = bodyType

                override fun adapt(call: Call<Result<Any>>): LiveData<Result<Any>> = object : LiveData<Result<Any>>() {
                    private var started = false

                    override fun onActive() {
                        // The flag stops a Retrofit Call from being enqueued a second time when
                        // observers come and go, since a Call can run only once.
                        if (started) return
                        started = true
                        call.enqueue(object : Callback<Result<Any>> {
                            override fun onResponse(call: Call<Result<Any>>, response: Response<Result<Any>>) {
                                // Retrofit's body() is null for a non-2xx response, so HTTP errors
                                // also post null.
                                postValue(response.body())
                            }

                            override fun onFailure(call: Call<Result<Any>>, t: Throwable) {
                                postValue(null)
                            }
                        })
                    }
                }
            }
        }
    }
}
