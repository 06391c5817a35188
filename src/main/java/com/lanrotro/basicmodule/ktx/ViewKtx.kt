/*
 * Shorthands for click listeners, for hiding the soft keyboard from a view's window, and for
 * running a block on one editor action.
 */
package com.lanrotro.basicmodule.ktx

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

fun View.click(action: () -> Unit) = setOnClickListener { action() }

fun View.hideKeyBoard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.addEditorActionListener(actionId: Int, block: () -> Unit) {
    setOnEditorActionListener { _, id, _ ->
        if (id == actionId) {
            block()
            // Returning true consumes the matched action; other ids return false so the default
            // handling still runs.
            true
        } else false
    }
}
