/*
 * Shows visible accounts grouped in a list, with a total-balance block above and below it, fed by
 * a flow of accounts with their settings. getView inflates the binding, builds the groups adapter
 * tied to the fragment's view lifecycle, and starts collecting the observe use case fetched from
 * the global Koin context. Each emission goes to the suspending onData, which drops invisible
 * accounts, picks the view state, computes totals and passes the rest to the adapter. onData reads
 * the binding that getView sets, so it must not run before getView.
 */
package com.jaldavik.mobile.android.hybridbanking.account.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.base.widgets.WidgetData
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHybridAccountsWithSettingsUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.widgets.Widget
import com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class HybridAccountListWidget(
  private val fragment: Fragment,
  private val mode: HybridAccountsListMode,
  private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase,
  private val getGroupExpandedStateUseCase: GetGroupExpandedStateUseCase,
  private val saveGroupExpandedStateUseCase: SaveGroupExpandedStateUseCase,
  private val iconLoader: MkaIconLoader,
) : Widget<WidgetData>() {
  /**
   * Repository whose init and refresh do nothing.
   */
  class NothingRepository : Repository<WidgetData>() {
    override fun init() {}
    override fun refresh() {}
  }

  override fun getLayoutId() = R.layout.nbf_account_list

  private lateinit var binding: NbfAccountListBinding

  override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
    binding = NbfAccountListBinding.inflate(
      inflater,
      parent,
      false,
    )

    // Both the adapter's scope and the collection below use the view lifecycle, so they are
    // cancelled when the fragment's view is destroyed.
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val adapter = HybridAccountGroupsAdapter(
      viewLifecycleOwner.lifecycleScope,
      mode,
      iconLoader,
      hybridAccountsSortingUseCase,
      getGroupExpandedStateUseCase,
      saveGroupExpandedStateUseCase
    ).apply {
      binding.rvAccounts.run {
        layoutManager = LinearLayoutManager(fragment.requireContext())
        setupWithRecyclerView(this)
      }
    }

    fragment.viewLifecycleOwner.lifecycleScope.launch {
      val observeHybridAccountsWithSettingsUseCase = GlobalContext.get()
        .get<ObserveHybridAccountsWithSettingsUseCase>()
      // collectLatest cancels an unfinished onData when a newer list arrives, so only the latest
      // list completes its view updates.
      observeHybridAccountsWithSettingsUseCase.execute(true)
        .collectLatest { onData(adapter, it) }
    }

    return binding.root
  }

  suspend fun onData(
    adapter: HybridAccountGroupsAdapter,
    accounts: List<HybridAccountWithSetting>,
  ) {
    val filteredAccounts = accounts
      .filter { !it.accountSetting.isInvisible }

    binding.root.visibility = View.VISIBLE

    // Child 0 when accounts exist but all are invisible, 1 when there are none at all, 2
    // otherwise; e.g. three accounts, all invisible, gives 0.
    binding.vfAccountWidget.displayedChild = when {
      filteredAccounts.isEmpty() && accounts.isNotEmpty() -> 0
      accounts.isEmpty() -> 1
      else -> 2
    }

    // Sums the EUR balances of visible accounts not excluded from the total, skipping null
    // balances; ifEmpty supplies ZERO so reduce does not throw on an empty list. Balances 10, null
    // and 5 give 15.
    val totalIncluded = filteredAccounts
      .filter { !it.accountSetting.isExcludedFromTotalBalance }
      .mapNotNull { it.account.balanceEUR }
      .ifEmpty { listOf(Amount.ZERO) }
      .reduce { acc, next -> acc + next }
      .toDisplayAmount()

    // The count serves both as the plural quantity and as the format argument.
    val countExcluded = filteredAccounts.count { it.accountSetting.isExcludedFromTotalBalance }
    val totalExcluded = fragment.resources.getQuantityString(
      R.plurals.nbf_accounts_excluded_from_balance_count,
      countExcluded,
      countExcluded
    )
    val countWithoutBalance = filteredAccounts.count { it.account.balanceEUR == null }
    val totalWithoutBalance = fragment.resources.getQuantityString(
      R.plurals.nbf_accounts_without_balance_count,
      countWithoutBalance,
      countWithoutBalance
    )
    // Header and footer get identical values.
    binding.clTotalHeader.setupTotal(
      filteredAccounts, countExcluded, totalIncluded, totalExcluded, countWithoutBalance, totalWithoutBalance
    )
    binding.clTotalFooter.setupTotal(
      filteredAccounts, countExcluded, totalIncluded, totalExcluded, countWithoutBalance, totalWithoutBalance
    )

    // In Display mode the loading-finished callback runs after every emission, not only the first.
    adapter.updateGroups(fragment.requireContext(), filteredAccounts)
    (mode as? HybridAccountsListMode.Display)?.onLoadingFinished?.invoke()
  }

  private fun NbfAccountListWidgetTotalBinding.setupTotal(
    filteredAccounts: List<HybridAccountWithSetting>,
    countExcluded: Int,
    totalIncluded: String,
    totalExcluded: String,
    countWithoutBalance: Int,
    totalWithoutBalance: String,
  ) {
    // Hidden when every visible account is excluded; e.g. four visible and four excluded hides it,
    // and no visible accounts hides it too.
    clTotalContainer.isVisible = filteredAccounts.size > countExcluded
    svTotalSaldo.setSaldo(totalIncluded)

    tvTotalExcluded.isVisible = countExcluded > 0
    tvTotalExcluded.text = totalExcluded

    // this. is needed because the parameter of the same name shadows the binding's view.
    this.totalWithoutBalance.isVisible = countWithoutBalance > 0
    this.totalWithoutBalance.text = totalWithoutBalance
  }

  /**
   * The base-class hook stays empty because data arrives through the flow collected in getView.
   */
  override fun onData(data: WidgetData) {}
}
