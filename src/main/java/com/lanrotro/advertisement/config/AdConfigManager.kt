/*
 * Holds the single AdConfig whose appId starts the ad SDK.
 */
package com.lanrotro.advertisement.config

object AdConfigManager {
    val instance: AdConfig = AdConfig()
}
