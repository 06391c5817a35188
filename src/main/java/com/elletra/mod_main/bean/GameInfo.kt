/*
 * Empty serializable class that declares no fields or members.
 */
package com.elletra.mod_main.bean

import java.io.Serializable

class GameInfo : Serializable {
}
