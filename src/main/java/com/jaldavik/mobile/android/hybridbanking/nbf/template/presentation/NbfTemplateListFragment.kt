/*
 * Lists the user's templates and serves two modes chosen by the navArgs flag chooseFromTemplates:
 * picking one template to prefill a bank transfer, or managing templates through create and edit
 * screens. The ViewModel's view state drives the adapter's list and a progress dialog. The
 * SearchView filters the adapter locally on each text change. A sorting bottom sheet returns its
 * choice through a fragment result. Create and edit share one activity-result launcher whose
 * RESULT_OK triggers a reload.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.template.util.TemplateSortingOrder
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.presentation.utils.KeyboardStateListener
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTemplateListFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment, in welchem alle vorhanden Vorlagen des Nutzers angezeigt werden
 */
class NbfTemplateListFragment : Fragment(R.layout.mkb_template_list_fragment) {

    private val viewModel: TemplateListViewModel by viewModel()
    /**
     * chooseFromTemplates switches between pick mode (return the template and go back) and manage
     * mode (open the editor, show the new-template button).
     */
    private val navArgs: NbfTemplateListFragmentArgs by navArgs()
    private val sfDateTimeFormatter: SFDateTimeFormatter by inject()
    private val legacyDependencies: LegacyDependencies by inject()
    /**
     * Holds the last shown progress dialog so a later view state with loadingState false can
     * dismiss it.
     */
    private var dialog: ProgressDialog? = null

    /**
     * On view destruction the adapter is detached from the RecyclerView and the field is cleared,
     * so the adapter does not outlive the view.
     */
    private val binding: MkbTemplateListFragmentBinding by viewBinding(
        onViewDestroyed = {
            it.rvTemplateList.adapter = null
            templateListAdapter = null
        }
    )
    /**
     * Null outside the view lifecycle, hence the safe calls wherever it is used.
     */
    private var templateListAdapter: TemplateListAdapter? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started; create and edit both launch through it.
     */
    private val createTemplateResultHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, such as a cancelled editor, leaves the current list
            // untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadData(false)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update toolbar
        (activity as? ToolbarListener)?.updateToolbar(
            navigationIcon = ToolbarListener.NavigationIcon.BACK
        )

        // The adapter calls back into onTemplateClick for a tapped template and into
        // showBottomSheet for its sorting control.
        templateListAdapter = TemplateListAdapter(
            ::onTemplateClick,
            ::showBottomSheet,
            sfDateTimeFormatter
        )

        // Configure SearchView
        configureSearchView()

        // Configure SwipeRefreshLayout
        binding.srlTemplateList.setOnRefreshListener { refreshData() }

        // Configure RecyclerView
        binding.rvTemplateList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = templateListAdapter
        }

        // Observe view state and display list and loading indicator accordingly
        viewModel.viewStateObservable.observe(viewLifecycleOwner) { viewState ->
            templateListAdapter?.templateList = viewState.templateList
            // Each emitted state either shows a new progress dialog or dismisses the stored one.
            if (viewState.loadingState) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.mkb_templates_progress_dialog
                ).also { it.show() }
            } else {
                dialog?.dismiss()
            }
            binding.rvTemplateList.visibility = View.VISIBLE
        }

        // In pick mode the new-template button stays hidden.
        binding.btnNewTemplate.visibility = if (!navArgs.chooseFromTemplates) View.VISIBLE else View.GONE
        binding.btnNewTemplate.setOnClickListener { onCreateNewTemplateClick() }
        if (!navArgs.chooseFromTemplates) {
            // Only attached in manage mode; the listener also controls the button and the bottom
            // navigation bar.
            initKeyboardStateListener()
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(this@NbfTemplateListFragment)
        // Registered on parentFragmentManager, the same manager showBottomSheet uses to show the
        // sheet, with the sheet's TAG as the request key.
        setFragmentResultListener(ChooseTemplateSortingOrderSheetFragment.TAG) { _, bundle ->
            val selectedOrder = bundle.getSerializable(ChooseTemplateSortingOrderSheetFragment.KEY_ORDER) as TemplateSortingOrder
            // The adapter's sorting marker is updated only when the ViewModel reports that the
            // order was accepted.
            if (viewModel.changeSelectedOrder(selectedOrder)) {
                templateListAdapter?.selectedSorting = selectedOrder
            }
        }
    }

    /**
     * The sheet is opened with the current order so it can mark it as selected.
     */
    private fun showBottomSheet() {
        // Show sort order bottom sheet
        ChooseTemplateSortingOrderSheetFragment(
            viewModel.selectedSortingOrder
        ).show(parentFragmentManager, "TAG_TEMPLATE_SORTING_BOTTOM_SHEET")
    }

    private fun initKeyboardStateListener() =
        createKeyboardStateListener()?.attach()

    /**
     * Returns null when there is no view yet, so the safe call in initKeyboardStateListener
     * attaches nothing.
     */
    private fun createKeyboardStateListener(): KeyboardStateListener? =
        view?.let {
            object : KeyboardStateListener(it) {
                override fun onKeyboardStateChange(keyboardState: KeyboardStateListener.KeyboardState) {
                    // Bottom navigation is shown only while the keyboard is hidden; opening the
                    // keyboard hides it.
                    activity
                        ?.findViewById<View>(com.jaldavik.mobile.android.hybridbanking.R.id.bnv_navigation)
                        ?.visibility =
                        if (keyboardState == KeyboardStateListener.KeyboardState.KEYBOARD_STATE_HIDDEN) View.VISIBLE else View.GONE
                    // For example, with the keyboard hidden and chooseFromTemplates false the
                    // button is VISIBLE; with either condition failing it is GONE.
                    binding.btnNewTemplate.visibility =
                        if (keyboardState == KeyboardStateListener.KeyboardState.KEYBOARD_STATE_HIDDEN && !navArgs.chooseFromTemplates) View.VISIBLE else View.GONE
                }
            }
        }

    private fun refreshData() {
        // Clearing the query also resets the adapter filter through onQueryTextChange, so the
        // reloaded list is shown unfiltered.
        binding.svSearch.setQuery("", true)
        viewModel.loadData(false)
        // The swipe spinner is stopped at once; loading progress is shown by the dialog driven
        // from the view state.
        binding.srlTemplateList.isRefreshing = false
    }

    private fun configureSearchView() {
        // Gaining focus explicitly requests the soft keyboard for the focused field.
        binding.svSearch.setOnQueryTextFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v.findFocus(), InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Filtering already happens on every change, so submitting only closes the
                // keyboard; returning true marks the event as handled.
                binding.svSearch.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                templateListAdapter?.filter?.filter(newText)
                return true
            }
        })
    }

    /**
     * In pick mode the template goes back to the previous screen; otherwise it opens the editor.
     */
    private fun onTemplateClick(template: Template) {
        if (navArgs.chooseFromTemplates) {
            // User clicked on a template to fill out the wire transfer form automatically
            val navController = findNavController()
            // The data is written to the previous back stack entry's SavedStateHandle under
            // KEY_TEMPLATE_DATA before popping; without a previous entry nothing is stored but the
            // pop still runs.
            navController.previousBackStackEntry?.savedStateHandle
                ?.set(KEY_TEMPLATE_DATA, SharedBankTransferData.fromTemplate(template))
            navController.popBackStack()
        } else {
            // Using the shared launcher means a successful edit reloads the list.
            createTemplateResultHandler.launch(legacyDependencies.getEditTemplateIntent(template))
        }
    }

    private fun onCreateNewTemplateClick() {
        createTemplateResultHandler.launch(legacyDependencies.getCreateTemplateIntent())
    }

    companion object {
        /**
         * Key under which the chosen template's transfer data is handed to the previous screen.
         */
        const val KEY_TEMPLATE_DATA = "KEY_TEMPLATE_DATA"
    }
}
