/*
 * Shows a list of an account's entries for the HKCSB or HKCDB transfer type, chosen by the
 * TRANSFER_TYPE intent extra, inside a navigation host, and opens the bank-transfer screen to edit
 * an entry or create a new one. onStart builds the list fragment's arguments from the current
 * account id and the transfer type, then installs the navigation graph. The list fragment calls
 * back into the click handlers and into executeHKCDB/executeHKCSB, which run the HBCI job through
 * the shared transaction task manager. onHbciPostExecute turns that job's outcome into a success
 * or failure report on the fragment. The fragment is found through getInventoryFragment and cached
 * until the activity finishes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.strings.StringTable;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.mkabridge.extensions.ExtAccountKt;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.InventoryListFragment;
import com.jaldavik.smob.android.transfer.InventoryListFragmentArgs;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every access to the list fragment goes through getInventoryFragment, so no callback may touch
 * the fragment before onStart has set mNavHostFragment.
 */
public class InventoryListActivity extends BaseHbciViewModelActivity implements InventoryListFragment.Callbacks {

    private static final int REQUEST_TRANSFER = 1;
    private NavHostFragment mNavHostFragment;
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity is started. Both click handlers launch through it.
     */
    private ActivityResultLauncher<Intent> nbfBankTransferActivity;
    private InventoryListFragment mInventoryListFragment;
    /**
     * Stays NONE when the intent has no TRANSFER_TYPE extra. Both click handlers accept only HKCSB
     * and HKCDB and throw IllegalStateException for any other value.
     */
    private TransferTypes.TransferType mTransferType = TransferTypes.TransferType.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nbf_inventory_list_activity);

        // On RESULT_OK the list reloads. Any other result code leaves the list untouched.
        nbfBankTransferActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                getInventoryFragment().onRefresh();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        long accountId = ArgHelper.getAktKontoId(this);
        // A missing extra yields -1, which keeps the current type. An ordinal past the end of
        // TransferType.values() throws ArrayIndexOutOfBoundsException.
        setUpTransferType(getIntent().getIntExtra("TRANSFER_TYPE", -1));
        InventoryListFragmentArgs args = new InventoryListFragmentArgs.Builder()
                .setAccountId(accountId)
                .setTransferType(mTransferType.ordinal())
                .build();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.inventory_nav_host_fragment);

        mNavHostFragment = (NavHostFragment) fragment;

        if (mNavHostFragment == null)
            throw new IllegalStateException("NavHostFragment not found");

        // Runs on every onStart. setGraph resets the back stack to the start destination with the
        // current account id and type, and needs the non-null host checked above.
        NavHostFragment.findNavController(mNavHostFragment).setGraph(R.navigation.nav_graph_inventory_list, args.toBundle());

        TrackingUtils.track(TrackingScreen.BESTAENDE);
    }

    @Override
    protected void onPause() {
        // Clears the cache only when the activity is finishing, so the reference does not outlive
        // the fragment. During ordinary pauses the cached reference is kept.
        if (isFinishing())
            mInventoryListFragment = null;
        super.onPause();
    }

    private void setUpTransferType(int transferTypeOrdinal) {
        if (transferTypeOrdinal > -1) {
            mTransferType = TransferTypes.TransferType.values()[transferTypeOrdinal];
        }
    }

    /**
     * Ignores clicks that carry no transfer data, and clicks whose konto id DataManager does not
     * know. The edit intention follows mTransferType from onStart: HKCSB edits a scheduled
     * transfer, HKCDB edits a standing order. The HBCI account id pairs the konto id with the
     * matching account id derived from the Konto.
     */
    @Override
    public void onInventoryEntryClicked(long kontoId, @Nullable TransferData transferData) {
        if (transferData != null) {
            Konto konto = DataManager.getInstance().getKonto(kontoId);
            if (konto != null) {
                Intent intent;
                switch (mTransferType) {
                    case HKCSB:
                        intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                                UserIntention.EditScheduledTransfer.INSTANCE,
                                new HybridAccount.Id.HbciId(kontoId, ExtAccountKt.getMatchingAccountId(konto)),
                                SharedBankTransferData.Companion.fromTransferData(transferData, UserIntention.EditScheduledTransfer.INSTANCE),
                                true, true);
                        break;
                    case HKCDB:
                        intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                                UserIntention.EditStandingOrder.INSTANCE,
                                new HybridAccount.Id.HbciId(kontoId, ExtAccountKt.getMatchingAccountId(konto)),
                                SharedBankTransferData.Companion.fromTransferData(transferData, UserIntention.EditStandingOrder.INSTANCE),
                                true, true);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + mTransferType);
                }

                // Launching through the registered launcher delivers the result to the callback
                // set up in onCreate.
                nbfBankTransferActivity.launch(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TRANSFER && resultCode == REQUEST_TRANSFER) {
            getInventoryFragment().onRefresh();
        }
    }

    /**
     * The account for a new entry is read from the HYBRID_ACCOUNT_ID extra, and the intention
     * follows mTransferType. HKCSB starts a bank transfer prefilled with empty scheduled-transfer
     * data. HKCDB starts a standing-order creation with no shared data.
     */
    @Override
    public void onCreateNewEntryClicked(long kontoId, TransferTypes.TransferType transferType) {
        HybridAccount.Id hybridAccountId = getIntent().getParcelableExtra("HYBRID_ACCOUNT_ID");
        Intent intent;

        switch (mTransferType) {
            case HKCSB:
                intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                        UserIntention.BankTransfer.INSTANCE,
                        hybridAccountId,
                        SharedBankTransferData.Companion.createEmptyScheduledTransferData(),
                        false,
                        true);
                break;
            case HKCDB:
                intent = NbfBankTransferActivity.Companion.createIntent(getActivity(),
                        UserIntention.CreateStandingOrder.INSTANCE,
                        hybridAccountId,
                        null,
                        false,
                        true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mTransferType);
        }

        nbfBankTransferActivity.launch(intent);
    }

    /**
     * Installs a fresh UI helper for this konto first, because the task manager receives the
     * helper through getHbciUiHelper(). The cast requires the singleton task manager to be an
     * HbciTransactionTaskManagerTransfer, otherwise it throws ClassCastException.
     */
    @Override
    public void executeHKCDB(Konto konto) {
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
                1,
                konto,
                getString(R.string.pin_eingabe_ueberweisung)
        ));

        ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance()).executeHKCDB(
                getHbciUiHelper(),
                konto,
                this);
    }

    /**
     * Same steps as executeHKCDB, but runs the HKCSB job.
     */
    @Override
    public void executeHKCSB(Konto konto) {
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
                1,
                konto,
                getString(R.string.pin_eingabe_ueberweisung)
        ));

        ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance()).executeHKCSB(
                getHbciUiHelper(),
                konto,
                this);
    }

    @Override
    public void onHbciPostExecute(int statusHbci, Message msg) {
        super.onHbciPostExecute(statusHbci, msg);

        // Both values are read from the message's data Bundle. An absent key reads as 0.
        final int msgErrorId = msg.getData().getInt("MSG_ERROR_ID");

        if (msgErrorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
            getInventoryFragment().onRefreshContentFinished(true);
        } else {
            final int msgHbciErrorCnt = msg.getData().getInt("MSG_CNT_HBCI_ERRORS");
            // Example: MSG_HBCI_ERROR with an MSG_CNT_HBCI_ERRORS of 2, where the bank responses
            // hold no error but do hold a Doppeleinreichung warning or a push-registration hint,
            // is reported as success. An actual error among the responses, or a count of 0, falls
            // through to the failure report.
            if (msgErrorId == HbciTransactionTaskManager.MSG_HBCI_ERROR && msgHbciErrorCnt > 0) {
                final Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldungen = HbciTransactionTaskManager.getInstance().getHbciRueckmeldung();
                if (!MessageUtils.containsHbciErrors(hbciRueckmeldungen)
                        && (MessageUtils.containsHbciDoppeleinreichungWarning(hbciRueckmeldungen)
                        || MessageUtils.containsPushRegistrationAvailableHint(hbciRueckmeldungen))) {
                    getInventoryFragment().onRefreshContentFinished(true);
                    return;
                }
            }

            // The failure report carries msgErrorId along with the false flag.
            getInventoryFragment().onRefreshContentFinished(false, msgErrorId);
        }
    }

    /**
     * Returns the cached fragment, or else takes and caches the first child of the nav host. This
     * assumes that child is an InventoryListFragment; any other type throws ClassCastException. An
     * empty child list throws IllegalArgumentException, and mNavHostFragment must already be set
     * by onStart.
     */
    private InventoryListFragment getInventoryFragment() {
        if (mInventoryListFragment != null)
            return mInventoryListFragment;

        List<Fragment> fragments = mNavHostFragment.getChildFragmentManager().getFragments();

        if (fragments.isEmpty()) {
            throw new IllegalArgumentException(StringTable.get(19386));
        }

        mInventoryListFragment = (InventoryListFragment) fragments.get(0);

        return mInventoryListFragment;
    }
}
