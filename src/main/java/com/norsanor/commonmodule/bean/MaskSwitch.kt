/*
 * A plain holder of one read-only int, status.
 */
package com.norsanor.commonmodule.bean

class MaskSwitch(val status: Int)
