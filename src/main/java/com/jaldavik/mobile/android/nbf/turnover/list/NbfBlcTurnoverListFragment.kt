/*
 * Shows one account's turnovers as a list of groups under a collapsing header that holds the
 * balance. The view model is built lazily from the account found by args.accountId, and
 * onViewCreated observes its groups, header, account-change and action streams. Actions go through
 * actionDispatcher: search and account details navigate, and everything else goes to
 * TurnoverActionHandler. The host activity must implement AccountContentListFragment.Callbacks,
 * which receives refresh and account-change requests. The activity-scoped
 * AccountsActivityViewModel's refresh event reloads the list, and the view model is started and
 * stopped with onStart and onStop.
 */
package com.jaldavik.mobile.android.nbf.turnover.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldavik.mobile.android.banking.AccountContentListFragment
import com.jaldavik.smob.android.databinding.NbfTurnoverListFragmentBinding

import sf.AccountRepository
import sf.AccountsActivityViewModel
import com.jaldavik.mobile.android.nbf.turnover.list.AccountIdentifierAnimator as AppBarOffsetListener
import sf.NbfBlcTurnoverListFragmentArgs
import sf.NbfBlcTurnoverListFragmentDirections
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.mka.presentation.itemdecorations.SpacingItemDecoration
import sf.TurnoverAction
import sf.TurnoverActionHandler
import sf.TurnoverGroupAdapter
import sf.TurnoverGroupItem
import sf.TurnoverListViewModel
import sf.TurnoverMenuAction
import sf.createTurnoverListViewModel
import androidx.recyclerview.widget.SimpleItemAnimator
import sf.ViewModelLazies
import com.jaldavik.mobile.android.nbf.injectViewModels as viewModelLazy

class NbfBlcTurnoverListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built on first access, which is in onViewCreated, so args is already readable from the
     * fragment arguments.
     */
    val viewModel: TurnoverListViewModel by viewModelLazy {
        AccountRepository.getInstance().findAccount(args.accountId).let {
            createTurnoverListViewModel(it)
        }
    }

    /**
     * Set in onAttach; onAttach throws if the host activity does not implement Callbacks.
     */
    private lateinit var callbacks: AccountContentListFragment.Callbacks
    private var binding: NbfTurnoverListFragmentBinding? = null
    private val requireBinding: NbfTurnoverListFragmentBinding
        get() = binding!!

    /**
     * Kept so that onDestroyView can unregister the same listener instance from the app bar.
     */
    private var appBarListener: AppBarOffsetListener? = null
    private var adapter: TurnoverGroupAdapter? = null

    private val args: NbfBlcTurnoverListFragmentArgs by navArgs()

    /**
     * Gets the id passed in by a clicked TurnoverGroupItem and opens the turnover details for that
     * id within this account.
     */
    private val onAccountClick: (Long) -> Unit = { _id ->
        findNavController().navigate(
            NbfBlcTurnoverListFragmentDirections.actionNbfBlcTurnoverListFragmentToNbfTurnoverDetailsFragment(
                args.accountId,
                _id
            )
        )
    }

    private val transactionHandler: TurnoverActionHandler = TurnoverActionHandler()

    /**
     * Matches event.id against TurnoverMenuAction names, so an id that matches no name falls
     * through to the generic handler.
     */
    private val actionDispatcher: (TurnoverAction) -> Unit = { event ->
        when (event.id) {
            TurnoverMenuAction.SEARCH_TRANSACTIONS.name ->
                findNavController().navigate(
                    NbfBlcTurnoverListFragmentDirections.actionNbfBlcTurnoverListFragmentToNbfTurnoverSearchFragment(
                        args.accountId,
                        true
                    )
                )
            TurnoverMenuAction.ACCOUNT_DETAILS.name -> {
                // Depot accounts get the depot details title, and all other accounts get the
                // account details title.
                val title = if (viewModel.account.isDepot)
                    getString(R.string.titel_depotdetails)
                else
                    getString(R.string.titel_kontodetails)
                findNavController().navigate(
                    NbfBlcTurnoverListFragmentDirections.actionNbfBlcTurnoverListFragmentToNbfAccountDetailsFragment(
                        args.accountId,
                        title
                    )
                )
            }
            else ->
                transactionHandler.handle(event, args.accountId, requireActivity())
        }
    }

    /**
     * Scoped to the activity's ViewModelStore, so this instance is shared with the activity rather
     * than owned by this fragment.
     */
    private val providerLazy =
        ViewModelLazies.lazyViewModel(this, AccountsActivityViewModel::class,
            { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private val provider: AccountsActivityViewModel get() = providerLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NbfTurnoverListFragmentBinding.inflate(inflater, container, false)

        // totalScrollRange is only reliable after layout, so the offset listener is created once
        // the app bar has been laid out.
        requireBinding.ablAccountIdentifier.doOnLayout {
            val appBarListener = AppBarOffsetListener(
                resources,
                requireBinding.ivIcon,
                requireBinding.svAccountBalance,
                requireBinding.ablAccountIdentifier.totalScrollRange,
            )

            this.appBarListener = appBarListener
            requireBinding.ablAccountIdentifier.addOnOffsetChangedListener(appBarListener)
        }

        requireBinding.srlTurnovers.setOnRefreshListener(this)

        // Turning off change animations on a SimpleItemAnimator stops changed rows from
        // cross-fading when items update.
        requireBinding.rvTurnovers.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.nbf_spacing_S),
                    listOf(0)
                )
            )

            (itemAnimator as? SimpleItemAnimator)
                ?.run { supportsChangeAnimations = false }
        }

        requireBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.turnoverGroups.observe(viewLifecycleOwner) { accountTurnovers ->
            adapter = TurnoverGroupAdapter(accountTurnovers.map {
                TurnoverGroupItem(onAccountClick).apply { bind(it) }
            })
            requireBinding.rvTurnovers.setAdapter(adapter)
        }

        viewModel.header.observe(viewLifecycleOwner) {
            requireBinding.tvAccountName.text = it.accountName
            requireBinding.svAccountBalance.setSaldo(it.balance)
            requireBinding.tvReferenceDate.run {
                text = it.referenceDate
                // The reference date row is hidden when the date is null or empty.
                isVisible = !it.referenceDate.isNullOrEmpty()
            }
        }

        viewModel.accountChanged.observe(viewLifecycleOwner) {
            // The emitted value is ignored, and the host is always told about the account from the
            // navigation arguments.
            callbacks.onAccountChanged(args.accountId)
        }

        viewModel.actions.observe(viewLifecycleOwner) { actionDispatcher(it) }

        // A refresh event from the activity-wide model reloads this fragment's turnovers.
        provider.refreshEvent.observe(viewLifecycleOwner) {
            viewModel.reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed and the adapter detached before the binding is cleared, because
        // requireBinding throws once binding is null.
        requireBinding.ablAccountIdentifier.removeOnOffsetChangedListener(appBarListener)
        appBarListener = null
        requireBinding.rvTurnovers.setAdapter(null)
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AccountContentListFragment.Callbacks)
            callbacks = context
        else throw IllegalStateException("Context must implement Callbacks")
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    /**
     * The spinner is hidden straight away, and the actual refresh is left to the host through
     * onAccountChanged.
     */
    override fun onRefresh() {
        requireBinding.srlTurnovers.isRefreshing = false
        callbacks.onAccountChanged(args.accountId)
    }

    override fun onResume() {
        super.onResume()
        // On every resume, scrollLines from the arguments is written into the previous back stack
        // entry's saved state. Nothing is written when there is no previous entry.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.run {
            set("scrolllines", args.scrollLines)
        }
    }
}
