package com.jaldavik.smob.android.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.transfer.banktransfer.NbfBankTransferActivity;
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention;
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData;

import ekenmmmh.H;

import java.util.List;
import java.util.Map;
import java.util.Set;

import sf.AbstractHbciAccess;
import sf.AccountService;
import sf.HbciAccessProvider;
import sf.HbciError;
import sf.HbciErrorChecks;
import sf.HbciJob;
import sf.HbciMessages;
import sf.HbciTransfers;
import sf.IntentSenderRequest;
import sf.InventoryListArgs;
import com.jaldavik.smob.android.R;
import sf.ScreenTracker;
import sf.SelectedAccount;
import sf.TrackedScreen;
import sf.TransferCondition;
import sf.TransferConditionStore;
import sf.isEnabled;

/**
 * Lists the existing transfers of the selected account and opens the bank transfer editor for
 * editing or creating entries of the chosen transfer type.
 */
public class InventoryListActivity extends BaseHbciViewModelActivity
        implements InventoryListFragment.InventoryListCallbacks {

    /**
     * Stays NONE until the intent selects a type; with NONE, openEditor and createTransfer throw.
     */
    private HbciTransfers.Type transferType = HbciTransfers.Type.NONE;
    private InventoryListFragment listFragment;
    private NavHostFragment navHostFragment;
    private isEnabled<Intent> resultLauncher;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nbf_inventory_list_activity);

        // Reloads the inventory list when the launched transfer activity returns with RESULT_OK.
        resultLauncher = registerForActivityResult(
                // Registers a callback to receive the result of an activity
                new IntentSenderRequest.c(), result -> {
                    if (result.b() == RESULT_OK) {
                        getListFragment().reload();
                    }
                });

    }

    @Override
    public void onStart() {
        super.onStart();

        final long accountId = SelectedAccount.getId(this);
        // A missing extra reads as -1 and keeps the current type.
        selectTransferType(getIntent().getIntExtra("TRANSFER_TYPE", -1));

        final InventoryListArgs mainGraphArgs = new InventoryListArgs.Builder()
                .setAccountId(accountId)
                .setTransferType(transferType.ordinal())
                .build();
        navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.inventory_nav_host_fragment);
        if (navHostFragment != null) {
            final NavController navController = NavHostFragment.findNavController(navHostFragment);
            // This runs on every start, so the graph and its arguments are set anew each time the
            // activity becomes visible.
            navController.setGraph(R.navigation.nav_graph_inventory_list, mainGraphArgs.toBundle());
        } else {
            // The layout must contain the nav host, otherwise the screen cannot be built.
            throw new IllegalStateException("NavHostFragment not found");
        }

        ScreenTracker.trackScreen(TrackedScreen.BESTAENDE);
    }

    @Override
    public void onPause() {
        // The cached fragment is only dropped when the activity is finishing; on a plain pause it
        // is kept for reuse.
        if (isFinishing()) {
            listFragment = null;
        }
        super.onPause();
    }

    private void selectTransferType(final int transferType) {
        // Values from 0 are used as ordinals of HbciTransfers.Type; an ordinal past the last
        // constant throws.
        if (transferType > -1) {
            //noinspection ConstantConditions
            this.transferType = HbciTransfers.Type.values()[transferType];
        }
    }

    @Override
    public void openEditor(final long id, final TransferCondition condition) {
        // A null condition, or an id no longer present in the store, leaves the screen unchanged.
        // The editor receives the passed condition, and the store lookup only confirms the id
        // still exists.
        if (condition == null) {
            return;
        }

        final TransferCondition conditionReloaded = TransferConditionStore.getInstance().find(id);
        if (conditionReloaded == null) {
            return;
        }

        Intent intent;
        // Only HKCSB and HKCDB have an editor; any other type throws.
        switch (transferType) {
            case HKCSB:
                intent = NbfBankTransferActivity.Companion.createIntent(getHostActivity(),
                        UserIntention.EditScheduledTransfer.INSTANCE, id,
                        SharedBankTransferData.Companion.create(condition, UserIntention.EditScheduledTransfer.INSTANCE),
                        true,
                        true);
                break;
            case HKCDB:
                intent = NbfBankTransferActivity.Companion.createIntent(getHostActivity(),
                        UserIntention.EditStandingOrder.INSTANCE, id,
                        SharedBankTransferData.Companion.create(condition, UserIntention.EditStandingOrder.INSTANCE),
                        true,
                        true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + transferType);
        }
        // Launching through resultLauncher makes a RESULT_OK from the editor reload the list.
        resultLauncher.a(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 1) {
            getListFragment().reload();
        }
    }

    @Override
    public void createTransfer(long accountId, HbciTransfers.Type itemViewType) {
        Intent intent;
        // The branch depends on the activity's transferType, not on the itemViewType argument.
        switch (transferType) {
            case HKCSB:
                intent = NbfBankTransferActivity.Companion.createIntent(getHostActivity(),
                        UserIntention.BankTransfer.INSTANCE, accountId, SharedBankTransferData.Companion.empty(), false, true);
                break;
            case HKCDB:
                intent = NbfBankTransferActivity.Companion.createIntent(getHostActivity(),
                        UserIntention.CreateStandingOrder.INSTANCE, accountId, null, false, true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + transferType);
        }
        resultLauncher.a(intent);
    }

    @Override
    public void submitPinAndVerify(AccountService selectedAccountService) {
        // The PIN request is posted before the access call is started.
        Message msgPhoneNumber = HbciMessages.createPinRequest(this,
                1, selectedAccountService,
                getString(R.string.pin_eingabe_ueberweisung));
        postMessage(msgPhoneNumber);

        AbstractHbciAccess hbciAccess = (AbstractHbciAccess) HbciAccessProvider.getAccess();
        hbciAccess.verifyPin(getHbciToken(), selectedAccountService, this);
    }

    @Override
    public void submitPin(AccountService selectedAccountService) {
        Message msgPhoneNumber = HbciMessages.createPinRequest(this,
                1, selectedAccountService,
                getString(R.string.pin_eingabe_ueberweisung));
        postMessage(msgPhoneNumber);

        AbstractHbciAccess hbciAccess = (AbstractHbciAccess) HbciAccessProvider.getAccess();
        hbciAccess.sendPin(getHbciToken(), selectedAccountService, this);
    }

    @Override
    public void handleMessage(int visibility, Message msg) {
        super.handleMessage(visibility, msg);

        // Bundle.getInt yields 0 for a missing key, which also applies to the error count below.
        int errorId = msg.getData().getInt("MSG_ERROR_ID");
        if (errorId == HbciAccessProvider.ERROR_ID_NONE) {
            getListFragment().finishLoading(true);
            return;
        }

        int cntHbciErrors = msg.getData().getInt("MSG_CNT_HBCI_ERRORS");
        // HBCI errors still count as success when none is fatal and at least one is tolerable or a
        // warning. Every other error reports failure with its id.
        if (errorId == HbciAccessProvider.ERROR_ID_HBCI && cntHbciErrors > 0) {
            final Map<HbciJob, Set<HbciError>> errors = HbciAccessProvider.getAccess().getErrors();
            if (!HbciErrorChecks.hasFatalError(errors)) {
                if (HbciErrorChecks.hasTolerableError(errors) || HbciErrorChecks.hasWarning(errors)) {
                    getListFragment().finishLoading(true);
                    return;
                }
            }
        }
        getListFragment().finishLoading(false, errorId);
    }

    private InventoryListFragment getListFragment() {
        if (listFragment != null) {
            return listFragment;
        }

        // The fragment is resolved lazily as the first child of the nav host. An empty list
        // throws, and a child of another type fails the cast.
        final List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();

        if (fragments.isEmpty()) {
            throw new IllegalArgumentException(H.a(4685));
        }

        listFragment = (InventoryListFragment) fragments.get(0);
        return listFragment;
    }
}
