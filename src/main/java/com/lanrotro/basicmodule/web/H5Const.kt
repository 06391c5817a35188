/*
 * Asset urls for the bundled user agreement and privacy policy pages.
 */
package com.lanrotro.basicmodule.web

object H5Const {
    const val URL_USER_AGREEMENT = "file:///android_asset/user_agreement.html"
    const val URL_PRIVACY_POLICY = "file:///android_asset/privacy_policy.html"
}
