/*
 * Shows an account's available amount, credit limit and attachable amount, using a view model
 * built for the account id passed in the navigation arguments. When the view model's state is
 * empty, every amount row is hidden behind a no-data message; otherwise the rows are filled, and
 * any row whose value is null or empty is hidden. A separate progress stream opens and closes a
 * progress dialog, and errors go to an error bottom sheet. A menu provider limits the toolbar to
 * the refresh item, which asks the view model to reload.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.availableamount

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfMkaAmountAvailableFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfMkaAmountAvailableFragment : Fragment(R.layout.nbf_mka_amount_available_fragment) {

  private val args: NbfMkaAmountAvailableFragmentArgs by navArgs()
  /**
   * The view model is created with the account id from args, so the navigation arguments must be
   * readable when viewModel is first accessed.
   */
  private val viewModel: NbfAccountDetailAmountAvailableViewModel by viewModel {
    parametersOf(args.accountId)
  }
  private val binding by viewBinding<NbfMkaAmountAvailableFragmentBinding> { }
  /**
   * Holds the progress dialog currently shown, so the next progress value can dismiss it before it
   * opens another one.
   */
  private var dialog: ProgressDialog? = null
  // only these menu items stay visible in this screen
  private val menuEntries: List<Int> = listOf(R.id.MenuAktualisieren)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupMenu()
    viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
      if (viewState is ViewState.Empty) {
        binding.tvNoData.visibility = View.VISIBLE
        binding.tvNbfRefreshData.visibility = View.GONE
        binding.llNbfAmountAvailable.visibility = View.GONE
        binding.llNbfCreditLimit.visibility = View.GONE
        binding.llNbfAttachableAmount.visibility = View.GONE
      } else if (viewState is ViewState.Data) {
        setTextViews(viewState)
      }
    }

    viewModel.progress.observe(viewLifecycleOwner) { visible ->
      dialog?.dismiss()
      if (visible != null && visible) {
        dialog = ProgressDialog.create(
          requireContext(),
          viewLifecycleOwner,
          R.string.nbf_progress_bottom_sheet_title_default
        ).also {
          it.show()
        }
      }
    }
    viewModel.errorEvent.observeWithErrorBottomsheet(this)
  }

  private fun setTextViews(viewState: ViewState.Data) {
    // Each row is shown only for a non-empty value, so a null credit limit hides that row while
    // the other rows stay.
    binding.llNbfAmountAvailable.visibility = if (viewState.amountAvailable.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.llNbfCreditLimit.visibility = if (viewState.creditLimit.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.llNbfAttachableAmount.visibility =
      if (viewState.attachableAmount.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvNbfAttachableAmountValue.text = viewState.attachableAmount
    binding.tvNbfCreditLimitValue.text = viewState.creditLimit
    binding.tvNbfAmountAvailableValue.text = viewState.amountAvailable
    // The refresh timestamp string is passed into the format resource as its argument.
    binding.tvNbfRefreshData.text = getString(R.string.hksal_last_refresh, viewState.refreshTimestamp)
    binding.tvNoData.visibility = View.GONE
    binding.tvNbfRefreshData.visibility = View.VISIBLE
  }

  /*
  * Adds the refresh menu and hides every item that is not in menuEntries.
  * */
  private fun setupMenu() {
    (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.refresh, menu)
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.MenuAktualisieren) {
          viewModel.refreshData()
          return true
        }
        return false
      }

      override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // Every item in the host's menu, not only the inflated refresh item, is hidden unless its
        // id is in menuEntries.
        for (i in 0 until menu.size()) {
          menu.getItem(i).let {
            it.isVisible = menuEntries.contains(it.itemId)
          }
        }
      }
    }, viewLifecycleOwner)
  }
}
