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

import sf.Tracker;
import sf.HbciException;
import sf.HbciService;
import sf.PinDialogs;
import sf.AppResources;
import sf.AccountRepository;
import sf.ContactInfo;
import sf.TransactionType;
import sf.HbciLogin;
import sf.TrackingPage;

public class ContactActivity extends BaseHbciViewModelActivity implements ContactFragment.SendCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.contact_container);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would duplicate it.
        if (savedInstanceState == null) {
            ContactFragment main = ContactFragment.newInstance(this);
            // The fragment receives the activity's intent extras as its arguments.
            main.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .getRoot(AppResources.id.contact_fragment_container, main)
                    .a();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Tracker.trackPage(TrackingPage.SFP_KONTAKT_FORMULAR);
    }

    /**
     * No accounts shows one error toast, and a login that is not an HbciLogin shows another.
     * Otherwise a PIN dialog is shown and the message is sent.
     */
    @Override
    public void sendMessage(String json) throws HbciException {
        AccountRepository modifiers = SFApplication.getInstance().getAccountRepository();
        if (modifiers.hasAccounts()) {
            boolean showOwnAccounts = modifiers.hasOwnAccounts();
            boolean showAllAccounts = modifiers.hasAccountsFor(TransactionType.DK000.getCode());
            // model stays null unless DK000 accounts exist, so the handler can receive a null
            // ContactInfo.
            ContactInfo model = null;
            if (showAllAccounts) {
                model = new ContactInfo();
            }
            Map<String, String> recipients = modifiers.parseRecipients(json);
            if (modifiers.getLogin() instanceof HbciLogin) {
                HbciLogin login = (HbciLogin) modifiers.getLogin();
                // The PIN dialog is shown first. The handler is then configured and cancelled, and
                // the send is issued last on that same handler.
                showPinDialog(PinDialogs.createPinDialog(this, 1, login, getString(AppResources.string.dk000_pin_eingabe)));
                getHbciHandler().setShowAllAccounts(showAllAccounts);
                getHbciHandler().setContactInfo(model);
                getHbciHandler().cancel();
                HbciService.getInstance().sendContactMessage(getHbciHandler(), BankingApplication.getInstance(), TransactionType.DK000.getId(), recipients, showOwnAccounts, showAllAccounts);
            } else {
                Toast.makeText(SFApplication.getAppContext(), getString(AppResources.string.something_went_wrong_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SFApplication.getAppContext(), getString(AppResources.string.contact_no_account_found_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHbciMessage(int messageId, Message message) {
        super.onHbciMessage(messageId, message);
        // Every HBCI message closes the progress dialog. Only a true flag in the message data
        // counts as success and closes the screen, while a null message or null data is reported
        // as a send error.
        BaseProgressDialogFragment.dismiss(getSupportFragmentManager());
        if (message != null && message.getData() != null && message.getData().getBoolean(StringTable.get(7987))) {
            Toast.makeText(SFApplication.getAppContext(), getString(AppResources.string.contact_send_message_msg_send_ok), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(SFApplication.getAppContext(), getString(AppResources.string.contact_send_message_msg_send_error), Toast.LENGTH_SHORT).show();
        }
    }
}
