/*
 * Empty serializable class with no fields, methods or state.
 */
package com.elletra.mod_main.bean

import java.io.Serializable

class MyGameBean : Serializable {
}
