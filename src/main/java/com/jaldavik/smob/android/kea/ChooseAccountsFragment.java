/*
 * Shows the accounts found for a bank login as a selectable list in an AccountAdapter. An
 * empty-state view replaces the list when there are none, and the screen has a select-all switch
 * and an expand/collapse toggle. The adapter is created in onCreateView, the views are bound in
 * onViewCreated, and updateContent supplies the data. Selection changes come back from the adapter
 * through onSelectionChanged, which keeps the switch in step and asks the callback to re-evaluate
 * Next. Name clicks, labels and info sheets are passed to the callback, and getSelectedAccounts
 * reads the adapter's current selection.
 */
package com.jaldavik.smob.android.kea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.nbfutilities.utils.AnimationUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.accountassistant.AccountAssistant;
import com.jaldavik.smob.android.accountassistant.BankAccountStatus;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

public class ChooseAccountsFragment extends KeaBaseFragment implements AccountAdapter.AccountAdapterCallback {

    private AccountAdapter mAdapter = null;
    private RecyclerView mRecyclerView;
    private View llAccounts;
    private View llEmpty;
    private SwitchMaterial smSelectionToggle = null;
    private View vExpansionToggle = null;
    private TextView tvAccountGroupTitle = null;
    private boolean isExpanded = true;
    private static final String SELECTED_ITEMS = "SELECTED_ITEMS";
    /**
     * Selection restored from saved state and passed to setData on every updateContent; it is null
     * when nothing was restored.
     */
    private List<Integer> mTheselectedItems = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setHomeAsUpEnabled(true, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mTheselectedItems = savedInstanceState.getIntegerArrayList(StringTable.get(16807));
        }

        // Created before the layout is inflated, so onViewCreated can attach it to the
        // RecyclerView.
        mAdapter = new AccountAdapter(getActivity(), this);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.kea_step_3_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        llAccounts = view.findViewById(R.id.ll_accounts);
        llEmpty = view.findViewById(R.id.ll_empty);

        mRecyclerView = view.findViewById(R.id.rv_accounts);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        smSelectionToggle = view.findViewById(R.id.sm_switch);
        vExpansionToggle = view.findViewById(R.id.iv_account_group_toggle);
        tvAccountGroupTitle = view.findViewById(R.id.tv_account_group_title);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mAdapter != null) {
            // putIntegerArrayList takes an ArrayList, so getSelectedListItems must return one for
            // this cast to succeed.
            outState.putIntegerArrayList(SELECTED_ITEMS, (ArrayList<Integer>) mAdapter.getSelectedListItems());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * When statuses are given, accounts matching any status are marked as new in the adapter
     * before the list is shown, and the contains check stops an account being added twice. For
     * example, accounts A and B with a status matching only B give setNewAccounts([B]). Null
     * statuses skip the marking entirely.
     */
    public void updateContent(List<KeaAccount> konten, List<BankAccountStatus> accountStatuses) {
        if (accountStatuses == null) {
            updateContent(konten);
        } else {
            List<KeaAccount> newAccounts = new ArrayList<>();

            for (KeaAccount account : konten) {
                for (BankAccountStatus accountStatus : accountStatuses) {
                    if (AccountAssistant.getInstance().doesStatusEqualKonto(account.getAccount(), accountStatus) && !newAccounts.contains(account))
                        newAccounts.add(account);
                }
            }

            mAdapter.setNewAccounts(newAccounts);
            updateContent(konten);
        }

    }

    /**
     * Needs the bound views, so it must run after onViewCreated, and konten must not be null.
     */
    public void updateContent(List<KeaAccount> konten) {
        getActivity().invalidateOptionsMenu();

        mAdapter.setData(konten, mTheselectedItems);

        if (konten.isEmpty()) {
            llAccounts.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llAccounts.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

        // The select-all switch and the group title appear only if at least one account does not
        // already exist.
        boolean containsNewKeaAccounts = false;
        for (KeaAccount konto : konten) {
            if (!konto.getAccount().alreadyExists) {
                containsNewKeaAccounts = true;
                break;
            }
        }

        mRecyclerView.scrollToPosition(mAdapter.getPositionOfFirstNewAccount());

        // The listener is detached while the state is set in code; otherwise setChecked would call
        // toggleAccounts and change the user's selection.
        smSelectionToggle.setOnCheckedChangeListener(null);
        smSelectionToggle.setChecked(mAdapter.areAllSelected());

        smSelectionToggle.setVisibility(containsNewKeaAccounts ? View.VISIBLE : View.GONE);
        tvAccountGroupTitle.setVisibility(containsNewKeaAccounts ? View.VISIBLE : View.GONE);

        smSelectionToggle.setOnCheckedChangeListener(this::onCheckedChanged);

        // Replaced on every call, while isExpanded keeps its value across calls and is reapplied
        // just below.
        vExpansionToggle.setOnClickListener(v -> {
            isExpanded = !isExpanded;
            updateExpandedState();
        });

        updateExpandedState();
    }

    private void updateExpandedState() {
        AnimationUtils.toggleWidgetGroup(isExpanded, vExpansionToggle, mRecyclerView);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mAdapter.toggleAccounts(isChecked);
    }

    public List<KeaAccount> getSelectedAccounts() {
        return mAdapter.getSelectedAccounts();
    }

    @Override
    protected TrackingScreen getTrackingScreen() {
        // Tracks a different screen when the callback reports the fusion flow.
        if (callback.isFusion()) {
            return TrackingScreen.FMT_KEA_3;
        } else {
            return TrackingScreen.KEA_3;
        }
    }

    @Override
    public void onSelectionChanged() {
        // Same detach pattern as in updateContent, so matching the switch to the adapter does not
        // feed back into toggleAccounts.
        smSelectionToggle.setOnCheckedChangeListener(null);
        smSelectionToggle.setChecked(mAdapter.areAllSelected());
        smSelectionToggle.setOnCheckedChangeListener(this::onCheckedChanged);
        callback.onNextButtonStateConditionChanged();
    }

    @Override
    public void onAccountNameClicked(String accountName, int listPosition) {
        callback.onAccountNameClicked(accountName, listPosition);
    }

    @Override
    public String getBenutzerkennungLabel() {
        return callback.getBenutzerkennungLabel();
    }

    public void changeAccountName(String newAccountName, int listPosition) {
        mAdapter.changeAccountName(newAccountName, listPosition);
    }

    @Override
    public void showInfoBottomSheet(String title, String message) {
        callback.showInfoBottomSheet(title, message);
    }
}
