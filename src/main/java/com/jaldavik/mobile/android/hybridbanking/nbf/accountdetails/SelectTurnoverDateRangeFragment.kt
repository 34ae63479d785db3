/*
 * Lets the user pick a turnover date range for an account; the account id and the minimum and
 * maximum day values come from navigation arguments and go to the view model. The view model's
 * month list fills the adapter, and a tap on a row stores that row's day value on the view model.
 * The done button hands over to the view model. When the view model emits its finish event, the
 * fragment posts a fragment result and pops itself off the back stack. Progress values open and
 * close a progress dialog, and error events show an error bottom sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDateRangeFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.strings.O

internal class SelectTurnoverDateRangeFragment : Fragment(R.layout.nbf_turnover_date_range_fragment) {

    private var dialog: ProgressDialog? = null

    /**
     * The lambda reads viewModel only when a row is tapped, so building the adapter with it before
     * the lazy view model exists works.
     */
    private val clickListener = { date: Int ->
        viewModel.selectedDateRange = date
    }

    private val dateRangeAdapter = SelectTurnoverDateRangeAdapter(clickListener)

    /**
     * Resolved on first access. The parameters are positional: account id, minimum days, maximum
     * days.
     */
    private val viewModel: SelectTurnoverDateRangeViewModel by viewModel {
        parametersOf(
            args.accountId,
            args.turnoverDaysMinValue,
            args.turnoverDaysMaxValue
        )
    }

    private val args: SelectTurnoverDateRangeFragmentArgs by navArgs()

    private val binding: NbfTurnoverDateRangeFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.monthList.observe(viewLifecycleOwner) { monthList ->
            dateRangeAdapter.setItems(monthList, viewModel.selectedDateRangeIndex)
        }

        viewModel.finishEvent.observe(viewLifecycleOwner) {
            // The same key names both the result and its single boolean entry, so a listener reads
            // true under it.
            val resultKey = O.a(13367)
            setFragmentResult(
                resultKey,
                bundleOf(resultKey to true)
            )
            findNavController().popBackStack()
        }

        viewModel.progress.observe(viewLifecycleOwner) { progress: Boolean? ->
            if (progress!!) {
                // A new dialog is created for each true value, and only the latest one is
                // dismissed on false.
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.hybrid_turnover_list_progress_dialog
                )
                dialog!!.show()
            } else {
                dialog?.dismiss()
            }
        }

        binding.rvDateRangeList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDateRangeList.adapter = dateRangeAdapter

        binding.btnDone.setOnClickListener {
            // Done only calls the view model; the screen closes when finishEvent fires.
            viewModel.onTurnoverRangeClick()
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)
    }
}
