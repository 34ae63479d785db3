/*
 * Hosts the settings screen and the flows reached from it: blocked contacts, terms of use,
 * changing the phone number through SMS verification, switching the bank account, and deleting the
 * registration. Fragments call back into this activity through their Callbacks interfaces. The
 * activity swaps them in one container, shows confirmation dialogs whose button clicks come back
 * by dialog id, and sends update or delete requests through the GiroPayManagerImpl singleton. A
 * non-cancelable progress dialog covers each request, and its visibility and message survive
 * activity recreation.
 */
package com.jaldavik.mobile.android.handy2handy.setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.Handy2HandyDialogFragment;
import com.jaldavik.mobile.android.handy2handy.KwittActivity;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccess;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.ToolbarActivity;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.contact.ContactManager;
import com.jaldavik.mobile.android.handy2handy.contact.contactlist.BlockedContactsFragment;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.OnboardingTermsOfUseFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.ValidatePhoneNumberFragment;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.VerifySMSCodeFragment;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

public class SettingsActivity extends AbstractH2HActivity implements
        SettingsFragment.Callbacks, ValidatePhoneNumberFragment.Callbacks,
        VerifySMSCodeFragment.Callbacks,
        BlockedContactsFragment.Callbacks,
        Handy2HandyDialogFragment.DialogCallbacks,
        ToolbarActivity, ContactManager.ContactCallback {

    /**
     * Assigned first thing in onCreate, so every later fragment swap or back-stack pop can use it.
     */
    private FragmentManager mFragmentManager;
    private static final String TAG = LogUtils.getLogTag(SettingsActivity.class);
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreate to restore the progress
     * dialog.
     */
    public static final String KEY_SHOW_DIALOG = "KEY_SHOW_DIALOG";
    public static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";

    /**
     * Restored from saved state and consumed once by onResume, which then re-shows the dialog with
     * dialogMessage.
     */
    private boolean showDialog;
    private String dialogMessage;
    /**
     * Dialog ids passed to Handy2HandyDialogFragment and matched in onPositiveButtonClicked and
     * onNegativeButtonClicked to decide what a button press does.
     */
    public static final int EXIT_SETTINGS_DIALOG_ID = 1;
    public static final int DELETE_PARTICIPANT_DIALOG_ID = 2;
    private static final int STAGE_CHANGED_DIALOG_ID = 3;
    public static final int DIALOG_ID_OVERWRITE_ACCOUNT = 4;
    /**
     * Set by callExitSettingsDialog only when the account changed; read by updateParticipant to
     * look up the new account and by saveRegistrationChanges to persist it.
     */
    private long currentAccountId;
    /**
     * Set before an update request and cleared once the new account id has been saved, so
     * saveRegistrationChanges stores it only after an account switch.
     */
    private boolean accountIdHasChanged;

    /**
     * The progress dialog currently shown; null until showProgressDialogLocal runs, and dismissed
     * by the request callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Working registration fetched from the manager before each request; updateParticipant changes
     * it in place and restores the old bank fields if the request fails.
     */
    private Registration registration;

    /**
     * Phone number and session id stored when SMS verification starts and handed back to the
     * fragments through getPhoneNumber and getSessionId; both stay null until then.
     */
    private String msisdn;
    private String sessionId;
    public static final String KEY_UPDATE_PHONE_NUMBER = "KEY_UPDATE_PHONE_NUMBER";

    /**
     * Resets a stored counter, looked up by a string-table key, and the unread-push flag. Each
     * value is written only when it differs from its reset value, so an already clean state causes
     * no writes.
     */
    public static void resetKwittCounters(Context context) {

        int count = SharedPrefs.getInstance(context).load(
                StringTable.get(5652), 0);
        if (count > 0) {
            SharedPrefs.getInstance(context).storeInt(StringTable.get(5652), 0);
        }

        if(SharedPrefs.getInstance(context).load("UNREAD_PUSH_MESSAGES", false)) {
            SharedPrefs.getInstance(context).store("UNREAD_PUSH_MESSAGES", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        setContentView(R.layout.h2h_simple_toolbar_activity);
        // On a fresh start the settings fragment is added; on recreation the fragment manager
        // restores the fragments itself, so only the dialog state is read back.
        if (savedInstanceState == null) {
            callSettingsFragment();
        } else {
            showDialog = savedInstanceState.getBoolean(KEY_SHOW_DIALOG);
            dialogMessage = savedInstanceState.getString(KEY_DIALOG_MESSAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showDialog) {
            // Clearing the flag first stops later resumes from showing the dialog again; a new
            // dialog is needed because the old one belonged to the destroyed activity instance.
            showDialog = false;
            showProgressDialogLocal(dialogMessage);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whether the dialog is actually visible, not just whether one was ever created.
        outState.putBoolean(KEY_SHOW_DIALOG, dialog != null && dialog.isShowing());
        outState.putString(KEY_DIALOG_MESSAGE, dialogMessage);
    }

    @Override
    public void callSettingsFragment() {
        // The root screen is not put on the back stack and may reuse an existing instance, so
        // returning here after a phone change shows the same settings fragment.
        replaceFragment(new SettingsFragment(), false, null, true);
    }

    @Override
    public void notifyContactListToBeRefreshedFromPersistence() {
        //result: contact list needs to be reloaded from persistence
        setResult(101);
    }

    @Override
    public void notifySyncContacts() {
        //result: contact list needs to be synced
        setResult(102);
    }

    @Override
    public void callStateChangedDialog() {
        Handy2HandyDialogFragment.createTwoButtonDialog(getString(R.string.h2h_dialog_title_attention),
                getString(R.string.h2h_dialog_unregister_by_stage_change),
                getString(R.string.h2h_dialog_button_okay),
                getString(R.string.h2h_dialog_button_cancel), true, STAGE_CHANGED_DIALOG_ID)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void callBlockedContactsFragment() {
        // Passing reuse as false always creates a fresh blocked-contacts fragment.
        replaceFragment(new BlockedContactsFragment(), true, null,
                false);
    }

    @Override
    public void callTermsOfUse() {
        Bundle arguments = new Bundle();
        // Tells the terms fragment it was opened from settings. Because this instance then carries
        // arguments, a later call will not reuse it as the duplicate.
        arguments.putBoolean("CALLED_FROM_SETTINGS", true);
        replaceFragment(new OnboardingTermsOfUseFragment(), true, arguments, true);
    }

    @Override
    public void callDeleteParticipantDialog() {
        Handy2HandyDialogFragment.createTwoButtonDialog(getString(
                R.string.h2h_dialog_unregister_title),
                getString(R.string.h2h_dialog_unregister_text),
                getString(R.string.h2h_dialog_button_okay),
                getString(R.string.h2h_dialog_button_cancel), true, DELETE_PARTICIPANT_DIALOG_ID)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void callExitSettingsDialog(boolean accountChanged, long accountId) {
        // Confirmation is only needed when the account changed; the id is kept until the user
        // answers the dialog.
        if (accountChanged) {
            currentAccountId = accountId;
            Handy2HandyDialogFragment.createTwoButtonDialog(getString(
                    R.string.h2h_dialog_title_information),
                    getString(R.string.h2h_dialog_changed_account),
                    getString(R.string.h2h_dialog_button_okay),
                    getString(R.string.h2h_dialog_button_discard), false, EXIT_SETTINGS_DIALOG_ID)
                    .show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }

    /**
     * Tags the fragment with its class name and replaces the container content. An existing
     * fragment with the same tag takes the place of the new one only when reuse is requested and
     * it has no arguments. For example, a second callSettingsFragment finds the argument-less
     * SettingsFragment and shows it again. The back-stack entry, when requested, is also named
     * after the class.
     */
    private void replaceFragment(Fragment fragment, boolean toStack,
                                 Bundle arguments, boolean reuse) {
        String name = fragment.getClass().getName();
        Fragment dup = mFragmentManager.findFragmentByTag(name);

        if (dup != null && dup.getArguments() == null && reuse) {
            fragment = dup;
        }
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        FragmentTransaction ft = mFragmentManager
                .beginTransaction()
                .replace(R.id.main_fragment_container_id, fragment,
                        fragment.getClass().getName());
        if (toStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commit();
    }

    /**
     * Shows a progress dialog and sends the delete request. Both outcomes end in logoutUser, but
     * only success resets the counters; failure also reloads the registration without showing an
     * error toast.
     */
    public void deleteParticipant() {

        showProgressDialogLocal(getString(R.string.h2h_delete_registration));
        registration = GiroPayManagerImpl.getInstance().getRegistration();
        GiroPayManagerImpl.getInstance().deleteParticipantRequest(new ServiceResponseCallbacks.ErrorHandling(this) {

            @Override
            public void onSuccess(BaseResponse response) {
                resetKwittCounters(SettingsActivity.this);
                logoutUser();
            }

            @Override
            public void onFail(int responseCode, BaseResponse errorResponse) {
                logoutUser();
                resetRegistrationChanges(false);
            }

        }, registration);
    }

    /**
     * Dismisses the progress dialog, drops the in-memory registration, shows the success toast and
     * truncates the local tables. It then restarts the app with the start intent at the bottom of
     * a new task stack and KwittActivity on top. This runs after a failed delete as well.
     */
    private void logoutUser() {
        dialog.dismiss();
        GiroPayManagerImpl.getInstance().setRegistration(null);
        H2HToast.showInsignificantToast(getApplicationContext(),
                R.string.h2h_deleteParticipant_success);

        try {
            // truncate the tables
            GiroPayManagerImpl.getInstance().getPersistanceProvider().deleteAll();
        } catch (SFSQLiteException e1) {
        }


        // TaskStackBuilder launches the intents as a fresh task, replacing the current one, so the
        // user cannot navigate back into settings after logout.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder
                .addNextIntent(SFApplication.getInstance().getStartIntent())
                .addNextIntent(new Intent(this, KwittActivity.class))
                .startActivities();
    }

    /**
     * Called with false from the exit dialog and with true after the user confirms overwriting in
     * the 409 dialog. It points the registration at the chosen account, keeping the old IBAN, BIC
     * and bank id so a failure can restore them.
     */
    public void updateParticipant(final boolean withForce) {
        showProgressDialogLocal(getString(R.string.h2h_save_changes));
        // Set before the request so that saveRegistrationChanges, run on success, also stores
        // currentAccountId.
        accountIdHasChanged = true;
        registration = GiroPayManagerImpl.getInstance().getRegistration();
        final KwittBankAccount account = GiroPayManagerImpl.getInstance()
                .getBankAccountById(currentAccountId);
        KwittBankAccess access = GiroPayManagerImpl.getInstance().getAccessForBankAccount(account);
        // The bank id is derived from the account together with its bank access.
        String bankId = GiroPayManagerImpl.getInstance().createBankId(account, access);
        final String oldIban = registration.getIban();
        final String oldBic = registration.getBic();
        final String oldBankId = registration.getBankId();
        registration.setIban(account.getIban());
        registration.setBic(account.getBic());
        registration.setBankId(bankId);

        GiroPayManagerImpl.getInstance().updateParticipantRequest(
                new ServiceResponseCallbacks.ErrorHandling(this) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The changed registration and account are committed to the manager only
                        // after the server accepts them.
                        saveRegistrationChanges();
                        H2HToast.showInsignificantToast(getApplicationContext(),
                                R.string.h2h_update_successful);
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    protected void showErrorToasts(BaseResponse errorResponse, int responseCode) {
                        //overwrite error toast for 409 error with dialog
                        if (responseCode != 409) {
                            super.showErrorToasts(errorResponse, responseCode);
                        }
                    }

                    @Override
                    public void onFail(int responseCode, BaseResponse errorResponse) {
                        //reset registration changes
                        registration.setIban(oldIban);
                        registration.setBankId(oldBankId);
                        registration.setBic(oldBic);
                        dialog.dismiss();

                        // Example: the server answers 409, so the user is asked to confirm.
                        // Pressing OK calls onPositiveButtonClicked with
                        // DIALOG_ID_OVERWRITE_ACCOUNT, which calls updateParticipant(true) to
                        // resend the request with force.
                        if (responseCode == 409) {
                            Handy2HandyDialogFragment.createTwoButtonDialog(
                                    getString(R.string.h2h_dialog_title_information),
                                    getString(R.string.h2h_confirm_invalidation),
                                    getString(R.string.h2h_dialog_button_okay),
                                    getString(R.string.h2h_dialog_button_cancel), false,
                                    DIALOG_ID_OVERWRITE_ACCOUNT).show(
                                    getSupportFragmentManager(), StringTable.get(3197));
                        }
                    }

                }, registration, account, withForce);
    }

    @Override
    public void callChangePhonenumber() {
        callValidatePhoneNumberFragment();
    }

    @Override
    public void callValidatePhoneNumberFragment() {
        ValidatePhoneNumberFragment fragment = new ValidatePhoneNumberFragment();
        // Built from msisdn, which is null until a verification has started. Since these instances
        // carry arguments, an existing one is never reused.
        Bundle arguments = ValidatePhoneNumberFragment.getArguments(false, msisdn);
        fragment.setArguments(arguments);
        replaceFragment(fragment, true, null, true);
    }

    @Override
    public String getPhoneNumber() {
        return msisdn;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void callVerifySMSCodeFragment(String sessionid, String phoneNumber) {
        // Kept so the verify fragment can read them back through getPhoneNumber and getSessionId.
        this.msisdn = phoneNumber;
        this.sessionId = sessionid;
        Fragment newFragment = new VerifySMSCodeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("PHONE_NUMBER", phoneNumber);
        arguments.putString("VALIDATION_RESPONSE_SESSION_ID",
                sessionid);
        arguments.putBoolean(KEY_UPDATE_PHONE_NUMBER, true);
        newFragment.setArguments(arguments);
        replaceFragment(newFragment, true, arguments, true);
    }

    @Override
    public void abortPhoneValidation() {
        // Pops every back-stack entry, leaving only the root settings fragment.
        mFragmentManager.popBackStack(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void callOnSuccessfulRegistration() {
        //user has changed phone number:
        //return to Settings page and request a contact sync
        callSettingsFragment();
        setResult(102);

        TrackingUtils.track(TrackingEvent.H2_EI_TELEFONNUMMER_GEAENDERT);
    }

    private void showProgressDialogLocal(String message) {
        // The message is recorded so onSaveInstanceState can persist it; the dialog is not
        // cancelable, so it stays up until a request callback dismisses it.
        dialogMessage = message;
        dialog = ProgressDialog.show(SettingsActivity.this, "", message);
        dialog.setCancelable(false);
    }

    private void resetRegistrationChanges(boolean showErrorToast) {
        // Discards the local working object by fetching the manager's registration again.
        registration = GiroPayManagerImpl.getInstance().getRegistration();
        if (showErrorToast) {
            H2HToast.showInsignificantToast(SettingsActivity.this,
                    R.string.h2h_service_error);
        }
    }

    private void saveRegistrationChanges() {
        // The account id is stored only after an account switch; a database error while resetting
        // the first-transaction flag is ignored, and the flag is still cleared afterwards.
        GiroPayManagerImpl.getInstance().setRegistration(registration);
        if (accountIdHasChanged) {
            GiroPayManagerImpl.getInstance().setBankAccountId(currentAccountId);
            try {
                GiroPayManagerImpl.getInstance().getPersistanceProvider()
                        .saveDidFirstSendMoneyTransactionAfterAccountChange(false);
            } catch (SFSQLiteException e) {
            }
            accountIdHasChanged = false;
        }
    }


    /**
     * Maps each confirmation dialog to its action and tracking event. Both the delete and
     * stage-change dialogs lead to deleteParticipant; every branch ends by dismissing the dialog.
     */
    @Override
    public void onPositiveButtonClicked(Dialog dialog, int dialogId) {
        if (dialogId == EXIT_SETTINGS_DIALOG_ID) {
            updateParticipant(false);
            TrackingUtils.track(TrackingEvent.H2_EI_KONTO_GEAENDERT);
        } else if (dialogId == DIALOG_ID_OVERWRITE_ACCOUNT) {
            updateParticipant(true);
        } else if (dialogId == DELETE_PARTICIPANT_DIALOG_ID) {
            deleteParticipant();
            TrackingUtils.track(TrackingEvent.H2_EI_DEREGESTRIEREN);
        } else if (dialogId == STAGE_CHANGED_DIALOG_ID) {
            deleteParticipant();
            TrackingUtils.track(TrackingEvent.H2_EI_STAGE_CHANGED);
        }
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClicked(Dialog dialog, int dialogId) {
        // Declining the account change closes settings without saving. Declining the overwrite
        // dialog only dismisses it, leaving the restored registration in place.
        if (dialogId == EXIT_SETTINGS_DIALOG_ID) {
            finish();
            TrackingUtils.track(TrackingEvent.H2_EI_KONTOAENDERUNG_VERWERFEN);
        } else if (dialogId == DELETE_PARTICIPANT_DIALOG_ID) {
            TrackingUtils.track(TrackingEvent.H2_EI_DEREGISTRIERUNG_VERWORFEN);
        } else if (dialogId == STAGE_CHANGED_DIALOG_ID) {
            TrackingUtils.track(TrackingEvent.H2_EI_STAGE_CHANGE_VERWORFEN);
        }
        dialog.dismiss();
    }

    @Override
    public void onDialogCancelled(Dialog dialog, int dialogId) {
        dialog.dismiss();
    }


    @Override
    public void showCopyContactsDialog(ContactManager.DialogCallback callback) {
        //no action necessary
    }

    @Override
    public void setToolbarTitle(String title) {
        super.setToolbarTitle(title);
    }

    @Override
    public void onBackPressed() {
        // An active SettingsFragment handles the back press itself; default back handling runs
        // only when none is active.
        for (Fragment fragment : getActiveFragments()) {
            if (fragment instanceof SettingsFragment) {
                ((SettingsFragment) fragment).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }
}
