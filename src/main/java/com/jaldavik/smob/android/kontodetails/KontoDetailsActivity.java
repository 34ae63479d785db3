/*
 * Hosts the account details screen. start puts the account id into the launching intent, and
 * onCreate places a KontoDetailsFragment for that account in the container. After that, the
 * activity relays input-dialog and selection callbacks to that fragment by dialog id. It also
 * serves the fragment's loadRange request: it saves the account with a new fetch start date and
 * starts an HBCI refresh of that one account. When the refresh reports success, it returns
 * RESULT_OK and closes.
 */
package com.jaldavik.smob.android.kontodetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.app.MultiChoiceIDialogFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

import java.util.Calendar;

import sf.AccountArguments;
import com.jaldavik.smob.android.R;

public class KontoDetailsActivity extends BaseHbciViewModelActivity
        implements
        InputDialogFragment.DialogCallbacks.TextInputListener,
        MultiChoiceIDialogFragment.DialogCallbacks.SelectionListener,
        KontoDetailsFragment.Callbacks {

    /**
     * Request code checked in onActivityResult; a result with code 99 for this request closes this
     * screen as well.
     */
    private static final int REQUEST_ACCOUNT_UPDATE = 123;

    /**
     * Display account details.
     *
     * @param caller    the activity starting the details
     * @param accountId the id of the account we want details about
     */
    public static void start(final Activity caller, final long accountId) {
        final Intent i = new Intent(caller, KontoDetailsActivity.class);
        // The id goes under a key taken from the string table; onCreate later gets the id for the
        // fragment through AccountArguments.getAccountId.
        i.putExtra(StringTable.get(4558), accountId);
        caller.startActivity(i);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container_root);

        // Only add the fragment when the container is empty. After recreation the fragment manager
        // restores the earlier fragment, and adding again would stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragment_container_id,
                            KontoDetailsFragment.newInstance(
                                    AccountArguments.getAccountId(this)))
                    .commit();
        }

    }

    @Override
    public void onTextInput(final int id, final char[] text) {
        final KontoDetailsFragment fragment = (KontoDetailsFragment) getSupportFragmentManager().findFragmentById(
                R.id.main_fragment_container_id);
        // If the container holds no fragment, the input is dropped. Ids 2, 3 and 4 pick the
        // primary, secondary or tertiary text setter, with the char array turned into a String;
        // any other id is ignored.
        if (fragment != null) {
            switch (id) {
                case 2:
                    fragment.applyPrimaryText(id, new String(text));
                    break;
                case 3:
                    fragment.applySecondaryText(id, new String(text));
                    break;
                case 4:
                    fragment.applyTertiaryText(id, new String(text));
                    break;
            }
        }

    }

    @Override
    public void onSelectItem(final int id, final int value) {

        final KontoDetailsFragment fragment = (KontoDetailsFragment) getSupportFragmentManager().findFragmentById(
                R.id.main_fragment_container_id);
        if (fragment != null) {
            // Id 6 goes to applyIntInput with the chosen value (1 is passed as 1, any other value
            // as is), and id 5 goes to applyIntInputOther; other ids are ignored.
            switch (id) {
                case 6:
                    if (value == 1) {
                        fragment.applyIntInput(6, 1);
                    } else {
                        fragment.applyIntInput(id, value);
                    }
                    break;
                case 5:
                    fragment.applyIntInputOther(id, value);
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A result with code 99 for this request is passed on to this activity's own caller, and
        // the screen closes; super is called in every case.
        if (requestCode == REQUEST_ACCOUNT_UPDATE) {
            if (resultCode == 99) {
                setResult(99);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Called by the fragment after the user confirmed a date. The account is first stored with the
     * new fetch start and both extension fields cleared, and only then does the single-account
     * refresh start with a UI helper that asks for the PIN. Finally the account list and this
     * account's content are marked for refresh. A database failure shows an error dialog and skips
     * the refresh.
     */
    @Override
    public void loadRange(final Calendar newerThan, final Calendar olderThan, final boolean forceDepot) {
        final Konto account = AccountArguments.getAccount(this);
        account.setAbholenAb(newerThan);
        account.setNeuKontobezogeneErweiterung(null);
        account.setKontobezogeneErweiterung(null);
        try {
            DataManager.getInstance().updateKonto(account, true);
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1,
                    account, getString(R.string.pin_eingeben_umsaetze)));

            HbciTransactionTaskManager.getInstance().executeRefreshSingleAccount(getHbciUiHelper(),
                    this, forceDepot);

            DataManager.getInstance().setRefreshAccountList(true);
            DataManager.getInstance().addRefreshAccountContentList(account.getId());

        } catch (final SFSQLiteException hfe) {
            BaseDialogFragment.createErrorDialog(hfe.getHinweisCode()).show(getSupportFragmentManager());

        } finally {
            // Runs whether saving failed or not. If the previous date is later than the new one,
            // the account object gets the previous date back as refresh timestamp and fetch start:
            // new 1 March with previous 10 April leaves 10 April. A null or earlier previous date
            // changes nothing here.
            if (olderThan != null
                    && olderThan.after(newerThan)) {
                account.setRefreshTimestamp(olderThan);
                account.setAbholenAb(olderThan);
            }
        }
    }

    @Override
    public void onHbciPostExecute(final int version, final Message message) {
        super.onHbciPostExecute(version, message);
        // A missing bundle or missing flag counts as failure, because getBoolean defaults to
        // false; on failure the screen stays open.
        final boolean ok = message.getData() != null
                && message.getData().getBoolean("MSG_SUCCESS");
        if (ok) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
