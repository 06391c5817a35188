/*
 * Serializable wrapper for one integer status, so it can be put in a Bundle.
 */
package com.elletra.mod_main.bean

import java.io.Serializable

class VipTestSwitchBean(val status: Int) : Serializable
