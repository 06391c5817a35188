package com.lanrotro.advertisement.config

object AdConfigManager {
    @get:JvmName("instanceValue")
    val instance: AdConfig = AdConfig()

    fun getInstance(): AdConfig = instance
}
