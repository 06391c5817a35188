/*
 * A plain holder of two read-only ints, number and show.
 */
package com.norsanor.commonmodule.bean

class AdBean(val number: Int, val show: Int)
