/*
 * Shows a waiting screen while an order or an access is confirmed in a separate push-TAN app,
 * lists the order's details as table rows, and reports the outcome to the caller through the
 * activity result. The view model is built from two serialized intent extras and tied to the
 * activity lifecycle. onCreate then fills the table, subscribes to the view model's LiveData, and
 * either starts the flow or first asks the user about an unavailable real-time transfer. Terminal
 * states finish with RESULT_OK, and the user declining a retry or leaving finishes with
 * RESULT_CANCELED. Every exit goes through finish, which resets the push-TAN bridge.
 */
package com.jaldavik.smob.android.decoupled

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.view.ExpandableLinearLayout
import com.jaldavik.mobile.android.base.view.ExpandableTextView
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.R.drawable
import com.jaldavik.smob.android.R.string
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.PushtanDecoupledActivityBinding
import com.jaldavik.smob.android.databinding.TanInputIncludeLaenderkennzeichnungFieldBinding
import com.jaldavik.smob.android.databinding.TanInputIncludeMainFieldBinding
import com.jaldavik.smob.android.databinding.TanInputIncludeWarningFieldBinding
import com.jaldavik.smob.android.lib.SepaUtils
import com.jaldavik.smob.android.model.TanDialogFields
import com.jaldavik.smob.decoupled.DecoupledState
import com.jaldavik.smob.decoupled.DecoupledStateHandler
import com.jaldavik.smob.decoupled.DecoupledStateHandler.ViewMode
import com.jaldavik.smob.decoupled.DecoupledStateHandlerImpl
import app.strings.O
import java.lang.ref.WeakReference

class PushtanDecoupledActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys the caller must fill with Serializable values; the view model factory
         * reads them back with the same keys.
         */
        const val EXTRA_TAN_DIALOG_FIELDS = "EXTRA_TAN_DIALOG_FIELDS"
        const val EXTRA_VIEW_ARGS = "EXTRA_VIEW_ARGS"

        const val REQUEST_CODE = 1234
    }

    /**
     * Created lazily on first access, which happens inside onCreate, so the intent is already
     * available to the factory.
     */
    private val viewModel: PushtanDecoupledViewModel by viewModels {
        DelegateViewModelFactory(PushtanDecoupledViewModel::class.java) {
            // From API 33 the type-checked getSerializableExtra overload is used; older versions
            // use the untyped call with a safe cast, so a wrong type yields null instead of
            // throwing.
            val tanDialogFields = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_TAN_DIALOG_FIELDS, TanDialogFields::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_TAN_DIALOG_FIELDS) as? TanDialogFields
            }
            val viewArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_VIEW_ARGS, DecoupledStateHandler.ViewArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_VIEW_ARGS) as? DecoupledStateHandler.ViewArgs
            }
            // tanDialogFields may be null, but the view args are required: without EXTRA_VIEW_ARGS
            // the non-null assertion throws while the view model is being created.
            PushtanDecoupledViewModel(
                WeakReference(this),
                DecoupledStateHandlerImpl,
                tanDialogFields,
                BankingApplication.getInstance().pushTanBridge,
                viewArgs!!
            ).also {
                // The view model is registered as a lifecycle observer of this activity, so it
                // receives the activity's lifecycle events.
                lifecycle.addObserver(it)
            }
        }
    }

    private lateinit var binding: PushtanDecoupledActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PushtanDecoupledActivityBinding.inflate(layoutInflater).also{ binding ->
            setContentView(binding.root)

            setSupportActionBar(binding.toolbar)
            setTitle(string.decoupled_activity_title)
        }

        binding.expandableLayout.setOnExpandListener(object : ExpandableTextView.OnExpandListener<ExpandableLinearLayout?> {
            override fun onExpand(view: ExpandableLinearLayout?) {
                view?.setHandleImage(drawable.expander_close)
            }

            override fun onCollapse(view: ExpandableLinearLayout?) {
                view?.setHandleImage(drawable.expander_open)
            }
        })
        binding.expandableLayout.setOnClickListener {
            binding.expandableLayout.toggle()
        }
        // Toggled once at creation, so the section starts in the opposite of its default expanded
        // state.
        binding.expandableLayout.toggle()

        binding.btnRefreshState.setOnClickListener {
            viewModel.requestState()
        }

        viewModel.run {

            // Static detail rows come first, in the order of the fields list; a null
            // tanDialogFields simply adds none.
            tanDialogFields?.fields?.forEach {
                addRow(it)
            }

            // An observer that already holds a value delivers it only once the activity is
            // started, so these rows land after the real-time and country rows added synchronously
            // below. Each emission appends a new row rather than replacing the earlier one.
            tanMethodName.observe(this@PushtanDecoupledActivity) { methodName ->
                addRow(
                    TanDialogFields.TanDialogField(
                        string.decoupled_tan_verfahren,
                        methodName,
                        null
                    )
                )
            }

            tanMediumName.observe(this@PushtanDecoupledActivity) { mediumName ->
                addRow(
                    TanDialogFields.TanDialogField(
                        string.decoupled_tan_medium,
                        mediumName,
                        null
                    )
                )

            }

            state.observe(this@PushtanDecoupledActivity) {
                // These four states end the screen with RESULT_OK, so the caller is not told here
                // whether the transaction completed or failed.
                if (it in listOf(
                        DecoupledState.TransactionCompleted,
                        DecoupledState.VerfahrenNotSupportedWarning,
                        DecoupledState.VerfahrenNotSupportedError,
                        DecoupledState.HBCIError
                    )
                ) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            hbciError.observe(this@PushtanDecoupledActivity) {
                // Only an HTTPError shows the connection error dialog. Other errors are ignored here.
                when (it) {
                    is HTTPError -> {
                        showConnectionErrorDialog()
                    }
                }
            }

            automaticRequestsFinished.observe(this@PushtanDecoupledActivity) {
                // true means the automatic polling has stopped and the user must choose to restart
                // it or leave; false only reveals the manual refresh button, and nothing in this
                // class hides it again.
                when (it) {
                    true -> {
                        showAutomaticRequestsDialog()
                    }
                    false -> {
                        enableRefreshButton()
                    }
                }
            }



            // Inform the user that a real time transfer isn't available before proceeding with the flow
            if (viewModel.viewArgs.isRealTimeUnavailable) {
                // The row is added even if the user later cancels the dialog. The flow then waits
                // for the dialog's positive button.
                addRealTimeUnavailableRow()
                showRealTimeUnavailableDialog()
            } else {
                proceedWithFlow()
            }


            // show country code and name if feature is enabled and payee iban is not a national one
            val payeeIban = tanDialogFields?.fields?.find { it.transitionName == "receiver_iban" }?.content
            if (BankingApplication.getInstance().featureManager.isLaenderkennzeichnungSupported == true &&
                payeeIban != null && !SepaUtils.startsLikeNationalIban(payeeIban)
            ) {
                // The first two characters of an IBAN are its country code, e.g. "FR76…" gives
                // "FR".
                val countryCode = payeeIban.substring(0, 2)
                addLaenderkennzeichnungRow(countryCode)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun addRealTimeUnavailableRow() {

        // Inflated without a parent and then added to the table; the same HTML message as the
        // dialog is shown as plain text in the warning colour.
        val realTimeUnavailableInfoBinding = TanInputIncludeWarningFieldBinding.inflate(LayoutInflater.from(this))
        realTimeUnavailableInfoBinding.root.run {
            val realTimeUnavailableMsg = getString(string.instant_payment_dkipc_info_ccs_instead_of_ipz)
            realTimeUnavailableInfoBinding.taninputContent.text = HtmlCompat.fromHtml(realTimeUnavailableMsg, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            realTimeUnavailableInfoBinding.taninputContent.setTextColor(getColor(R.color.nbf_warning_02))
            binding.taninputTableLayout.addView(this)
        }
    }

    /**
     * The negative button only closes the dialog, so the push-TAN flow never starts and the user
     * stays on this screen until leaving through back.
     */
    private fun showRealTimeUnavailableDialog() {
        val realTimeUnavailableMsg = getString(string.instant_payment_dkipc_info_ccs_instead_of_ipz)
        MaterialAlertDialogBuilder(this)
            .setTitle(string.hinweis)
            .setMessage(HtmlCompat.fromHtml(realTimeUnavailableMsg, HtmlCompat.FROM_HTML_MODE_COMPACT).toString())
            .setPositiveButton(string.tan_verification_execute) { dialogInterface, _ ->
                proceedWithFlow()
                dialogInterface.dismiss()
            }
            .setNegativeButton(string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    private fun proceedWithFlow() {
        // Default starts the push-TAN app at once, while Sca first asks the user to confirm
        // access; any other mode starts nothing.
        when (viewModel.viewArgs.viewMode) {
            ViewMode.Default -> {
                viewModel.startPushtanApp()
            }
            ViewMode.Sca -> {
                showScaDialog()
            }
            else -> {
                // ignore
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun addLaenderkennzeichnungRow(countryCode: String) {
        // Prefix prepended to the lower-case country code to form the drawable resource name.
        val drawablePrefix = O.a(16612)
        var countryName: String? = null
        var countryResourceId: Int? = null
        try {
            // getIdentifier returns 0 when no string named after the upper-case code exists, and
            // getString(0) then throws NotFoundException, leaving both values null. Example: "FR"
            // looks up string "FR" and drawable prefix + "fr".
            countryName = resources.getString(resources.getIdentifier(countryCode.uppercase(), "string", SFApplication.getContext().packageName))
            countryResourceId = resources.getIdentifier(drawablePrefix + countryCode.lowercase(), "drawable", SFApplication.getContext().packageName)
        } catch (e: Resources.NotFoundException) {
            // no row is added if the resource doesn't exist
        }
        // Both values must be set; any NotFoundException skips the row entirely.
        if (countryName != null && countryResourceId != null) {
            val taninputLaenderkennzeichnungView = TanInputIncludeLaenderkennzeichnungFieldBinding.inflate(LayoutInflater.from(this))
            taninputLaenderkennzeichnungView.root.run {
                taninputLaenderkennzeichnungView.taninputLaenderkennzeichnungImage.setImageResource(countryResourceId)
                taninputLaenderkennzeichnungView.taninputLaenderkennzeichnungImage.visibility = View.VISIBLE
                taninputLaenderkennzeichnungView.taninputLabel.text = getString(string.zielland)
                taninputLaenderkennzeichnungView.taninputContent.text = countryName
                binding.taninputTableLayout.addView(this)
            }
        }
    }



    private fun showScaDialog() {

        val shortAccountHolderName = viewModel.viewArgs.accountName
        // Built as msg_1 + bankName + optional (msg_2 + " " + accountName) + msg_3; with an empty
        // accountName the middle part is dropped, giving msg_1 + bankName + msg_3.
        val dialogText = getString(string.tan_input_confirm_access_msg_1) +
                viewModel.viewArgs.bankName + (if (shortAccountHolderName.isNotEmpty()) {
            getString(string.tan_input_confirm_access_msg_2) + " " + shortAccountHolderName
        } else "") + getString(string.tan_input_confirm_access_msg_3)

        // Only a positive button is offered; the dialog stays cancelable, so closing it any other
        // way leaves the push-TAN app unstarted.
        MaterialAlertDialogBuilder(this)
            .setMessage(dialogText)
            .setTitle(string.tan_input_confirm_access)

            .setPositiveButton(string.tan_input_confirm) { dialogInterface, _ ->
                dialogInterface.dismiss()
                viewModel.startPushtanApp()
            }
            .show()
    }

    private fun enableRefreshButton() {
        binding.btnRefreshState.visibility = View.VISIBLE
    }

    @SuppressLint("InflateParams")
    private fun addRow(field: TanDialogFields.TanDialogField) {
        val taninputTanInputView = TanInputIncludeMainFieldBinding.inflate(LayoutInflater.from(this))
        taninputTanInputView.root.run {
            // label is passed to setText as a resource ID, while content is set directly as text.
            taninputTanInputView.taninputLabel.setText(field.label)
            taninputTanInputView.taninputContent.text = field.content
            binding.taninputTableLayout.addView(this)
        }
    }

    /**
     * Back never closes the screen directly; the user must confirm in the warning dialog, which
     * cancels the result.
     */
    override fun onBackPressed() = showWarningDialog()
    override fun onSupportNavigateUp(): Boolean {
        // Returning false makes the toolbar's up navigation do nothing.
        return false
    }

    private fun showConnectionErrorDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(string.decoupled_connection_error_dialog_title)
            .setMessage(string.decoupled_connection_error_dialog_message)
            .setPositiveButton(string.decoupled_connection_error_positive_button_text) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Retrying keeps the screen open and asks the view model to resume polling.
                viewModel.restartAutomaticRequests()
            }
            .setNegativeButton(string.decoupled_connection_error_negative_button_text) { dialogInterface, _ ->
                setResult(Activity.RESULT_CANCELED)
                dialogInterface.dismiss()
                finish()
            }
            .show()
    }

    private fun showAutomaticRequestsDialog() {
        // Not cancelable, so the user has to choose between restarting the requests and leaving
        // with RESULT_CANCELED.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(string.decoupled_automatic_requests_dialog_title)
            .setMessage(string.decoupled_automatic_requests_dialog_message)
            .setPositiveButton(string.decoupled_automatic_requests_positive_button_text) { dialogInterface, _ ->
                dialogInterface.dismiss()
                viewModel.restartAutomaticRequests()
            }
            .setNegativeButton(string.decoupled_automatic_requests_negative_button_text) { dialogInterface, _ ->
                setResult(Activity.RESULT_CANCELED)
                dialogInterface.dismiss()
                finish()
            }
            .show()
    }

    private fun showWarningDialog() {
        // Only a confirming button exists; dismissing the dialog otherwise keeps the user on the
        // screen.
        MaterialAlertDialogBuilder(this)
            .setTitle(string.decoupled_close_view_dialog_title)
            .setMessage(string.decoupled_close_view_dialog_message)
            .setPositiveButton(string.decoupled_close_view_dialog_button_text) { dialogInterface, _ ->
                setResult(Activity.RESULT_CANCELED)
                dialogInterface.dismiss()
                finish()
            }
            .show()
    }

    override fun finish() {
        // Each path that ends the screen, whether from the state observer or from a dialog, passes
        // through here, so the bridge is reset before the activity finishes.
        viewModel.resetTanProviderBridge()
        super.finish()
    }
}
