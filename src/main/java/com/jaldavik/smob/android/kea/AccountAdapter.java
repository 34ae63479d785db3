/*
 * RecyclerView adapter that lists accounts, each with a switch to select it. It tracks the
 * selection as adapter positions in mSelectedPositions. setData chooses the initial selection from
 * stored positions, from the accounts handed in through setNewAccounts, or from each account's own
 * flags. Accounts with alreadyExists set are shown with their switch hidden, an info icon and
 * dimmed text, and setSelected never changes them. Every change to the selection from a user or a
 * toggle ends in callback.onSelectionChanged().
 */
package com.jaldavik.smob.android.kea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.nbf.accountlistwidget.model.AccountData;
import com.jaldavik.mobile.android.widgets.repositories.account.Account;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.databinding.NbfAccountListEntryContentBinding;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.view.AccountListEntry;

import hbci.parser.groups.Saldo1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.strings.StringTable;

/**
 * This adapter supplies the list of the accounts
 * with a check box to select.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {

    /**
     * This context inflates the rows and resolves colors and strings.
     */
    private final Context mContext;

    /**
     * The positions in mSelectedPositions index into this list, and setData replaces it as a
     * whole.
     */
    private List<KeaAccount> mData = new ArrayList<>();
    /**
     * This list holds positions, not accounts. After setData with stored positions it is the
     * caller's own list object.
     */
    private List<Integer> mSelectedPositions = new ArrayList<>();
    /**
     * Read only by the next setData. When it is non-empty and no stored positions are given, it
     * decides the selection.
     */
    private List<KeaAccount> mNewAccounts;
    /**
     * Index of the first account whose alreadyExists flag is false, or -1. It stays -1 when
     * setData restores stored positions.
     */
    private int mPositionOfFirstNewAccount;

    private final AccountAdapterCallback callback;


    public AccountAdapter(Context context, AccountAdapterCallback callback) {
        super();
        this.callback = callback;
        mContext = context;
    }


    @Override
    public AccountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater
                .from(mContext)
                .inflate(R.layout.account_list_item_switch_balance, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Selection sources are tried in order: stored positions, then new accounts, then preselection
     * by type.
     */
    public void setData(List<KeaAccount> accounts, List<Integer> storedSelectedPositions) {
        mPositionOfFirstNewAccount = -1;
        mData = accounts;
        mSelectedPositions.clear();
        if (storedSelectedPositions != null) {
            mSelectedPositions = storedSelectedPositions;
        } else if (mNewAccounts != null && mNewAccounts.size() > 0) {
            selectNewAccounts(accounts);
        } else {
            selectAccountsByType(accounts);
        }
        // The rows are refreshed before the callback, so a listener sees the new selection already
        // shown.
        notifyDataSetChanged();


        callback.onSelectionChanged();
    }


    /**
     * The condition reduces to alreadyExists or isPreselected(). For example, the accounts
     * [existing, new preselected, new plain] give the selection [0, 1] and a first new position of
     * 1.
     */
    private void selectAccountsByType(List<KeaAccount> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            Konto konto = accounts.get(i).getAccount();
            if (konto.alreadyExists || (!konto.alreadyExists && konto.isPreselected())) {
                // select accounts that are kea accounts
                mSelectedPositions.add(i);
            }

            if (!konto.alreadyExists && mPositionOfFirstNewAccount == -1) {
                // handle the store position of new account
                mPositionOfFirstNewAccount = i;
            }
        }
    }


    /**
     * Each existing account and each new account equal to one in mNewAccounts is selected. For
     * [existing, A, B] with mNewAccounts [B], the selection is [0, 2].
     */
    private void selectNewAccounts(List<KeaAccount> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            Konto konto = accounts.get(i).getAccount();
            for (KeaAccount newAccount : mNewAccounts) {
                // The contains check stops an existing account from being added once per entry in
                // mNewAccounts.
                if ((konto.alreadyExists || (!konto.alreadyExists && newAccount.getAccount().equals(konto)))
                        && !mSelectedPositions.contains(i)) {
                    // select new accounts and all kea accounts
                    mSelectedPositions.add(i);
                }

                // This test does not depend on newAccount, so repeating it in the inner loop
                // yields the same index.
                if (!konto.alreadyExists && mPositionOfFirstNewAccount == -1) {
                    // handle the store position of new account
                    mPositionOfFirstNewAccount = i;
                }
            }
        }
    }


    /**
     * Returns -1 when every account already exists or the selection was restored.
     */
    public int getPositionOfFirstNewAccount() {
        return mPositionOfFirstNewAccount;
    }


    /**
     * Existing accounts are skipped, so any selection they already hold survives a deselect-all.
     */
    public void toggleAccounts(boolean select) {
        for (int i = 0; i < mData.size(); i++) {
            Konto konto = mData.get(i).getAccount();
            if (konto.alreadyExists) {
                // don't (un)select kea accounts
                continue;
            }
            setSelected(i, select);
        }

        notifyDataSetChanged();


        callback.onSelectionChanged();
    }


    /**
     * Returns true for an empty list, or when every account already exists.
     */
    public boolean areAllSelected() {
        for (int i = 0; i < mData.size(); i++) {
            Konto konto = mData.get(i).getAccount();
            if (konto.alreadyExists) {
                // don't count kea accounts in the selection-numbers
                continue;
            }
            if (!mSelectedPositions.contains(i)) {
                return false;
            }
        }
        return true;
    }


    /**
     * This is the live list, not a copy, so a caller can keep it and pass it back to setData.
     */
    public List<Integer> getSelectedListItems() {
        return mSelectedPositions;
    }


    /**
     * Returns a list of all selected accounts.
     */
    public List<KeaAccount> getSelectedAccounts() {
        // The sort happens in place, so the result follows list order and the list from
        // getSelectedListItems is reordered too. Every position must be below mData.size().
        Collections.sort(mSelectedPositions);
        List<KeaAccount> accounts = new ArrayList<>(mSelectedPositions.size());
        for (int index : mSelectedPositions) {
            accounts.add(mData.get(index));
        }
        return accounts;
    }


    /**
     * This method does nothing if the position describes a kea account.
     */
    private void setSelected(int position, boolean selected) {
        if (mData.get(position).getAccount().alreadyExists) {
            // kea accounts are never selected here
            return;
        }
        if (selected && !mSelectedPositions.contains(position)) {
            mSelectedPositions.add(position);
        } else if (!selected) {
            // The cast calls remove(Object), which drops the value; remove(int) would drop the
            // entry at that index.
            mSelectedPositions.remove((Integer) position);
        }
    }


    public Konto getItem(int position) {
        return mData.get(position).getAccount();
    }


    public void changeAccountName(String newAccountName, int position) {
        Konto konto = mData.get(position).getAccount();

        // TextUtils.equals accepts nulls. An unchanged name skips the row refresh.
        if (TextUtils.equals(konto.getAccount().name, newAccountName)) {
            // no change
            return;
        } else {
            konto.setAccountName(newAccountName);
        }
        notifyItemChanged(position);
    }


    /**
     * Takes effect only on the next setData call.
     */
    public void setNewAccounts(List<KeaAccount> newAccounts) {
        mNewAccounts = newAccounts;
    }


    public interface AccountAdapterCallback {

        void onSelectionChanged();

        void onAccountNameClicked(String oldName, int position);

        void showInfoBottomSheet(String title, String text);

        String getBenutzerkennungLabel();

    }


    /**
     * Binds one account row. It handles clicks on the account name and changes of the selection
     * switch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private final NbfAccountListEntryContentBinding accountEntryContentView;
        private final SwitchCompat checkBox;
        private final ImageView infoBox;

        /**
         * True only while bind sets the switch itself, so recycled rows do not write selection
         * changes back.
         */
        private boolean ignoreCheckedStateChange = false;


        public ViewHolder(View itemView) {
            super(itemView);

            accountEntryContentView = NbfAccountListEntryContentBinding.bind(itemView.findViewById(R.id.include_account_content));

            checkBox = itemView.findViewById(R.id.account_list_item_switch);
            infoBox = itemView.findViewById(R.id.account_list_item_info);
            checkBox.setOnCheckedChangeListener(this);
        }


        public void bind(final KeaAccount account) {
            Konto konto = account.getAccount();
            HbciAccount hbciAccount = konto.getAccount();
            final String displayNumber;
            // The BW derivative shows a prefix plus the masked account number. Other builds show
            // the formatted IBAN if one is present, otherwise the masked account number.
            if (BankingApplication.getInstance().getAppDerivativeConfig().isBwMobilbanking()) {
                // In BW shows konto nr instead iban
                displayNumber = StringTable.get(10119 ) + UIBaseUtils.maskAccountNumber(hbciAccount.kontoNr);
            } else {
                if (hbciAccount.iban != null && !hbciAccount.iban.isEmpty()) {
                    displayNumber = IbanFormatter.format(hbciAccount.iban);
                } else {
                    displayNumber = UIBaseUtils.maskAccountNumber(hbciAccount.kontoNr);
                }
            }
            final Saldo1 lastKnownSaldoBalance = konto.getSaldoNotBookedTurnovers();
            // This value is null when the saldo or its value is missing.
            String bookedTurnoversSaldoWert =
                    lastKnownSaldoBalance != null && lastKnownSaldoBalance.wert != null
                    ? lastKnownSaldoBalance.wert.toStringFormatted() : null;
            // Of this AccountData, only the icon, name, account number and owner are read below.
            AccountData accountData = new AccountData(
                    konto.getId(),
                    Account.Companion.getDefaultResourceIcon( konto.isSparkasse(), konto.getBankCodeNumber()),
                    hbciAccount.name,
                    displayNumber,
                    hbciAccount.owner,
                    StringFormatUtils.formatDezimal(konto.getSaldo()),
                    true,
                    false,
                    konto.getFormattedRefreshDate(),
                    bookedTurnoversSaldoWert);

            boolean alreadyExist = konto.alreadyExists;

            accountEntryContentView.tvAccountName.setEnabled(!alreadyExist);

            int readable01ColorResId = R.color.nbf_readable_01;
            int readable02ColorResId = R.color.nbf_readable_02;
            // Existing accounts get the readable_02 color and a disabled name; other accounts use
            // readable_01.
            int dynamicTextColorId = alreadyExist
                    ? readable02ColorResId
                    : readable01ColorResId;
            int textColor = ContextCompat.getColor(mContext, dynamicTextColorId);
            accountEntryContentView.tvAccountName.setTextColor(textColor);
            accountEntryContentView.tvAccountName.setOnClickListener(this);
            accountEntryContentView.tvOwner.setTextColor(textColor);
            accountEntryContentView.tvDisplayAccountNumber.setTextColor(textColor);
            AccountListEntry.setupForKea(accountEntryContentView,
                    accountData.getAccountName(),
                    accountData.getDisplayAccountNumber(),
                    accountData.getOwner(),
                    accountData.getIconId());

            checkBox.setEnabled(!account.getAccount().alreadyExists);
            // The flag stops onCheckedChanged from calling setSelected while the switch is set
            // here. An existing account is shown as checked even if its position is not in the
            // selection.
            setIgnoreCheckedStateChange(true);
            checkBox.setChecked(mSelectedPositions.contains(getAbsoluteAdapterPosition()) || account.getAccount().alreadyExists);
            setIgnoreCheckedStateChange(false);
            // The switch and the info icon are exclusive: only an existing account shows the icon.
            checkBox.setVisibility(account.getAccount().alreadyExists ? View.GONE : View.VISIBLE);
            infoBox.setVisibility(!account.getAccount().alreadyExists ? View.GONE : View.VISIBLE);
            infoBox.setOnClickListener((view) -> {
                // An existing account not assigned to a new user gets the already-exists text;
                // every other case gets the username-added text. Both texts include the login
                // name.
                if ( account.getAccount().alreadyExists && !account.getAccount().isNeuerBenutzerZugewiesen() ) {
                    callback.showInfoBottomSheet(mContext.getString(R.string.nbf_kea_info_bottom_sheet_title),
                            mContext.getString(R.string.nbf_kea_info_bottom_sheet_text_account_already_exists, account.getLoginName()));
                } else {
                    callback.showInfoBottomSheet(mContext.getString(R.string.nbf_kea_info_bottom_sheet_title),
                            mContext.getString(R.string.nbf_kea_info_bottom_sheet_text_username_added, account.getLoginName()));
                }
            });
        }


        public void setIgnoreCheckedStateChange(boolean ignoreCheckedStateChange) {
            this.ignoreCheckedStateChange = ignoreCheckedStateChange;
        }


        @Override
        public void onClick(View v) {
            // The position is read at click time. Only the account name view has this listener
            // attached.
            final int position = getAbsoluteAdapterPosition();
            callback.onAccountNameClicked(getItem(position).getAccount().name, position);
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ignoreCheckedStateChange) {
                return;
            }
            // The callback fires even when setSelected ignored the change because the account
            // already exists.
            setSelected(getAbsoluteAdapterPosition(), isChecked);
            callback.onSelectionChanged();
        }
    }
}
