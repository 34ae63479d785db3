/*
 * Lets the user pick a standing-order cycle from a radio list and, when the toolbar's submit
 * action fires, writes that cycle into the shared transfer view model and leaves the screen. The
 * constructor does all the setup in order: toolbar, one button per cycle entry, radio-group
 * wiring, then preselection. The `buttons` list pairs each view with its entry, and submit, the
 * check listener and preselection all look buttons up in it by view id. The listener is attached
 * before any `check` call, so the first checkmark is drawn.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.turns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.smob.android.databinding.NbfStandingOrderTurnsFragmentBinding
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.R

class NbfSOTurnsScreenImpl(
	private val fragment: Fragment,
	sharedViewModel: SharedBankTransferViewModel,
	private val binding: NbfStandingOrderTurnsFragmentBinding,
	sharedSoViewModel: NbfSOSharedViewModel,
) {

	val buttons = mutableListOf<Pair<RadioButton, CycleEntry>>()

	init {
		(fragment.activity as? ToolbarListener)?.run {
			updateToolbar(
				titleConfig = ToolbarListener.TitleConfig(
					fragment.getString(R.string.nbf_standing_order_turns_title)
				),
				navigationIcon = ToolbarListener.NavigationIcon.CANCEL,
				actionItem = ToolbarListener.ActionItem.Submit {
					// RadioGroup reports -1 when nothing is checked, so no pair matches and the
					// update is skipped, but the screen still closes.
					val selectedCycleId = binding.rgRhythm.checkedRadioButtonId
					val cycle = buttons.firstOrNull { (button, _) ->
						button.id == selectedCycleId
					}?.second

					if (cycle != null) {
						sharedViewModel.updateStandingOrderDate { sdo ->
							sdo.copy(
								cycle = cycle
							)
						}
					}
					fragment.findNavController().popBackStack()
				}
			)
		}

		// One button per cycle, grouped by time unit and sorted by cycle within each group
		val transferHelper =
			sharedSoViewModel.getTransferHelper(sharedViewModel.transferData.value)
		// groupBy keeps the order in which time units first appear, so entries (MONTH,3),
		// (WEEK,1), (MONTH,1) give buttons MONTH 1, MONTH 3, WEEK 1. A null helper or list yields
		// no buttons.
		transferHelper?.cycleFromBpd
			?.groupBy { it.timeunit }
			?.values?.forEach { list ->
				list.sortedBy { it.cycle }.forEach { cycle ->
					val cycleButton = createButton(cycle)
					buttons.add(cycleButton to cycle)
				}
			}

		binding.rgRhythm.run {
			buttons.forEach { (radioButton, _) ->
				addView(radioButton)
			}

			// Only the checked button shows the checkmark
			setOnCheckedChangeListener { group, checkedId ->
				buttons.firstOrNull { (incomingButton, _) -> incomingButton.id == checkedId }
					?.first?.setCompoundDrawablesWithIntrinsicBounds(
						0,
						0,
						R.drawable.ic_checkmark_big,
						0
					)
				buttons.filter { it.first.id != checkedId }.forEach { (button, _) ->
					button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				}
			}

			// The first button is the default; checking it fires the listener above and draws its
			// checkmark.
			buttons.firstOrNull()?.first?.let { check(it.id) }
		}

		val chosenTransferDateRhythm =
			(sharedViewModel.transferData.value?.chosenTransferDate as? ChosenTransferDate.StandingOrder)

		chosenTransferDateRhythm?.run {
			// Matches with == on CycleEntry; if no entry matches, the first button stays checked.
			buttons.firstOrNull { cycleEntry -> cycleEntry.second == this.cycle }
				?.let { binding.rgRhythm.check(it.first.id) }
		}
	}

	private fun createButton(cycleEntry: CycleEntry): RadioButton {
		val buttonLayoutView =
			LayoutInflater.from(fragment.requireContext())
				.inflate(R.layout.nbf_standing_order_turn_button, null)
		// The layout's root must be a RadioButton, or this cast throws.
		val button = (buttonLayoutView as RadioButton)

		button.text = cycleEntry.displayString(fragment.requireContext())
		// Each generated id is unique, so lookups by checked id find exactly this button.
		button.id = View.generateViewId()
		button.layoutParams =
			RadioGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		return button
	}

}
