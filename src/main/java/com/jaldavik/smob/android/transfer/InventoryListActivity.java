/*
 * Hosts a list of transfer entries for one account, shown through a navigation host whose graph
 * gets the account id and transfer type on each start. The transfer type comes from the intent's
 * TRANSFER_TYPE extra. It decides whether entries open the bank-transfer editor as scheduled
 * transfers (HKCSB) or as standing orders (HKCDB). The editor is started through an
 * activity-result launcher, and RESULT_OK refreshes the list. HKCSB and HKCDB requests run through
 * the shared HBCI task manager, and onHbciPostExecute reports success or an error id back to the
 * list fragment. The fragment is looked up on first use as the first child of the navigation host
 * and cached until the activity finishes.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.banktransfer.NbfBankTransferActivity;
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention;
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData;

import ekenmmmh.H;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.jaldavik.smob.android.R;

public class InventoryListActivity extends BaseHbciViewModelActivity
        implements InventoryListFragment.Callbacks {

    /**
     * NONE stays in place when the extra is missing or negative; with NONE, both click handlers
     * throw IllegalStateException.
     */
    private TransferTypes.TransferType transferType = TransferTypes.TransferType.NONE;
    private InventoryListFragment listFragment;
    private NavHostFragment navHostFragment;
    /**
     * Created in onCreate, because the activity result API requires registration before the
     * activity is started.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nbf_inventory_list_activity);

        // Reloads the inventory list when the launched transfer activity returns with RESULT_OK.
        resultLauncher = registerForActivityResult(
                // Registers a callback to receive the result of an activity
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        getListFragment().onRefresh();
                    }
                });

    }

    @Override
    public void onStart() {
        super.onStart();

        final long accountId = ArgHelper.getAktKontoId(this);
        // The default of -1 leaves the type unchanged; an extra of 2, for example, selects
        // TransferType.values()[2].
        selectTransferType(getIntent().getIntExtra("TRANSFER_TYPE", -1));

        final InventoryListFragmentArgs mainGraphArgs = new InventoryListFragmentArgs.Builder()
                .setAccountId(accountId)
                .setTransferType(transferType.ordinal())
                .build();
        // The graph and its arguments are set again on every onStart, so the list restarts from
        // the graph's start each time the activity becomes visible.
        navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.inventory_nav_host_fragment);
        if (navHostFragment != null) {
            final NavController navController = NavHostFragment.findNavController(navHostFragment);
            navController.setGraph(R.navigation.nav_graph_inventory_list, mainGraphArgs.toBundle());
        } else {
            // The layout must contain the host fragment; without it the screen cannot be shown.
            throw new IllegalStateException("NavHostFragment not found");
        }

        TrackingUtils.track(TrackingScreen.BESTAENDE);
    }

    @Override
    public void onPause() {
        // The cached fragment is dropped only when finishing; on an ordinary pause it is kept.
        if (isFinishing()) {
            listFragment = null;
        }
        super.onPause();
    }

    private void selectTransferType(final int transferType) {
        // Values from 0 are used as ordinals of TransferTypes.TransferType; an ordinal past the last
        // constant throws.
        if (transferType > -1) {
            //noinspection ConstantConditions
            this.transferType = TransferTypes.TransferType.values()[transferType];
        }
    }

    @Override
    public void onInventoryEntryClicked(final long id, final TransferData condition) {
        // A null condition, or an account id no longer present, leaves the screen unchanged.
        // The editor receives the passed condition, and the account lookup only confirms the id
        // still exists.
        if (condition == null) {
            return;
        }

        final Konto conditionReloaded = DataManager.getInstance().getKonto(id);
        if (conditionReloaded == null) {
            return;
        }

        Intent intent;
        // The editor mode follows the activity's transfer type, not anything in the clicked
        // condition.
        switch (transferType) {
            case HKCSB:
                intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                        UserIntention.EditScheduledTransfer.INSTANCE, id,
                        SharedBankTransferData.Companion.fromTransferData(condition, UserIntention.EditScheduledTransfer.INSTANCE),
                        true,
                        true);
                break;
            case HKCDB:
                intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                        UserIntention.EditStandingOrder.INSTANCE, id,
                        SharedBankTransferData.Companion.fromTransferData(condition, UserIntention.EditStandingOrder.INSTANCE),
                        true,
                        true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + transferType);
        }
        // The result arrives in the launcher callback registered in onCreate, which refreshes the
        // list on RESULT_OK.
        resultLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This path refreshes only for request code 1 combined with result code 1.
        if (requestCode == 1 && resultCode == 1) {
            getListFragment().onRefresh();
        }
    }

    @Override
    public void onCreateNewEntryClicked(long accountId, TransferTypes.TransferType itemViewType) {
        Intent intent;
        // As with clicks, the activity's transfer type picks the editor. A new scheduled transfer
        // starts from SharedBankTransferData.today(); a new standing order starts with null data.
        switch (transferType) {
            case HKCSB:
                intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                        UserIntention.BankTransfer.INSTANCE, accountId, SharedBankTransferData.Companion.today(), false, true);
                break;
            case HKCDB:
                intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                        UserIntention.CreateStandingOrder.INSTANCE, accountId, null, false, true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + transferType);
        }
        resultLauncher.launch(intent);
    }

    @Override
    public void executeHKCSB(Konto selectedAccountService) {
        // The PIN request's helper is set before the task is started.
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
                1, selectedAccountService,
                getString(R.string.pin_eingabe_ueberweisung)));

        ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                .executeHKCSB(getHbciUiHelper(), selectedAccountService, this);
    }

    @Override
    public void executeHKCDB(Konto selectedAccountService) {
        // Same helper setup as executeHKCSB. The cast requires the manager singleton to be a
        // HbciTransactionTaskManagerTransfer, otherwise ClassCastException is thrown.
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
                1, selectedAccountService,
                getString(R.string.pin_eingabe_ueberweisung)));

        ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                .executeHKCDB(getHbciUiHelper(), selectedAccountService, this);
    }

    @Override
    public void onHbciPostExecute(int visibility, Message msg) {
        super.onHbciPostExecute(visibility, msg);

        // Bundle.getInt returns 0 when the key is absent.
        int errorId = msg.getData().getInt("MSG_ERROR_ID");
        if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
            getListFragment().onRefreshContentFinished(true);
            return;
        }

        int cntHbciErrors = msg.getData().getInt("MSG_CNT_HBCI_ERRORS");
        // An HBCI error with at least one message still counts as success when the messages hold
        // no errors but do hold a containsHbciDoppeleinreichungWarning or
        // containsPushRegistrationAvailableHint match. Every other outcome reaches the fragment as
        // a failure with errorId.
        if (errorId == HbciTransactionTaskManager.MSG_HBCI_ERROR && cntHbciErrors > 0) {
            final Map<Benutzer, Set<Rueckmeldung>> errors = HbciTransactionTaskManager.getInstance().getHbciRueckmeldung();
            if (!MessageUtils.containsHbciErrors(errors)) {
                if (MessageUtils.containsHbciDoppeleinreichungWarning(errors) || MessageUtils.containsPushRegistrationAvailableHint(errors)) {
                    getListFragment().onRefreshContentFinished(true);
                    return;
                }
            }
        }
        getListFragment().onRefreshContentFinished(false, errorId);
    }

    /**
     * Returns the cached fragment when there is one; otherwise it is looked up and cached.
     */
    private InventoryListFragment getListFragment() {
        if (listFragment != null) {
            return listFragment;
        }

        // Depends on navHostFragment having been set in onStart; called earlier, this dereferences
        // null.
        final List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();

        if (fragments.isEmpty()) {
            // No child fragment yet means there is no list to refresh, so an
            // IllegalArgumentException is thrown.
            throw new IllegalArgumentException(H.a(4685));
        }

        // Assumes the first child is an InventoryListFragment; any other fragment there makes the
        // cast throw ClassCastException.
        listFragment = (InventoryListFragment) fragments.get(0);
        return listFragment;
    }
}
