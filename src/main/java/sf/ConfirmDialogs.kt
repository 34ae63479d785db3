package sf

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A question dialog in the given theme, built in steps as the account screens ask for it. */
fun confirmDialogBuilder(context: Context, themeResId: Int) = ConfirmDialogBuilder(MaterialAlertDialogBuilder(context, themeResId))

class ConfirmDialogBuilder(private val builder: MaterialAlertDialogBuilder) {

    /** The title. */
    fun setTitle(titleResId: Int) = apply { builder.setTitle(titleResId) }

    /** The message. */
    fun setMessage(messageResId: Int) = apply { builder.setMessage(messageResId) }

    /** The confirming button. */
    fun setPositiveButton(textResId: Int, listener: (DialogInterface, Int) -> Unit) =
        apply { builder.setPositiveButton(textResId, listener) }

    /** The declining button. */
    fun setNegativeButton(textResId: Int, listener: (DialogInterface, Int) -> Unit) =
        apply { builder.setNegativeButton(textResId, listener) }

    /** Shows the dialog. */
    fun show(): AlertDialog = builder.show()
}
