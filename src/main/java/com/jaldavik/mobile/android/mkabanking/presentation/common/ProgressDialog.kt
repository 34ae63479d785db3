/*
 * Holds one shared, non-cancelable progress dialog that is bound to a view lifecycle owner. create
 * closes any earlier dialog, moves the lifecycle observer from the previous owner to the new one
 * and builds a fresh dialog showing the given message. show, cancel and dismiss then act on that
 * dialog, and do nothing if create has not run. When the current owner is destroyed, the dialog is
 * dismissed and both references are cleared, so the singleton keeps neither past that lifecycle.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.jaldavik.mobile.android.mkabanking.databinding.MkbProgressDialogBinding
import androidx.appcompat.app.AlertDialog as AppDialog
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner as LifecycleHolder
import com.jaldavik.mobile.android.mkabanking.R as MkbR

object ProgressDialog: LifecycleCallbacks, DialogInterface {

    private var dialog: AppDialog? = null

    private var owner: LifecycleHolder? = null

    fun create(context: Context, viewLifecycleOwner: LifecycleHolder, messageId: Int): ProgressDialog {
        // Closes the dialog from an earlier create before its reference is replaced, so it is not
        // left on screen with no way to close it.
        dismiss()
        // Detaches the earlier owner so its onDestroy leaves this dialog alone.
        owner?.lifecycle?.removeObserver(this)
        owner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(this)

        val binding = MkbProgressDialogBinding.inflate(LayoutInflater.from(context))
        binding.tvMessage.setText(messageId)

        dialog = AppDialog
                .Builder(context, MkbR.style.ProgressDialog)
                .setCancelable(false)
                .setView(binding.root)
                .create()

        return this
    }

    fun show() {
        dialog?.show()
    }

    override fun cancel() {
        dialog?.cancel()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun onDestroy(owner: LifecycleHolder)
    {
        super<LifecycleCallbacks>.onDestroy(owner)

        owner.lifecycle.removeObserver(this)
        // An older owner only unregisters itself here, because the dialog now belongs to whichever
        // owner called create last.
        if (owner === this.owner) {
            dismiss()
            dialog = null
            this.owner = null
        }
    }
}
