/*
 * Shows the details of one turnover, picking a screen implementation by the kind of id in the
 * navigation arguments and handing it the view models, binding and helpers. The fragment itself
 * only routes results: a refresh result reloads the details, dialog button results from child
 * fragments open PFM settings or go to the documents view model, and coming back from the PFM
 * activity notifies the details view model.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmOpenHelper
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The given [HybridTurnover.Id] decides which screen implementation is instantiated.
 */
internal class NbfTurnoverDetailsFragment :
    Fragment(R.layout.nbf_turnover_details_fragment) {

    private val iconLoader: MkaIconLoader by inject()
    private val pfmOpenHelper: PfmOpenHelper by inject()
    private val args: NbfTurnoverDetailsFragmentArgs by navArgs()

    private val binding: NbfTurnoverDetailsFragmentBinding by viewBinding {
        it.rvDetails.adapter = null
    }

    private val navViewModel: NbfNavigationViewModel by activityViewModels()
    /**
     * The view model is keyed by the turnover id from the navigation arguments, so each id gets
     * its details loaded through its own parameter.
     */
    private val viewModel: NbfTurnoverDetailsViewModel by viewModel {
        parametersOf(args.hybridTurnoverId)
    }
    /**
     * The cast to MkaId runs only when this lazy delegate is first read; the HBCI screen is never
     * handed this view model.
     */
    private val pfmDocumentsViewModel: NbfPfmDocumentsViewModel by viewModel {
        parametersOf(args.hybridTurnoverId as HybridTurnover.Id.MkaId)
    }

    /**
     * Registered as a field initializer, since activity result launchers must be registered before
     * the fragment reaches STARTED.
     */
    private val pfmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onReturnFromPfmWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listens on the parent fragment manager; a bundle without the flag reads as false, so
        // only an explicit true triggers a reload.
        setFragmentResultListener(RESULT_REFRESH) { requestKey, bundle ->
            if (bundle.getBoolean(RESULT_REFRESH)) {
                viewModel.loadTurnoverDetails()
            }
        }

        // Button results from child dialogs share one request key; the when tests the primary key
        // first, so a bundle holding both keys is handled as a primary click only.
        childFragmentManager.setFragmentResultListener("RESULT_KEY", this) { _, bundle ->
            when {
                bundle.containsKey("RESULT_PRIMARY_BUTTON_CLICKED") -> {
                    // Only the marketing dialog with id 500 opens PFM settings; primary clicks
                    // with other ids are ignored.
                    if (bundle.getInt("RESULT_PRIMARY_BUTTON_CLICKED") == DIALOG_ID_PFM_MARKETING) {
                        pfmOpenHelper.startIntentForEntryKey(
                            requireActivity(),
                            "pfmSettings",
                            pfmLauncher,
                        )
                    }
                }
                bundle.containsKey("RESULT_SECONDARY_BUTTON_CLICKED") -> {
                    val buttonId =
                        bundle.getInt("RESULT_SECONDARY_BUTTON_CLICKED")
                    pfmDocumentsViewModel.onNbfInfoBottomSheetCloseClick(buttonId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The created screen object is not kept by the fragment; any id that is not MkaId falls to
        // the HBCI screen.
        when (args.hybridTurnoverId) {
            is HybridTurnover.Id.MkaId ->
                TurnoverDetailsMkaScreenImpl(
                    this,
                    navViewModel,
                    viewModel,
                    pfmDocumentsViewModel,
                    binding,
                    TurnoverDetailsHandler(),
                    iconLoader,
                    pfmOpenHelper,
                )
            else ->
                TurnoverDetailsHbciScreenImpl(this, navViewModel, viewModel, binding, iconLoader)
        }
    }

    companion object {
        const val RESULT_REFRESH = "RESULT_REFRESH"
        const val DIALOG_ID_PFM_MARKETING = 500
    }
}
