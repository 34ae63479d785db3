/*
 * Hosts the amount step of a bank transfer flow. It picks the next destination from the shared
 * view model's user intention and hands it to NbfAmountScreenImpl, along with the view models, the
 * binding and a discount destination. Discount results return through a fragment result listener
 * and are written to the activity-scoped shared view model. The amount and discount steps must use
 * the same request key, which is the navigation argument or REQUEST_DISCOUNT_KEY when that is
 * null.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.DiscountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfAmountFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfAmountFragment :
        Fragment(R.layout.nbf_amount_fragment) {

    companion object {
        const val REQUEST_DISCOUNT_KEY = "REQUEST_DISCOUNT_FROM_AMOUNT_KEY"
    }

    private val binding: NbfAmountFragmentBinding by viewBinding()
    private val sharedViewModel by activityViewModel<SharedBankTransferViewModel>()
    /**
     * transferData.value is read when viewModel is first accessed, so the amount view model starts
     * from whatever the shared model holds at that moment.
     */
    private val viewModel by viewModel<NbfAmountViewModel> {
        parametersOf(sharedViewModel.transferData.value)
    }
    private val dateViewModel: NbfDateViewModel by viewModel()
    private val args by navArgs<NbfAmountFragmentArgs>()
    private var nbfAmountScreenImpl: NbfAmountScreenImpl? = null
    var pasteAmountSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so the result is received even when it
        // arrives while this fragment has no view.
        setFragmentResultListener(
                args.discountResultRequestKey ?: REQUEST_DISCOUNT_KEY
        ) { _, bundle ->
            // The typed getParcelable overload exists from API 33 on
            val discountValue = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("RESULT_KEY", DiscountValue::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("RESULT_KEY") as? DiscountValue
            }
            // A missing result or one of another type gives null, which is still passed to the
            // shared view model.
            sharedViewModel.updateDiscountValue(discountValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userIntention = sharedViewModel.userIntention
        // The five listed intentions go straight to the summary, creating a standing order goes to
        // execution details, and any other intention goes to the date step.
        val nextDirections = when (userIntention) {
            UserIntention.InternalTransfer,
            UserIntention.CreateTemplate,
            UserIntention.EditTemplate,
            UserIntention.EditScheduledTransfer,
            UserIntention.EditStandingOrder -> NbfAmountFragmentDirections.toSummaryFragment()

            UserIntention.CreateStandingOrder -> NbfAmountFragmentDirections.toExecutionDetails()
            else -> NbfAmountFragmentDirections.toDateFragment()
        }
        nbfAmountScreenImpl = NbfAmountScreenImpl(
                this,
                viewModel,
                dateViewModel,
                sharedViewModel,
                binding,
                nextDirections,
                NbfAmountFragmentDirections.toDiscountFragment(
                        args.discountResultRequestKey ?: REQUEST_DISCOUNT_KEY
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snackbar is dismissed with the view so that it does not outlive it; nothing happens
        // if none was shown.
        pasteAmountSnackbar?.dismiss()
    }
}
