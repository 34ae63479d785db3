package com.jaldavik.mobile.android.mkabanking.presentation.common

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.jaldavik.mobile.android.mkabanking.R

/**
 * Class for the "permission needed" alert.
 */
object PermissionDialog {

    /**
     * Creates a new "permission needed" dialog.
     *
     * @param context context used to build the dialog
     * @param title resource id of the title
     * @param message resource id of the message
     * @param positiveListener listener that will be called when the positive button has been clicked
     * @param negativeLabel optional label/text of the negative button
     * @param negativeListener optional listener that will be called when the negative button has been clicked;
     * note that [negativeLabel] needs to be set for this to have any effect
     *
     * @return the created dialog
     */
    fun create(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        positiveListener: (DialogInterface, Int) -> Unit,
        @StringRes negativeLabel: Int? = null,
        negativeListener: ((DialogInterface, Int) -> Unit)? = null
    ): AlertDialog {
        // The positive button is always labelled with R.string.ok; only its listener varies.
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, id ->
                positiveListener(dialog, id)
            }

        // The negative button is added only when a label is given, so a listener without a label
        // is ignored.
        negativeLabel?.let {
            builder.setNegativeButton(
                it,
                negativeListener?.let { listener -> DialogInterface.OnClickListener(listener) }
            )
        }

        // The dialog is only built here; the caller must show it.
        return builder.create()
    }
}
