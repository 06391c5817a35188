/*
 * A confirm dialog configured through chained setters: content text, an optional single
 * acknowledge button, and a positive callback. The setters only store fields that onCreateView
 * reads, so they must be called before the dialog is shown.
 */
package com.lanrotro.basicmodule.widgets.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrotro.basicmodule.R

class CommonDialog : DialogFragment() {
    private var content = ""
    private var onlyKnow = false
    private var positiveListener: (() -> Unit)? = null

    fun setContentText(text: String): CommonDialog {
        content = text
        return this
    }

    fun setOnlyShowKnowButton(): CommonDialog {
        onlyKnow = true
        return this
    }

    fun setOnPositiveClickListener(listener: () -> Unit): CommonDialog {
        positiveListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_common, container, false)
        root.findViewById<TextView>(R.id.tv_content).text = content
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm)
        // Acknowledge mode hides cancel and relabels confirm; the confirm listener still runs.
        if (onlyKnow) {
            tvCancel.visibility = View.GONE
            tvConfirm.text = "知道了"
        }
        tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        tvConfirm.setOnClickListener {
            // The callback runs before the dismiss, and both buttons dismiss with state loss
            // allowed.
            positiveListener?.invoke()
            dismissAllowingStateLoss()
        }
        return root
    }
}
