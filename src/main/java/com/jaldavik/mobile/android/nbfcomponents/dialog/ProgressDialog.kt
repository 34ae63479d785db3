package com.jaldavik.mobile.android.nbfcomponents.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jaldavik.mobile.android.nbfcomponents.R
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfProgressDialogBinding

/** [ProgressDialog]
 *
 *  Usage
 *      private lateinit var progressDialog: ProgressDialog
 *
 *      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *          progressDialog = ProgressDialog.create(requireContext(), viewLifecycleOwner, R.string.general_loading)
 *      }
 *
 *      private fun showLoading() = progressDialog.show()
 *
 *      private fun hideLoading() = progressDialog.dismiss()
 */

object ProgressDialog : DefaultLifecycleObserver, DialogInterface {
    private var alertDialog: AlertDialog? = null
    private var lastLifecycle: Lifecycle? = null

    @MainThread
    fun create(contextThemeWrapper: Context, viewLifecycleOwner: LifecycleOwner, @StringRes message: Int? = null): ProgressDialog {
        // Releases the observer and dialog left from any earlier call, since this single object
        // holds at most one dialog and observes one lifecycle at a time.
        release()
        lastLifecycle = viewLifecycleOwner.lifecycle
        lastLifecycle?.addObserver(this)

        val nbfProgressDialog = NbfProgressDialogBinding.inflate(LayoutInflater.from(contextThemeWrapper))
        message?.let {
            nbfProgressDialog.tvMessage.setText(it)
        }
        // Not cancelable, so back press and outside touches leave it open; it closes only through
        // dismiss, cancel or lifecycle destroy.
        alertDialog = AlertDialog.Builder(contextThemeWrapper, R.style.ProgressDialog)
                .setCancelable(false)
                .setView(nbfProgressDialog.root)
                .create()
        return this
    }

    @MainThread
    fun show() {
        alertDialog?.show()
    }

    override fun cancel() {
        alertDialog?.cancel()
    }

    override fun dismiss() {
        alertDialog?.dismiss()
    }

    /**
     * Dismissing here keeps the dialog from outliving the view lifecycle it was created for, and
     * releasing also stops observing it and drops the dialog.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    private fun release() {
        alertDialog?.dismiss()
        lastLifecycle?.removeObserver(this)
        alertDialog = null
        lastLifecycle = null
    }

}
