/*
 * Singleton observer of Boolean values whose onChanged ignores every value.
 */
package com.elletra.mod_main.module.splash

import androidx.lifecycle.Observer

object SplashBooleanObserver : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
    }
}
