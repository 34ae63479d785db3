/*
 * Shows the user's transfer templates in a list, and either hands a tapped template back to the
 * previous screen or opens it for editing. onViewCreated builds the adapter, wires
 * swipe-to-refresh and observes the view model's state and error streams. Each new state pushes
 * the template list into the adapter and shows or dismisses a progress dialog. The
 * getChooseFromTemplates navigation argument picks the tap behaviour, and create or edit screens
 * started through activityLauncher reload the list when they finish with RESULT_OK. The binding
 * and adapter exist only between onCreateView and onDestroyView.
 */
package com.jaldavik.smob.android.transfer.template.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTemplateListFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.ProgressDialog
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation.NbfTemplateListFragmentArgs
import com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation.TemplateListViewModel as NbfTemplateListViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation.TemplateListViewState as TemplateListState
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.ToolbarListener as ToolbarHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import sf.TemplateListAdapter

class NbfTemplateListFragment : Fragment() {

    private val viewModel: NbfTemplateListViewModel by viewModel()
    private val navArgs: NbfTemplateListFragmentArgs by navArgs()
    private var progressDialog: ProgressDialog? = null
    private var binding: MkbTemplateListFragmentBinding? = null
    private var adapter: TemplateListAdapter? = null
    private val dateTimeFormatter: SFDateTimeFormatter by inject()
    private val legacyDependencies: LegacyDependencies by inject()
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Reload the templates once the started screen reports success
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadData(false)
            }
        }

    private fun getTemplateIntents(): LegacyDependencies {
        return legacyDependencies
    }

    private fun getDateFormatter(): SFDateTimeFormatter {
        return dateTimeFormatter
    }

    private fun getArgs(): NbfTemplateListFragmentArgs {
        return navArgs
    }

    private fun getBinding(): MkbTemplateListFragmentBinding {
        // Throws outside the view lifecycle, that is before onCreateView assigns the binding or
        // after onDestroyView clears it.
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        MkbTemplateListFragmentBinding.inflate(inflater).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.activity as? ToolbarHost)?.updateToolbar(navigationIcon = ToolbarHost.NavigationIcon.BACK)
        val binding = getBinding()
        // The chooseFromTemplates flag is passed to the adapter and is also checked again in
        // onTemplateClick.
        val adapter = TemplateListAdapter({ onTemplateClick(it) }, { onCreateNewTemplateClick() }, getArgs().getChooseFromTemplates(), getDateFormatter())
        this.adapter = adapter
        val recyclerView = binding
            .rvTemplateList
            .apply {
                layoutManager =
                    LinearLayoutManager(requireContext())
                this.adapter = adapter
            }
        binding.srlTemplateList.apply {
            setOnRefreshListener { onRefresh(binding) }
        }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // onStateChanged never runs after binding and adapter are nulled.
        viewModel.viewStateObservable.observe(viewLifecycleOwner) { state ->
            onStateChanged(recyclerView, state)
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
    }

    private fun onRefresh(binding: MkbTemplateListFragmentBinding) {
        viewModel.loadData(false)
        // The swipe spinner is cleared as soon as the reload is requested, so any loading
        // indicator comes from the progress dialog in onStateChanged.
        binding.srlTemplateList.isRefreshing = false
    }

    private fun onStateChanged(rvTemplateList: RecyclerView, state: TemplateListState) {
        adapter?.updateItems(state.templateList)
//           Loading dialog
        if (state.loadingState) {
            // Dismissing the current dialog first keeps repeated loading states from stacking
            // dialogs, because each one creates a new dialog that replaces the stored reference.
            progressDialog?.dismiss()
            ProgressDialog.create(
                requireContext(),
                viewLifecycleOwner,
                R.string.mkb_templates_progress_dialog,
            ).also { dialog ->
                dialog.show()
                progressDialog = dialog
            }
        } else {
            progressDialog?.dismiss()
        }
        // Runs for every state, loading included, so the list is visible even while the dialog is
        // shown.
        rvTemplateList.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before binding is set to null, because getBinding throws once it is cleared.
        // Detaching also releases the adapter from the RecyclerView.
        getBinding().rvTemplateList.adapter = null
        this.adapter = null
        this.binding = null
    }

    private fun onTemplateClick(template: Template) {
        if (getArgs().getChooseFromTemplates()) {
            findNavController().apply {
                // The result is stored on the previous back stack entry before popping, so that
                // screen can read it under KEY_TEMPLATE_DATA when it resumes. Without a previous
                // entry nothing is stored, but the pop still runs.
                previousBackStackEntry?.savedStateHandle?.set(
                    KEY_TEMPLATE_DATA,
                    SharedBankTransferData.fromTemplate(template),
                )
            }.popBackStack()
        } else getTemplateIntents().getEditTemplateIntent(template).also(activityLauncher::launch)
    }

    private fun onCreateNewTemplateClick() {
        // Launched through activityLauncher, so a RESULT_OK from the create screen reloads the
        // list.
        getTemplateIntents().getCreateTemplateIntent().also(activityLauncher::launch)
    }

    companion object {
        private const val KEY_TEMPLATE_DATA = "KEY_TEMPLATE_DATA"
    }
}
