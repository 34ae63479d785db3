/*
 * Hosts ContactFragment, which sends a contact message as JSON through the DK000 banking
 * transaction. When the fragment calls onSend, the UCA manager first confirms a message can be
 * prepared. It then decides whether encryption and a TAN are needed, turns the JSON into a
 * parameter map and gets the account. With these it sets up a new HBCI UI helper and starts
 * HbciService.sendContactMessage. The result comes back in onHbciPostExecute, which removes the
 * progress dialog and either finishes on success or shows an error toast and leaves the screen
 * open.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

import java.util.Map;

import com.jaldavik.mobile.android.base.app.IUcaManager;
import com.jaldavik.mobile.android.base.app.UcaTransactions;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;

import sf.HbciService;
import unnamed.BankingException;

public class ContactActivity extends BaseHbciViewModelActivity implements ContactFragment.OnSendListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_container);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            ContactFragment main = ContactFragment.newInstance(this);
            // The activity's intent extras become the fragment's arguments.
            main.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.contact_fragment_container, main)
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingUtils.track(TrackingScreen.SFP_KONTAKT_FORMULAR);
    }

    @Override
    public void onSend(String json) throws BankingException {
        IUcaManager modifiers = SFApplication.getInstance().getUcaManager();
        if (prepareSendAdvisorMessage(modifiers)) {
            // showOwnAccounts holds whether encryption is required and showAllAccounts whether the
            // DK000 segment needs a TAN; both go on to sendContactMessage, and the second also
            // sets the helper's TAN flag.
            boolean showOwnAccounts = modifiers.isEncryptionRequired();
            boolean showAllAccounts = modifiers.checkForTanObligation(UcaTransactions.DK000.getSegmentKennung());
            TanDialogFields model = null;
            // TAN dialog fields exist only when a TAN is required; otherwise null is set on the
            // helper.
            if (showAllAccounts) {
                model = new TanDialogFields();
            }
            Map<String, String> recipients = modifiers.getUcaParameterMap(json);
            // instanceof is false for null as well, so a missing account object takes the error
            // toast branch.
            if (modifiers.getKontoObject() instanceof Konto) {
                Konto login = (Konto) modifiers.getKontoObject();
                // A fresh helper replaces any earlier one on every send, and the calls below
                // configure this new instance.
                setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1, login, getString(R.string.dk000_pin_eingabe)));
                getHbciUiHelper().setTanRequired(showAllAccounts);
                getHbciUiHelper().setTanDialogFields(model);
                getHbciUiHelper().hideAccountName();
                HbciService.getInstance().sendContactMessage(getHbciUiHelper(), BankingApplication.getInstance(), UcaTransactions.DK000.getGvKennung(), recipients, showOwnAccounts, showAllAccounts);
            } else {
                Toast.makeText(SFApplication.getContext(), getString(R.string.something_went_wrong_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            // When no message can be prepared, nothing is sent and only the no-account toast
            // appears.
            Toast.makeText(SFApplication.getContext(), getString(R.string.contact_no_account_found_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHbciPostExecute(int messageId, Message message) {
        super.onHbciPostExecute(messageId, message);
        // The progress dialog is removed on both success and failure.
        BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());
        // Success needs the message, its data bundle and a true boolean under a key from the
        // string table; getBoolean returns false when the key is absent, which counts as failure.
        if (message != null && message.getData() != null && message.getData().getBoolean(StringTable.get(7987))) {
            Toast.makeText(SFApplication.getContext(), getString(R.string.contact_send_message_msg_send_ok), Toast.LENGTH_SHORT).show();
            // Only success closes the screen; on failure the activity stays open.
            finish();
        } else {
            Toast.makeText(SFApplication.getContext(), getString(R.string.contact_send_message_msg_send_error), Toast.LENGTH_SHORT).show();
        }
    }

    /** The advisor's account for the message, or false when there is none (or the store fails). */
    private static boolean prepareSendAdvisorMessage(IUcaManager modifiers) throws BankingException {
        // An SFSQLiteException is rethrown as a BankingException carrying its hint code and the
        // original as cause, so onSend only has to declare BankingException.
        try {
            return modifiers.prepareSendAdvisorMessage();
        } catch (SFSQLiteException e) {
            throw new BankingException(e.getHinweisCode(), e);
        }
    }
}
