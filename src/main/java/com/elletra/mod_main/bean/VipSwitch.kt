/*
 * Serializable holder of one mutable integer status, which starts at zero.
 */
package com.elletra.mod_main.bean

import java.io.Serializable

class VipSwitch: Serializable {

    var status = 0
    
}
