/*
 * Shows the login credentials of one hybrid account: its name, institute, login name, TAN method
 * and a switch for the saved PIN. The view model is keyed by the account id from the navigation
 * arguments, and each new view state redraws the screen through applyViews. A click on the TAN row
 * goes to the view model, which emits arguments that open the choose-TAN graph. The chosen
 * TanMethod comes back through the fragment result listener set up in onCreate and is passed to
 * onTanDataChanged. An options menu, tied to the view lifecycle, updates SSL fingerprints, and
 * turning off the PIN switch asks for confirmation before the PIN is deleted.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.logincredentials

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfMkaLoginCredentialsEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfMkaLoginCredentialsFragmentBinding
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
class NbfMkaLoginCredentialsFragment : Fragment(R.layout.nbf_mka_login_credentials_fragment) {
    private val binding by viewBinding(NbfMkaLoginCredentialsFragmentBinding::class.java)

    private val args: NbfMkaLoginCredentialsFragmentArgs by navArgs()

    /**
     * Created lazily with args.hybridAccountId, so the navigation arguments must be readable the
     * first time the view model is touched.
     */
    private val viewModel: NbfMkaLoginCredentialsViewModel by viewModel {
        parametersOf(args.hybridAccountId)
    }

    /**
     * Allow-list for onPrepareMenu: any item in the prepared menu whose id is not listed here is
     * hidden.
     */
    private val menuEntries = listOf(
        R.id.MenuVerbindungsdatenAktualisieren
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the result from the choose-TAN flow is delivered when this
        // fragment is shown again. A missing bundle value, or one that is not a TanMethod, is
        // ignored.
        setFragmentResultListener("CHOOSE_TAN_REQUEST_KEY") { _, bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("CHOOSE_TAN_RESULT_KEY", TanMethod::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("CHOOSE_TAN_RESULT_KEY") as? TanMethod
            }?.let { chosenTanMethod ->
                viewModel.onTanDataChanged(chosenTanMethod)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()

        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        viewModel.viewState.observe(viewLifecycleOwner) { viewData -> applyViews(viewData) }
        // This lambda parameter hides the fragment's args property; it is the view model's
        // navigation payload, turned into a Bundle for the graph.
        viewModel.chooseTanFragmentNavigationEvent.observe(viewLifecycleOwner) { args ->
            findNavController().navigate(R.id.mkb_choose_tan_nav_graph, args.toBundle())
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(com.jaldavik.smob.android.R.menu.login_credentials_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.MenuVerbindungsdatenAktualisieren -> {
                        TrackingUtils.track(TrackingEvent.KV_SSL_FINGERPRINTS_AKTUALISIEREN)
                        viewModel.updateSSLFingerprints()
                        true
                    }

                    else -> false
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // For a menu with three items where only one id is in menuEntries, that item stays
                // visible and the other two are hidden.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    item.isVisible = menuEntries.contains(item.itemId)
                }
            }
        },
            viewLifecycleOwner,
        )
    }

    private fun applyViews(viewData: NbfMkaLoginCredentialsViewModel.ViewState) {
        binding.llMkaAccount.bind(
            title = getString(R.string.konto_details_name),
            value = viewData.accountName
        )

        // No value is passed, so the subtitle row stays hidden and only the institute name shows.
        binding.llMkaInstitute.bind(
            title = viewData.instituteName
        )

        binding.llMkaLogin.bind(
            title = getString(R.string.label_benutzerkennung),
            value = viewData.loginName
        )

        binding.llMkaTanMethod.bind(
            title = getString(R.string.konto_details_tan),
            value = viewData.tanMethod,
            clickListener = { viewModel.onChangeTanClick() }
        )
        // The TAN card is hidden when the account has no security methods.
        binding.mcvMkaTan.isVisible = viewData.availableSecurityMethods.isNotEmpty()

        binding.mcvMkaPin.isVisible = !viewData.isForeignAccount

        // Foreign accounts get no PIN card, so the switch and its dialog are never set up for
        // them.
        if (!viewData.isForeignAccount) {
            binding.llMkaPin.apply {
                // The PIN state comes from the view model itself, not from viewData.
                val pinSaved = viewModel.pinSavedState

                tvTitle.text = getString(R.string.login_details_preferences_online_banking_pin_title)
                tvSubtitle.text = getPinSubTitle(pinSaved)

                scSwitch.apply {
                    isChecked = pinSaved
                    // When no PIN is saved the switch is unchecked and disabled, so the user can
                    // only turn it off and never back on here.
                    isEnabled = pinSaved

                    // The listener is attached after isChecked is set, so setting the state here
                    // does not open the dialog. Each applyViews call replaces the earlier
                    // listener.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) {
                            buildPinDialog(context, this)
                        }
                    }
                }
            }
        }
    }

    private fun getPinSubTitle(pinSaved: Boolean) = if (pinSaved) {
        getString(R.string.login_details_preferences_online_banking_pin_saved)
    } else {
        getString(R.string.login_details_preferences_online_banking_pin_not_saved)
    }

    private fun buildPinDialog(context: Context, switchCompat: SwitchCompat) {
        MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.login_details_preferences_delete_pin))
            .setMessage(getString(R.string.login_details_preferences_delete_pin_text))
            .setPositiveButton(getString(R.string.login_details_preferences_delete_pin)) { dialogInterface, _ ->
                viewModel.deletePin()
                // After deletion the switch stays unchecked and disabled, and the subtitle is
                // updated at once rather than waiting for a new view state.
                switchCompat.isEnabled = false
                binding.llMkaPin.tvSubtitle.text = getPinSubTitle(false)
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                switchCompat.isChecked = true
                dialogInterface.dismiss()
            }
            .setOnCancelListener {
                // Back press or a tap outside the dialog also restores the switch. Setting it back
                // to checked calls the listener with true, which does nothing, so no second dialog
                // opens.
                switchCompat.isChecked = true
            }
            .show()
    }

    private fun NbfMkaLoginCredentialsEntryBinding.bind(
        title: String?,
        value: String? = null,
        clickListener: (() -> Unit)? = null
    ) {
        this.tvTitle.text = title
        // A null or empty value hides the subtitle, so rows that have only a title collapse to one
        // line.
        this.tvSubtitle.isGone = value.isNullOrEmpty()
        this.tvSubtitle.text = value

        // The icon row shows only for clickable entries; here that is only the TAN method row.
        this.llImageViews.isGone = clickListener == null
        clickListener?.let { onClickHandler ->
            this.root.setOnClickListener { onClickHandler.invoke() }
        }
    }
}
