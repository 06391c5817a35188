/*
 * Shows a dialog anchored to the bottom of the screen, with a text field, a close icon and a
 * confirm button. A caller can preset the text through setName before the view is built.
 * onViewCreated copies that text into the field and wires both buttons to click handler objects
 * that receive this fragment. onStart then pins the window to the bottom at full width and sets
 * its animation.
 */
package com.elletra.mod_main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import com.norsanor.commonmodule.R
import com.elletra.mod_main.databinding.DialogExportUserInfoBinding

class ExportUserInfoDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    internal lateinit var binding: DialogExportUserInfoBinding

    var onConfirmClick: ((String) -> Unit)? = null
    var defaultName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be applied before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = DialogExportUserInfoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener(ExportUserInfoCloseClick(binding.ivClose, false, 600L, this))
        // defaultName is read only here, so calling setName after the view is created leaves the
        // field unchanged.
        if (!TextUtils.isEmpty(defaultName)) binding.etContent.setText(defaultName)
        binding.tvConfirm.setOnClickListener(ExportUserInfoConfirmClick(binding.tvConfirm, false, 600L, this))
    }

    fun setName(name: String) {
        defaultName = name
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM) //底部对齐
        window?.setWindowAnimations(R.style.DialogBottomAnim) //动画
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置dialog宽高
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
