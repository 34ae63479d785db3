/*
 * Shows a bottom sheet listing choices from the activity-scoped StartFusionViewModel while its
 * state is UserDialog. Tapping a row pops the sheet and, if the state is still UserDialog, passes
 * that state's two fields plus the tapped string to startFusion. Any other state finishes the host
 * activity with RESULT_OK. The view is inflated in onCreateView and bound through viewBinding, and
 * the sheet's behavior is locked in onStart once the dialog exists.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.fusion

import android.view.LayoutInflater
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.R
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfSelectionBottomSheetFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfSelectionEntryItemBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UserSelectionBottomSheetFragment :
    BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_selection_bottom_sheet_fragment, container, false)


    /**
     * activityViewModel shares one instance with the host activity, so the state outlives this
     * sheet.
     */
    internal val viewModel: StartFusionViewModel by activityViewModel()
    private val binding: NbfSelectionBottomSheetFragmentBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declared locally so the holder can reach the fragment's viewModel and findNavController.
        class BindingViewHolder(
            private val binding: NbfSelectionEntryItemBinding
        ) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(choice: String) = with(binding) {
                tvTitle.text = choice
                root.setOnClickListener {
                    // The sheet is popped first and the state is read afterwards; if it is no
                    // longer UserDialog, the tap does nothing more.
                    findNavController().popBackStack()

                    val state = viewModel.viewState.value as? StartFusionViewModel.ViewState.UserDialog
                    if (state != null) {
                        // Destructuring takes UserDialog's first two component values in
                        // declaration order.
                        val (word, hash) = state
                        viewModel.startFusion(word, hash, choice)
                    }
                }
            }
        }

        class ChoiceAdapter :
            RecyclerView.Adapter<BindingViewHolder>() {
            var choices: List<String> = listOf()

            fun updateChoices(newChoices: List<String>) {
                this.choices = newChoices
                // notifyDataSetChanged rebinds every row, since each new state replaces the whole
                // list.
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                return BindingViewHolder(
                    NbfSelectionEntryItemBinding.inflate(layoutInflater)
                )
            }

            override fun getItemCount() = choices.size

            override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
                holder.bind(choices[position])
            }
        }

        val adapter = ChoiceAdapter()

        with(binding.rvList) {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // LiveData delivers the current value when observation starts, so a state other than
        // UserDialog at that point closes the activity at once.
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is StartFusionViewModel.ViewState.UserDialog -> adapter.updateChoices(it.choices)
                else -> {
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Looks up the frame that holds the sheet content inside the dialog; without a dialog or
        // that view, the behavior setup is skipped.
        val bottomSheet = dialog?.findViewById<FrameLayout>(
            com.jaldavik.mobile.android.nbfcomponents.R.id.design_bottom_sheet
        ) ?: return

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Together with isHideable false, this blocks back, outside-tap and swipe dismissal, so
        // the sheet leaves only through a row tap or a state change.
        isCancelable = false
        behavior.isFitToContents = true
        behavior.isHideable = false
    }
}
