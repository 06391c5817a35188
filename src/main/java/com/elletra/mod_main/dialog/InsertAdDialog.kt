/*
 * DialogFragment that hosts one caller-supplied ad view in a FrameLayout it creates; setAdView has
 * to run before the view is built.
 */
package com.elletra.mod_main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/** Shows one ad view; a dialog recreated without its view closes itself. */
class InsertAdDialog : DialogFragment() {
    private var adView: View? = null

    fun setAdView(view: View) {
        adView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        adView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // dismissAllowingStateLoss does not throw if state is already saved.
        if (adView == null) dismissAllowingStateLoss()
    }
}
