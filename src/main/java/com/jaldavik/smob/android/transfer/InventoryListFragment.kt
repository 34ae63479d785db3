/*
 * Shows the standing or recurrent order entries of one account in a swipe-to-refresh list, with an
 * empty state and an add button. The account id and transfer type come from navigation arguments,
 * and the type picks the ListType that configures both the view model and the adapter. While the
 * view is resumed, the fragment collects the view model's items flow. A null value starts
 * refreshContent, which asks the host activity through Callbacks to run the HKCSB or HKCDB
 * request. onRefreshContentFinished then reloads local items or shows an error bottom sheet.
 */
package com.jaldavik.smob.android.transfer

import android.content.Context
import android.content.res.Resources.NotFoundException
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.databinding.InventoryListFragmentBinding
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes.TransferType
import com.jaldavik.smob.android.model.UeberweisungBestand
import com.jaldavik.smob.android.transfer.InventoryListAdapter.ItemClickListener
import com.jaldavik.smob.android.transfer.InventoryListViewModel.ListType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class InventoryListFragment : Fragment(R.layout.inventory_list_fragment), ItemClickListener,
    OnRefreshListener {

    @Suppress("SpellCheckingInspection")
    interface Callbacks {
        fun executeHKCSB(mKonto: Konto?)
        fun executeHKCDB(mKonto: Konto?)
        fun onCreateNewEntryClicked(idAccount: Long, transferType: TransferType)
        fun onInventoryEntryClicked(idAccount: Long, data: TransferData)
    }

    companion object {

        /**
         * A no-op implementation used while detached, so calls made before onAttach or after
         * onDetach are dropped instead of needing null checks.
         */
        private val CALLBACKS = object : Callbacks {

            override fun executeHKCSB(mKonto: Konto?) =
                Unit

            override fun executeHKCDB(mKonto: Konto?) =
                Unit

            override fun onCreateNewEntryClicked(idAccount: Long, transferType: TransferType) =
                Unit

            override fun onInventoryEntryClicked(idAccount: Long, data: TransferData) =
                Unit
        }
    }

    private val binding: InventoryListFragmentBinding by viewBinding()

    /**
     * viewDependencies
     */
    private val args: InventoryListFragmentArgs by navArgs()
    private var callbacks: Callbacks = CALLBACKS
    private lateinit var containerView: ViewGroup
    private lateinit var containerEmpty: ViewGroup
    private lateinit var containerContent: ViewGroup
    private lateinit var recyclerView: RecyclerView
    private lateinit var addButton: Button
    private lateinit var emptyText: TextView
    private lateinit var bestandTitle: TextView
    internal lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * logic dependencies
     */
    internal val coreLogic: InventoryListViewModel by viewModels {
        // The view model is built from the lazily resolved account and listType. If the account
        // lookup returned null, the !! throws a NullPointerException on first access.
        DelegateViewModelFactory(
            InventoryListViewModel::class.java
        ) { account?.let { InventoryListViewModel(it, listType) }!! }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Callbacks. Any other context fails fast here instead of failing
        // later when a callback is used.
        if (context is Callbacks) {
            callbacks = context
        } else {
            throw IllegalStateException("Activity must implement fragment's callbacks.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Falls back to the no-op callbacks so the detached activity is no longer referenced.
        callbacks = CALLBACKS
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                coreLogic.itemsFlow.collect { entries ->
                    when {
                        // Null means nothing has been loaded yet, so a non-forced, undelayed fetch
                        // starts. Any list, even an empty one, is rendered directly.
                        entries == null -> refreshContent(forceRefresh = false, delay = false)
                        else -> showContent(entries)
                    }
                }
            }
        }
        errorHandler.errorEvent.observeWithErrorBottomsheet(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner so it does not keep running while the fragment is not in the
        // foreground.
        refreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        // A user swipe forces a remote reload. The automatic load in onViewCreated does not force
        // one.
        refreshContent(forceRefresh = true, delay = false)
    }

    override fun onItemClicked(item: UeberweisungBestand) {
        // Forwards the account id and the tapped entry's transfer data to the host for navigation.
        callbacks.onInventoryEntryClicked(coreLogic.account.id, item.transferData)
    }

    private fun initViews() {
        containerView = binding.viewContainer
        containerEmpty = binding.emptyContainer
        containerContent = binding.contentContainer
        addButton = binding.contentAddButton
        recyclerView = binding.contentList
        emptyText = binding.emptyText
        bestandTitle = binding.contentTitle
        refreshLayout = binding.swipeRefresh

        (requireActivity() as? BaseFragmentActivity)?.apply {
            title = getString(R.string.nbf_inventory_list_toolbar_from, coreLogic.account.accountName)
            setSubTitle(IbanFormatter.format(account!!.iban))
        }

        refreshLayout.setOnRefreshListener(this)

        with(addButton) {
            // Text comes from the view model. The button stays hidden until showContent applies
            // isCreateGVAllowed.
            setText(coreLogic.emptyListBtnId)
            setOnClickListener {
                // showWarnings returns true when it showed a dialog, and in that case creating a
                // new entry is blocked.
                if (!showWarnings()) {
                    callbacks.onCreateNewEntryClicked(coreLogic.account.id, coreLogic.createTransferType)
                }
            }
            visibility = View.GONE
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(activity)
            adapter = listAdapter
            setHasFixedSize(true)
        }

        emptyText.setText(coreLogic.emptyListMsgId)
        bestandTitle.setText(coreLogic.headerId)
    }

    internal fun showContent(list: List<UeberweisungBestand>) {
        // Makes the activity re-evaluate its options menu now that data has arrived.
        requireActivity().invalidateOptionsMenu()
        listAdapter.setItems(list)
        // container
        containerView.isVisible = true
        // Exactly one of the two containers is shown. For example, a list of 0 items shows the
        // empty text, and a list of 3 shows the list.
        containerEmpty.isVisible = list.isEmpty()
        containerContent.isVisible = !list.isEmpty()
        // add-button
        addButton.isVisible = coreLogic.isCreateGVAllowed
    }

    /**
     * load this lists' data
     */
    internal fun refreshContent(forceRefresh: Boolean, delay: Boolean) {
        // The whole container is hidden while loading. showContent makes it visible again.
        containerView.isVisible = false
        lifecycleScope.launch {
            // When the view model invokes this block, swipe is disabled and the request goes to
            // the host according to listType.
            coreLogic.fetchRemoteItems(forceRefresh, delay) {
                refreshLayout.isEnabled = false
                // remote fetch
                when (listType) {
                    // StandingOrders map to HKCSB and RecurrentOrders to HKCDB. No other ListType
                    // triggers a remote call.
                    ListType.StandingOrders -> callbacks.executeHKCSB(account)
                    ListType.RecurrentOrders -> callbacks.executeHKCDB(account)
                    else -> Unit
                }
            }
        }
    }

    @JvmOverloads
    fun onRefreshContentFinished(isSuccess: Boolean, errResId: Int? = null) {
        // Re-enables the swipe that refreshContent's block disabled, and stops any running
        // spinner.
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        if (isSuccess) {
            coreLogic.fetchLocalItems()
        } else {
            // A null errResId gives a null message. An id that is not found falls back to the
            // generic failure text. The result is wrapped as MkaError.Unknown for the bottom
            // sheet.
            val errString = try {
                errResId?.let { getString(it) }
            } catch (e: NotFoundException) {
                getString(R.string.unknown_failure) // fallback message
            }
            errorHandler.onError(MkaError.Unknown(errString))
        }
    }

    /**
     * visible warnings, should the account's tan be not up to date or a mobile tan is used, block creation
     *
     * @return `true` if a warning was shown
     */
    private fun showWarnings(): Boolean {

        // Collects all warning texts so that a single dialog shows them together.
        val stb = StringBuffer()
        val showGeneralTBMobileInfo = TransferUtils.isSmsTanWarningNeeded(coreLogic.account)
        if (showGeneralTBMobileInfo) {
            stb.append(getString(R.string.mobile_tan_popup))
            stb.append("\n")
        }
        // For example, if both the SMS-tan warning and the parameter refresh apply, one dialog
        // shows both texts separated by a newline and the method returns true. If neither applies,
        // no dialog is shown and the method returns false.
        var show = showGeneralTBMobileInfo
        if (account!!.isAccountParameterRefreshRequired) {
            stb.append(getString(R.string.sepa_msg_daten_hinterlegen))
            show = true
        }

        if (show) {
            // The title is resolved from the application context, and the dialog is shown on the
            // activity's fragment manager.
            BaseDialogFragment.createInfoDialog(
                SFApplication.getContext().getString(R.string.dialog_title_info), stb.toString()
            ).show(requireActivity().supportFragmentManager)
        }
        return show
    }

    /**
     * keep track of internal vars
     */
    // account
    internal val account: Konto? by lazy {
        // Looks up the account by the navigation argument. When none is found the activity is
        // finished, but this property still holds null.
        DataManager.getInstance().getKonto(args.accountId).also { if (it == null) requireActivity().finish() }
    }

    // list type
    private val transferTypeInt by lazy { args.transferType.also { if (it <= -1) requireActivity().finish() } }
    /**
     * Only HKCSB and HKCDB are supported. Any other TransferType throws when the property is first
     * read.
     */
    internal val listType: ListType by lazy {
        when (TransferType.values()[transferTypeInt]) {
            TransferType.HKCSB -> ListType.StandingOrders
            TransferType.HKCDB -> ListType.RecurrentOrders
            else -> throw Exception(app.strings.O.a(3946) + TransferType.values()[transferTypeInt].name + ") not handled")
        }
    }

    // list
    private val listAdapter by lazy { InventoryListAdapter(requireContext(), listType, this) }

    /**
     * Injected through Koin. The same handler is observed in onViewCreated and fed in
     * onRefreshContentFinished.
     */
    private val errorHandler: ErrorBottomSheetHandler by inject()
}
