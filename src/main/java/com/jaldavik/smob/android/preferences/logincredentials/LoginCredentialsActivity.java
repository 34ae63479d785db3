/*
 * Shows and edits one account's login credentials by hosting a fragment, starting banking server
 * tasks on its behalf and applying their results back to it. Each task is started with a request
 * code (1004 account data, 1005 login name change, 1006 TAN media), and onHbciPostExecute branches
 * on that code when the task ends. The fragment is always looked up by tag, and every action is
 * skipped quietly if it is absent. Before a login name change, the old credentials are copied into
 * the view model so a failed change can be rolled back and the account saved again.
 */
package com.jaldavik.smob.android.preferences.logincredentials;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.mkabanking.MkaBanking;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Konto;

/**
 * Receives dialog text input, dialog button clicks and fragment requests, and forwards them to the
 * fragment or turns them into server tasks.
 */
public class LoginCredentialsActivity extends
        BaseHbciViewModelActivity<LoginCredentialsActivityViewModel> implements
        InputDialogFragment.DialogCallbacks.TextInputListener,
        BaseDialogFragment.DialogCallbacks.ButtonListener,
        LoginCredentialsFragment.Callback
{
    /**
     * Intent extra holding the account id; if it is absent the fragment is created with -1.
     */
    public static final String LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID = "LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID";
    public static final String LOGIN_CREDENTIALS_FRAGMENT_TAG = "LOGIN_CREDENTIALS_FRAGMENT_TAG";

    /**
     * Request code that marks the reset-PIN dialog, checked in onDialogButtonClick.
     */
    public static final int DIALOG_ID_RESET_PIN = 4712;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_credentials_activity);
        setTitle(R.string.kontodetails_login_titel);

        final FragmentManager fm = this.getSupportFragmentManager();

        final String fragmentTag = app.strings.O.a(4754);
        final Fragment fragment;
        // A new fragment is added only when none with this tag exists, so a fragment restored by
        // the FragmentManager after recreation is not replaced by a second one.
        if (fm.findFragmentByTag(fragmentTag) == null)
        {
            fragment = LoginCredentialsFragment.newInstance(getIntent().getLongExtra(LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID, -1L));

            final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.login_credentials_container, fragment, fragmentTag).commit();
        }
    }

    @Override
    protected LoginCredentialsActivityViewModel obtainViewModel() {
        // ViewModelProvider ties the view model to this activity, so the saved credentials outlive
        // configuration changes while a task is still running.
        return new ViewModelProvider(this).get(LoginCredentialsActivityViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.login_credentials_menu, menu);
        return true;
    }

    @Override
    public void onHbciPostExecute(int msgWhat, Message msg)
    {
        // The base class runs its own handling first; the fragment is then updated according to
        // which request finished.
        super.onHbciPostExecute(msgWhat, msg);
        
        final FragmentManager fm = this.getSupportFragmentManager();
        final String fragmentTag = LOGIN_CREDENTIALS_FRAGMENT_TAG;
        final LoginCredentialsFragment fragment = (LoginCredentialsFragment) fm.findFragmentByTag(fragmentTag);
        if (fragment != null)
        {
            switch (msgWhat)
            {
                case 1004:
                    // Account parameters were reloaded by refreshAccountParams; the fragment only
                    // has to redraw.
                    fragment.refreshPage();
                    break;
                case 1005:
                    final Konto konto = fragment.getKonto();
                    // Counts as success only if the task reports success and zero HBCI errors; a
                    // missing MSG_SUCCESS key reaches neither branch, yet the account is still
                    // saved below.
                    if (msg.getData().getBoolean("MSG_SUCCESS") && msg.getData().getInt("MSG_CNT_HBCI_ERRORS") == 0)
                    {
                        try
                        {
                            // When the changed user matches the stored BERATER_DATA user name and
                            // bank code, the listener for that data is reset; a database error
                            // while reading them is ignored and the save continues.
                            if (konto.getBenutzer().getLoginName().equals(DefaultKeyValueDbAdapter.getInstance().loadStringValue("BERATER_DATA_USERNAME"))
                                    && konto.getBenutzer().getBankCodeNumber().equals(DefaultKeyValueDbAdapter.getInstance().loadStringValue("BERATER_DATA_BLZ")))
                            {
                                BankingApplication.getInstance().resetBeraterDatenListener();
                            }
                        } catch (SFSQLiteException e)
                        {
                            // do nothing
                        }
                    } else if (msg.getData().containsKey("MSG_SUCCESS") && !msg.getData().getBoolean("MSG_SUCCESS"))
                    {
                        // restore the values saved before the change request
                        String loginName = getViewModel().getLoginName();
                        // Rollback of the failed change, using the snapshot taken in
                        // executeChangeLoginName; a null or empty stored name leaves the login
                        // name and customer number as they are.
                        if (loginName != null && !loginName.isEmpty())
                        {
                            // If the customer number equals the current login name, it is restored
                            // as well. Example: old name "A", changed to "B" with customer number
                            // "B" gives both fields back as "A".
                            if (konto.getBenutzer().getLoginName() != null && konto.getBenutzer().getCustomerNumber() != null && konto.getBenutzer().getLoginName().equals(konto.getBenutzer().getCustomerNumber()))
                            {
                                // change customer number also
                                konto.getBenutzer().setCustomerNumber(loginName);
                            }
                            konto.getBenutzer().setLoginName(loginName);
                        }

                        konto.getBenutzer().getHbciBenutzer().setKundenSystemId(getViewModel().getKundenSystemId());
                        konto.getBenutzer().getHbciBenutzer().setZweiSchrittVerfahren(getViewModel().getTanModes());
                        konto.getBenutzer().getHbciBenutzer().setTanMediumListe(getViewModel().getTanMediaDescription());
                    }

                    // The snapshot is cleared after every result of this request, success or
                    // failure, so it cannot be reused by a later request.
                    getViewModel().reset();

                    // The account is saved in both outcomes: with the new data on success, with
                    // the restored values on failure.
                    fragment.saveChanges(konto);
                    fragment.refreshPage();

                    MkaBanking.INSTANCE.getBlockingJavaInteropFacade().getTemporaryQuicklaunch().updateTemporaryQuicklaunchItemsForBrandingUserUseCase();
                    break;
                case 1006:
                    // The account is saved and redrawn unless the task reports MSG_HBCI_ERROR as
                    // its error id.
                    if (msg != null && msg.getData() != null && msg.getData().getInt("MSG_ERROR_ID") != HbciTransactionTaskManager.MSG_HBCI_ERROR)
                    {
                        fragment.saveChanges(fragment.getKonto());
                        fragment.refreshPage();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final FragmentManager fm = this.getSupportFragmentManager();
        final String fragmentTag = LOGIN_CREDENTIALS_FRAGMENT_TAG;
        final LoginCredentialsFragment fragment = (LoginCredentialsFragment) fm.findFragmentByTag(fragmentTag);
        // Each item returns true and records its tracking event even when the fragment is missing;
        // only the fragment call is skipped.
        if (item.getItemId() == R.id.MenuKontoDetailsAktualisieren)
        {
            if (fragment != null)
            {
                refreshAccountParams();
            }
            TrackingUtils.track(TrackingEvent.KV_KONTOPARAMETER_AKTUALISIEREN);
            return true;
        }
        if (item.getItemId() == R.id.MenuKontoartAktualisieren)
        {
            if (fragment != null)
            {
                fragment.refreshAccountType();
            }
            TrackingUtils.track(TrackingEvent.KV_KONTOART_AKTUALISIEREN);
            return true;
        }
        if (item.getItemId() == R.id.MenuVerbindungsdatenAktualisieren)
        {
            if (fragment != null)
            {
                fragment.refreshSslFingerprints();
            }
            TrackingUtils.track(TrackingEvent.KV_SSL_FINGERPRINTS_AKTUALISIEREN);
            return true;
        }
        // Unknown items return false so the framework can go on handling them.
        return false;
    }

    @Override
    public void onTextInput(final int requestCode, final char[] input)
    {
        FragmentManager fm = this.getSupportFragmentManager();
        String fragmentTag = LOGIN_CREDENTIALS_FRAGMENT_TAG;
        LoginCredentialsFragment fragment = (LoginCredentialsFragment) fm.findFragmentByTag(fragmentTag);
        if (fragment != null)
        {
            // Text input from the input dialog is handed to the fragment unchanged, with its
            // request code.
            fragment.onTextInput(requestCode, input);
        }
    }

    /**
     * The dialog to clear the PIN was clicked.
     */
    @Override
    public void onDialogButtonClick(int requestCode, int whichButton)
    {
        final FragmentManager fm = this.getSupportFragmentManager();
        final String fragmentTag = LOGIN_CREDENTIALS_FRAGMENT_TAG;
        final LoginCredentialsFragment fragment = (LoginCredentialsFragment) fm.findFragmentByTag(fragmentTag);
        if (requestCode == DIALOG_ID_RESET_PIN && fragment != null)
        {
            // Only the positive button counts as confirmation; any other button passes false.
            fragment.resetPin(whichButton == android.content.DialogInterface.BUTTON_POSITIVE);
        }
    }

    public void refreshAccountParams()
    {
        final FragmentManager fm = this.getSupportFragmentManager();
        final String fragmentTag = LOGIN_CREDENTIALS_FRAGMENT_TAG;
        final LoginCredentialsFragment fragment = (LoginCredentialsFragment) fm.findFragmentByTag(fragmentTag);
        if (fragment != null)
        {
            final Konto konto = fragment.getKonto();
            // Without an account there is nothing to request, so no task is started.
            if (konto != null)
            {
                // use HKSPA when the account allows the SPA business transaction
                if (konto.isGvAllowed("SPA"))
                {
                    // Both branches use request code 1004, so either result ends in refreshPage;
                    // only this one keeps the helper's default progress title.
                    setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1004, konto, getString(R.string.pin_eingabe_konten_abholen)));
                    HbciTransactionTaskManager.getInstance().executeGetAccountDataWithHkspa(getHbciUiHelper(), konto, SFApplication.getContext());
                } else
                {
                    setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1004, konto, getString(R.string.pin_eingabe_konten_abholen)));
                    getHbciUiHelper().setProgressDialogTitle(getString(R.string.kontodaten_aktualisieren));
                    HbciTransactionTaskManager.getInstance().executeGetAccountData(getHbciUiHelper(), konto, SFApplication.getContext(), true, true);
                }
            }
        }
    }

    // Saves the current login data of the account and starts the login name change
    @Override
    public void executeChangeLoginName(Konto konto, final String loginName)
    {
        // The old values are captured before the task starts because the task changes the account;
        // case 1005 in onHbciPostExecute reads them back if the change fails.
        getViewModel().setLoginName(loginName);
        getViewModel().setKundenSystemId(konto.getBenutzer().getKundenSystemId());
        getViewModel().setTanModes(konto.getBenutzer().getHbciBenutzer().getVerfahren());
        getViewModel().setTanMediaDescription(LoginCredentialsHelper.getTanMedienListeForAccount(konto));

        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1005, konto, getString(R.string.pin_eingabe_konten_abholen)));
        final String userId;
        // The progress title uses the bank's own label for the user id when it has one; if it is
        // null or empty, a generic title string is used instead.
        if (konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung != null && !konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung.isEmpty())
        {
            userId = konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung;
        } else
        {
            userId = getString(R.string.login_details_preferences_username_title);
        }
        getHbciUiHelper().setProgressDialogTitle(getString(R.string.benutzerkennung_aendern, userId));
        // The user may cancel this task while it runs.
        getHbciUiHelper().setIsCancelable(true);
        HbciTransactionTaskManager.getInstance().executeChangeLoginName(getHbciUiHelper(), this);
    }

    // Requests the TAN media list for the given account
    @Override
    public void executeRefreshTANMedia(Konto konto)
    {
        // Request code 1006 makes onHbciPostExecute save and redraw the account once the TAN media
        // have been loaded.
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1006, konto, getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
        HbciTransactionTaskManager.getInstance().executeGetTanMedienBestand(getHbciUiHelper(), this);
    }
}
