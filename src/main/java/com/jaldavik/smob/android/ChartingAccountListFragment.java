/*
 * Lists every non-excluded account with a switch so the user can pick which accounts a report
 * covers. The fragment and adapter share one mutable list of selected account ids. Switch taps and
 * select-all edit that list, onSaveInstanceState stores it, and applySelection compares it with
 * each account's displayed flag, saves the accounts that differ and asks for account data to be
 * reloaded. The report button applies the selection and then starts IniChartingActivity with the
 * ids as a long array. The starting selection comes from saved state when present, and otherwise
 * from accounts already flagged as displayed.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.smob.android.databinding.RowChartingAccountItemBinding;

import ekenmmmh.H;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import sf.AccountDataStore;
import sf.BankAccount;
import sf.BankAccountViewItem;
import sf.BindingUtil;
import sf.CollectionUtil;
import sf.DataException;
import sf.DataManager;
import sf.ListRowBackgrounds;
import sf.ListRowPosition;
import sf.LongArrays;
import com.jaldavik.smob.android.R;

public class ChartingAccountListFragment
    extends BaseFragment
{

  public static class AccountAdapter
      extends RecyclerView.Adapter
  {

    class AccountViewHolder
        extends RecyclerView.ViewHolder
        implements android.view.View.OnClickListener
    {

      private RowChartingAccountItemBinding binding;

      @Override
      public void onClick(View view) {
        int position = getAdapterPosition();
        BankAccountViewItem account = items.get(position);
        // The switch is toggled in code, and the id list is then updated to match its new state.
        binding.accountListItemSwitch.toggle();
        if (binding.accountListItemSwitch.isChecked()) {
          // selectedIds is a list, so this check keeps an id from being added twice.
          if (!selectedIds.contains(Long.valueOf(account.getAccountId()))) {
            selectedIds.add(Long.valueOf(account.getAccountId()));
          }
        }
        else {
          selectedIds.remove(Long.valueOf(account.getAccountId()));
        }
      }

      public AccountViewHolder(View v) {
        super(v);
        // The binding is created once per holder; bindItem later only swaps the account and the
        // switch state.
        binding = (RowChartingAccountItemBinding) BindingUtil.bind(v);
        v.findViewById(R.id.click_target).setOnClickListener(this);
      }

      /**
       * The drawable is chosen from the row's index and the total row count, so it depends on
       * both.
       */
      public void updateBackground() {
        itemView.setBackground(ListRowBackgrounds.getDrawable(itemView.getContext(),
            ListRowPosition.Companion.forPosition(getBindingAdapterPosition(), getItemCount())));
      }
    }

    private final java.util.List<BankAccountViewItem> items;
    /**
     * The fragment's own list object, edited in place here and read back through getSelectedIds.
     */
    private final List<Long>                           selectedIds;
    private final LayoutInflater                       inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      bindItem((AccountViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
      return inflateViewHolder(parent, position);
    }

    AccountAdapter(List<BankAccount> accounts, List<Long> selected, Context context) {
      items = new ArrayList<BankAccountViewItem>();
      BankAccountViewItem bankAccountViewItem;
      // The update clause adds each wrapped account after the body runs, so items keeps the order
      // of accounts.
      for (Iterator<BankAccount> iterator = accounts.iterator(); iterator.hasNext(); items.add(bankAccountViewItem)) {
        BankAccount bankAccount = iterator.next();
        bankAccountViewItem = new BankAccountViewItem();
        bankAccountViewItem.setAccount(bankAccount);
      }

      selectedIds = selected;
      inflater = LayoutInflater.from(context);
    }

    public AccountViewHolder inflateViewHolder(ViewGroup parent, int position) {
      // Inflated with a null parent, so layout parameters on the row's XML root are not applied.
      View view = inflater.inflate(R.layout.row_charting_account_item, null);
      return new AccountViewHolder(view);
    }

    void toggleSelectAll() {
      // Select-all works as a toggle. Example: with 3 of 3 selected everything is cleared, and
      // with 1 of 3 the two missing ids are added.
      if (selectedIds.size() == items.size()) {
        selectedIds.clear();
      }
      else {
        BankAccountViewItem bankAccountViewItem;
        for (Iterator<BankAccountViewItem> iterator = items.iterator(); iterator.hasNext(); ) {
          bankAccountViewItem = iterator.next();
          if (!selectedIds.contains(Long.valueOf(bankAccountViewItem.getAccountId()))) {
            selectedIds.add(Long.valueOf(bankAccountViewItem.getAccountId()));
          }
        }

      }
      // A full refresh is needed because any switch may have changed.
      notifyDataSetChanged();
    }

    public void bindItem(AccountAdapter.AccountViewHolder holder, int position) {
      BankAccountViewItem bankAccountViewItem = items.get(position);
      holder.binding.setAccount(bankAccountViewItem);
      holder.binding.executePendingBindings();
      // The switch reflects membership in selectedIds, so recycled rows show the correct state.
      holder.binding.accountListItemSwitch.setChecked(selectedIds.contains(bankAccountViewItem.getAccountId()));
      holder.updateBackground();
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    List<Long> getSelectedIds() {
      return selectedIds;
    }
  }

  private AccountAdapter         adapter               = null;
  private RecyclerView           recyclerView;
  /**
   * Non-excluded accounts in DataManager order; both the adapter and applySelection use this list.
   */
  private List<BankAccount>      accountItems          = new ArrayList<BankAccount>();
  View.OnClickListener           reportClickListener   = new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // The selection is written to the accounts before the chart activity starts.
        List<Long> selectedIds = adapter.getSelectedIds();
        applySelection(selectedIds);
        Intent intent = new Intent(getActivity(), IniChartingActivity.class);
        // The Long list is copied into a Long array and then converted to a long array for the
        // intent extra.
        long selectedIdsArray[] = LongArrays.toPrimitive((Long[]) selectedIds.toArray(new Long[selectedIds.size()]));
        intent.putExtra(H.a(6482), selectedIdsArray);
        getActivity().startActivity(intent);
      }
  };

  public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
    menuinflater.inflate(R.menu.select_all, menu);
    super.onCreateOptionsMenu(menu, menuinflater);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_charting_account_list, container, false);
  }

  public void onSaveInstanceState(Bundle state) {
    super.onSaveInstanceState(state);
    long selectedIds[] = CollectionUtil.toLongArray(adapter.getSelectedIds());
    state.putLongArray(H.a(11973), selectedIds);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);
    // A set drops duplicate ids before they are copied into the adapter's list.
    Set selectedIds = new HashSet();
    BankAccount account;
    for (Iterator iterator = DataManager.getInstance().accounts.iterator(); iterator.hasNext(); ) {
      account = (BankAccount) iterator.next();
      // Excluded accounts are left out here, so they cannot be selected, and applySelection never
      // changes them.
      if (!account.isExcluded()) {
        accountItems.add(account);
      }
    }

    if (savedInstanceState != null) {
      // Restored ids take the place of the default selection from displayed flags.
      long selectedIdsArray[] = savedInstanceState.getLongArray("SELECTED_ACCOUNTS");
      if (selectedIdsArray != null) {
        long ids[] = selectedIdsArray;
        int i = ids.length;
        for (int j = 0; j < i; j++) {
          long id = ids[j];
          selectedIds.add(Long.valueOf(id));
        }

      }
    }
    else {
      // On first creation, the selection starts from accounts already flagged as displayed.
      for (Iterator iterator = DataManager.getInstance().accounts.iterator(); iterator.hasNext();) {
        account = (BankAccount) iterator.next();
        if (!account.isExcluded() && account.isDisplayed()) {
          selectedIds.add(account.getId());
        }
      }
    }

    // The adapter needs a list it can edit; copying the set gives one with no duplicates, in the
    // set's iteration order.
    List list = new ArrayList();
    list.addAll(selectedIds);

    // The adapter is created here, and the menu, save and report handlers all read it afterwards.
    adapter = new AccountAdapter(accountItems, list, getActivity());
    recyclerView = (RecyclerView) getView().findViewById(android.R.id.list);
    recyclerView.setHasFixedSize(true);
    RecyclerView.LayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity());
    linearlayoutmanager.setAutoMeasureEnabled(false);
    recyclerView.setLayoutManager(linearlayoutmanager);
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    Button reportButton = (Button) getView().findViewById(R.id.buttonbar_btn1);
    reportButton.setText(R.string.auswertung);
    reportButton.setOnClickListener(reportClickListener);
  }

  public boolean onOptionsItemSelected(MenuItem menuitem) {
    if (menuitem.getItemId() == R.id.select_all) {
      adapter.toggleSelectAll();
      return true;
    }
    else {
      return super.onOptionsItemSelected(menuitem);
    }
  }

  public void reapplySelection() {
    if (adapter == null) return;
    applySelection(adapter.getSelectedIds());
  }

  /**
   * Only accounts whose displayed flag differs from the selection are saved. Example: with [2]
   * selected, hidden account 2 becomes displayed, displayed account 5 becomes hidden, and
   * unchanged accounts are not touched.
   */
  private void applySelection(List<Long> selectedIds) {
    boolean reloadAccountData = false;
    BankAccount tmpAccountViewItem;
    boolean isBeingDisplayed;

    for (Iterator<BankAccount> iterator = accountItems.iterator(); iterator.hasNext();) {
      tmpAccountViewItem = iterator.next();

      isBeingDisplayed = selectedIds.contains(tmpAccountViewItem.getId());

      if (isBeingDisplayed != tmpAccountViewItem.isDisplayed()) {
        tmpAccountViewItem.setDisplayed(isBeingDisplayed);
        try {
          DataManager.getInstance().saveAccount(tmpAccountViewItem, true);
        }
        catch (DataException dataException) {
          // A failed save shows an error dialog, but the loop continues and the reload flag is
          // still set.
          BaseDialogFragment.createErrorDialog(dataException.getError()).show(getActivity().getSupportFragmentManager());
        }

        reloadAccountData = true;

      }

    }

    // One reload request covers all changed accounts, and none is made when nothing changed.
    if (reloadAccountData) {
      AccountDataStore.getInstance().setReloadRequired(true);
    }

  }

}
