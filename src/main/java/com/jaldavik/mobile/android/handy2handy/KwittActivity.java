/*
 * Decides where the Handy2Handy entry point sends the user, and finishes at once on a rooted
 * device. With a registration whose bank account still exists, it opens the start screen and may
 * queue a navigation left by a clicked push notification. If that account is gone, it wipes local
 * data, drops the registration and shows a dialog whose OK button runs the routing again. Without
 * a registration, it shows the demo slideshow when a bank account is available and otherwise the
 * account set-up fragment. The ikeaStarted flag, kept across instance state, makes onResume rerun
 * the routing once after the external KEA flow.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.slideshow.SlideshowActivity;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.contact.contactdetail.ContactDetailActivity;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventActivity;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.onboarding.OnboardingActivity;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.SetUpAccountFragment;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import app.strings.StringTable;

public class KwittActivity extends BaseFragmentActivity
        implements SetUpAccountFragment.Callbacks,
        Handy2HandyDialogFragment.DialogCallbacks {

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so this activity becomes the
     * root and Back does not return to the caller.
     */
    public static void openActivity(final Activity context) {
        Intent intent = new Intent(context, KwittActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Dialog id passed to the one-button dialog and matched again in the dialog callbacks.
     */
    private final static int ACCOUNT_NOT_AVAILABLE_DIALOG_ID = 1;
    /**
     * Set by callKEA and cleared in onResume after the routing has run again.
     */
    private boolean ikeaStarted = false;

    private final static String KEY_IKEA_STARTED = "KEY_IKEA_STARTED";

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingUtils.track(TrackingEvent.H2_GL_H2H_ERSTMALIG_OEFFNEN);
        TrackingUtils.track(TrackingEvent.H2_GL_H2H_OEFFNEN);

        this.fragmentManager = getSupportFragmentManager();
        final PromonManager promon = PromonManager.getInstance();
        // On a rooted device no routing happens, but the push flag below is still reset.
        if (promon.isRooted()) {
            finish();
        } else {
            determineNextStep();
            Utils.makeStatusBarTransparent(this);
        }
        // Runs after determineNextStep has already read the push flag, so a push-driven launch is
        // handled once and a later plain launch is not treated as one.
        resetForwardToH2HActivityAfterPushClickedFlag();
    }

    /**
     * Chooses the next screen from the registration state. It is called from onCreate, from
     * onResume after KEA, and from the account-not-available dialog.
     */
    private void determineNextStep() {
        if (GiroPayManagerImpl.getInstance().hasRegistration()) {
            if (GiroPayManagerImpl.getInstance().isRegisteredBankAccountStillAvailable()) {
                SharedPrefs pref = SharedPrefs.getInstance(SFApplication.getContext());
                boolean tntAvailable = pref.load("USER_CLICKED_ON_PUSH_NOTIFICATION", false);

                if (tntAvailable) {
                    Bundle transferBundle = new Bundle();

                    transferBundle.putString("KEY_TX_ID", pref.load("KEY_TX_ID", ""));
                    transferBundle.putString("KEY_GROUP_ID", pref.load("KEY_GROUP_ID", ""));
                    // A missing entry type defaults to "1", the transaction case; a stored value
                    // that is not numeric makes parseInt throw NumberFormatException.
                    transferBundle.putInt("KEY_ENTRY_ACTIVITY", Integer.parseInt(pref.load("KEY_ENTRY_ACTIVITY", "1")));

                    // The push data is copied into the bundle first and then cleared, so a second
                    // routing pass cannot replay the same navigation.
                    pref.store("KEY_ENTRY_ACTIVITY", null);
                    pref.store("KEY_TX_ID", null);
                    pref.store("KEY_GROUP_ID", null);
                    pref.store("USER_CLICKED_ON_PUSH_NOTIFICATION", false);

                    int entryIntent = transferBundle.getInt("KEY_ENTRY_ACTIVITY");
                    String txId = transferBundle.getString("KEY_TX_ID");
                    // Entry type 1 carries a transaction id. The lambda runs later through the
                    // sync manager's pending actions, so it can see transactions that are still
                    // being synced. If the transaction belongs to an event, the event screen
                    // opens; otherwise its contact detail opens. An unknown id does nothing.
                    if (entryIntent == 1) {
                        GiroPayManagerImpl.getInstance().getTransactionSyncManager().addPendingAction(() -> {
                            Transaction transaction = GiroPayManagerImpl.getInstance().getPersistanceProvider()
                                    .getTransactionById(new String[]{txId});
                            if (transaction != null) {
                                if (!StringUtils.isNullOrEmpty(transaction.getKwittEventId())) {
                                    Intent intent = KwittEventActivity.newIntent(transaction.getKwittEventId());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    startActivity(intent);
                                } else {
                                    H2HContact contact = getContactFromIncomingTransaction(txId);
                                    if (contact != null) {
                                        ContactDetailActivity.openActivity(this, contact);
                                    }
                                }
                            }
                        });
                    } else if (entryIntent == 3) {
                        // Entry type 3 carries a group id, opened as an event once pending actions
                        // run; any other entry type queues nothing.
                        GiroPayManagerImpl.getInstance().getTransactionSyncManager().addPendingAction(() -> {
                            String groupId = transferBundle.getString("KEY_GROUP_ID");
                            if (groupId != null) {
                                Intent intent = KwittEventActivity.newIntent(groupId);
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                            }
                        });
                    }
                }

                // Reached in every registered-and-available case, whether or not a push action was
                // queued; the queued screen opens on top of it later.
                KwittStartScreenActivity.openActivity(this);
            } else {
                // Setting the registration to null afterwards means the rerun from the dialog's
                // button takes the unregistered branch below.
                deleteUserData();
                GiroPayManagerImpl.getInstance().setRegistration(null);

                Handy2HandyDialogFragment.createOneButtonDialog(
                        getString(R.string.h2h_dialog_title_attention),
                        getString(R.string.h2h_dialog_account_not_available),
                        getString(R.string.ok),
                        true,
                        ACCOUNT_NOT_AVAILABLE_DIALOG_ID)
                        .show(getSupportFragmentManager(), "");
            }
        } else {
            // Unregistered users with an available bank account see the demo; otherwise they set
            // up an account.
            if (GiroPayManagerImpl.getInstance().isHandy2HandyBankAccountAvailable()) {
                callDemo();
            } else {
                callCreateAccount();
            }
        }
    }

    /**
     * Looks the contact up first through the contact repository, using the lookup key, the other
     * party's id and the phone hash. If that finds nothing, it builds a minimal contact from the
     * same values, named from participant info or with an empty name. It returns null only when
     * the transaction id is unknown.
     */
    private H2HContact getContactFromIncomingTransaction(String txId) {
        IH2HPersistenceProvider provider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
        Transaction transaction = provider.getTransactionById(new String[]{txId});
        if (transaction == null) {
            return null;
        }
        // Null hashes and keys become "" so the resolver and the fallback contact never receive
        // null for these two values.
        String phoneHash = transaction.getReceiverPhoneHash() == null ? "" : transaction.getReceiverPhoneHash();
        String googleLookUpKey = transaction.getGoogleLookUpKey() == null ? "" : transaction.getGoogleLookUpKey();
        // Passing the own registration id selects the counterpart's id in the transaction.
        String contactId = transaction.getOtherId(GiroPayManagerImpl.getInstance().getRegistration().getId());

        H2HContact refreshedContact = GiroPayManagerImpl.getInstance().getContactRepository().resolveContact(
                googleLookUpKey,
                contactId,
                phoneHash);
        if (refreshedContact != null) {
            return refreshedContact;
        }

        H2HContact contact = new H2HContact();
        contact.setId(contactId);
        contact.setPhoneHash(phoneHash);
        contact.setGoogleLookUpKey(googleLookUpKey);
        ParticipantInfo participantInfo = provider.getParticipantInfoByContactId(contact.getId());
        if (participantInfo != null) {
            contact.setName(participantInfo.getName());
        } else {
            contact.setName("");
        }
        return contact;

    }

    private void deleteUserData() {
        try {
            // A SQLite failure is swallowed, so the registration is still cleared and the dialog
            // still shown.
            GiroPayManagerImpl.getInstance().getPersistanceProvider().deleteAll();
        } catch (SFSQLiteException e) {
            // ignore
        }
    }

    private void callCreateAccount() {
        // The container layout must be set before the transaction, because the replace targets a
        // view id inside it.
        setContentView(R.layout.fragment_container_root);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        SetUpAccountFragment fragment = new SetUpAccountFragment();
        trans.replace(R.id.main_fragment_container_id, fragment).commit();
        TrackingUtils.track(TrackingEvent.H2_GL_KEA_OEFFNEN);
    }

    /**
     * Opens the slideshow and hands it the onboarding intent as "pending_intent"; this activity
     * finishes, so Back does not return here.
     */
    private void callDemo() {
        Intent intent = new Intent(this, SlideshowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(StringTable.get(4477), "h2h");
        intent.putExtra("key_force_load", true);
        intent.putExtra("pending_intent", OnboardingActivity.getIntent(this));
        startActivity(intent);
        finish();
    }

    @Override
    public void callKEA() {
        GiroPayManagerImpl.getInstance().getBankingProvider().callKea(this);
        // Set after starting KEA so that returning to this activity triggers a fresh routing
        // decision.
        ikeaStarted = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ikeaStarted) {
            // The flag is cleared after the rerun, so later resumes do not route again.
            determineNextStep();
            ikeaStarted = false;
        }
    }

    @Override
    public void onPositiveButtonClicked(Dialog dialog, int dialogId) {
        switch (dialogId) {
            case ACCOUNT_NOT_AVAILABLE_DIALOG_ID:
                dialog.dismiss();
                // Reruns the routing after the data wipe, which now lands in the unregistered
                // branch.
                determineNextStep();
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(Dialog dialog, int dialogId) {
    }

    @Override
    public void onDialogCancelled(Dialog dialog, int dialogId) {
        switch (dialogId) {
            case ACCOUNT_NOT_AVAILABLE_DIALOG_ID:
                // Cancelling only closes the dialog and does not reroute, so the activity stays
                // without a next screen.
                dialog.dismiss();
                break;
        }
    }

    private void resetForwardToH2HActivityAfterPushClickedFlag() {
        // reset the flag in case the user opens the app not because of the push
        Context appContext = getApplicationContext();
        SharedPrefs.getInstance(appContext).store("USER_CLICKED_ON_PUSH_NOTIFICATION", false);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a KEA return is still detected after the activity is recreated.
        outState.putBoolean(KEY_IKEA_STARTED, ikeaStarted);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ikeaStarted = savedInstanceState.getBoolean(KEY_IKEA_STARTED, false);
    }
}
