/*
 * Hosts the app's launch flow. A non-exiting onCreate builds an SFActivityHelper and a
 * StateMachine from the saved state, hands the start to the BankingApplication singleton and
 * registers RequestManager for branding changes. init() then lays out the screen and lets the
 * machine show its first state unless the activity is being restored. As the machine's IStateUi,
 * the activity starts child activities through startActivity(intent, requestCode), and their
 * results come back to onActivityResult. There they are reported to the machine and then, by
 * result code, lead to the next or previous state, a restart of the task or an exit. The shared
 * isExiting flag is checked in onCreate and onResume so that a shutdown in progress finishes this
 * activity instead of showing it.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.startactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.IBankingInterface;
import com.jaldavik.mobile.android.base.app.ISilentLoginManager;
import com.jaldavik.mobile.android.base.app.IUcaManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.BeraterDataInterface;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.ILifecyclePrefService;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.mobile.android.hybridbanking.nbf.statemachine.IStateUi;
import com.jaldavik.mobile.android.hybridbanking.nbf.statemachine.StateMachine;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SFActivityHelper;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.communication.RequestManager;
import com.jaldavik.smob.android.communication.WaitForFusionRequestUseCase;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.impl.IfPageActivity;

public class StartActivity extends AppCompatActivity implements IStateUi,
        BaseDialogFragment.DialogCallbacks.ButtonListener {
    /**
     * Dialog ID that lets onDialogButtonClick tell presses in the APK error dialog apart from
     * those of other dialogs.
     */
    public static final int DIALOG_ID_APK_ERROR = 2;

    /**
     * True when onCreate got a saved state; showContent then skips stateActivityHelper.show() and
     * onActivityResult may take the request code from the current state.
     */
    protected boolean isRestoring = false;
    /**
     * Set only when onCreate finishes at once because the app is exiting; init() then returns
     * early and onDestroy clears the exit flag and resets the application.
     */
    private boolean callFinish = false;

    final BankingApplication application = BankingApplication.getInstance();

    protected SFActivityHelper helper;
    protected StateMachine stateActivityHelper;

    // fields to handle incoming intents
    public static final String INTENT_EXTRA_GIROCODE_CALLED = "INTENT_EXTRA_GIROCODE_CALLED";
    public static final String INTENT_EXTRA_GIROCODE_CONTENT = "INTENT_EXTRA_GIROCODE_CONTENT";
    public static final String INTENT_EXTRA_PIGGYBANK_ALARM_NOTIFICATION = "piggybankAlarmNotification";

    @Override
    protected void onResume() {

        // if application is exiting then finish()
        if (SFApplication.getInstance().isExiting) {
            // 1002 is the same result code that onActivityResult handles by resetting the app and
            // finishing.
            setResult(1002);

            finish();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While exiting, neither helper nor stateActivityHelper is built; callFinish marks this
        // short-lived instance for init() and onDestroy.
        if (application.isExiting) {
            callFinish = true;
            finish();
        } else {
            helper = new SFActivityHelper(this);

            // set view-state pairs
            stateActivityHelper = new StateMachine(this, savedInstanceState);

            //get some data from incoming intent which is neccessary for restarting app
            application.onStartActivityCreate(this, savedInstanceState);

            // view switch
            isRestoring = (savedInstanceState != null);

            // Branding updaten
            initBrandingService();
        }
    }

    protected void init() {

        if (callFinish) {
            return;
        }

        // eventually exit the application so StartActivity begins with complete
        // reset of the application
        if (!AppStatus.managersAreInitialized) {
            BankingApplication.getInstance().cleanupMemory(true);
        }

        showContent();
    }

    protected void initBrandingService() {
        BrandingPreferences.init();

        // give RequestManager the information of changed branding files
        final IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(
                ServiceManager.ServiceType.BRANDING);
        // Runs on every non-exiting onCreate, so each new instance registers RequestManager as an
        // observer again.
        brandingService.addBrandingChangeObserver(RequestManager.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that finished during onCreate clears isExiting and resets with
        // isLogout true, so the next launch starts from a fresh state.
        if (callFinish) {
            application.isExiting = false;
            resetApp(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The machine writes its state into the bundle, and onCreate hands that bundle to a new
        // StateMachine when the activity is recreated.
        stateActivityHelper.saveState(outState);
    }

    protected void showContent() {
        setContentView(R.layout.start_activity);

        final View startLayout = findViewById(R.id.idStartLayout);
        if (startLayout != null) {
            startLayout.setVisibility(View.VISIBLE);
        }

        // Only a fresh start calls show(); a restored instance keeps the state that the
        // StateMachine rebuilt from savedInstanceState.
        if (!isRestoring) {
            stateActivityHelper.show();
        }
    }

    @Override
    public void showApkErrorDialog() {
        // Only the positive button of this dialog is acted on: onDialogButtonClick then resets the
        // app and finishes.
        BaseDialogFragment.createErrorDialog(DIALOG_ID_APK_ERROR, getString(R.string.apk_fehler)).show(
                getSupportFragmentManager(),
                false);
    }

    @Override
    public void onDialogButtonClick(int dialogId, int buttonId) {
        switch (dialogId) {
            case DIALOG_ID_APK_ERROR:
                if (buttonId == Dialog.BUTTON_POSITIVE) {
                    resetAppAndCallExit();
                }
                break;
            default:
                break;
        }
    }

    protected void resetApp(boolean isLogout) {
        // Clears the exit flag before telling the application that the start activity is going
        // away; isLogout is passed on unchanged.
        application.isExiting = false;
        application.onStartActivityDestroy(isLogout);
    }

    protected void setCurrentState(int state) {
        stateActivityHelper.switchState(state);
    }

    @Override
    public void resetAppAndCallExit() {
        resetApp(true);

        // close the application
        finish();
    }

    private void callRestartApp(boolean isLogout) {
        // restart the application
        resetApp(isLogout);

        // Uses getClass() so a subclass restarts itself; NEW_TASK with CLEAR_TASK removes every
        // activity of the old task, and TASK_ON_HOME makes Back from the new task go to the home
        // screen.
        final Intent tempIntent = new Intent(this, this.getClass());
        tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(tempIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After recreation, a negative request code is replaced by the machine's current state, so
        // the result still goes to a state.
        if (isRestoring && requestCode < 0) {
            requestCode = stateActivityHelper.getCurrentState();
        }

        // This first switch reports the outcome to the state machine and the second one decides
        // where to go next; 1008 skips the report and only steps back.
        switch (resultCode) {
            case RESULT_OK:
                // A successful return without data gets an empty Intent, so onSuccessfullReturn is
                // never given null.
                if (data == null) {
                    data = new Intent();
                }
                stateActivityHelper.onSuccessfullReturn(requestCode, data);
                break;
            case 1008:
                break;

            default:
                stateActivityHelper.onUnsuccessfullReturn(requestCode, data, resultCode);
                break;
        }

        // Example: RESULT_OK (-1) reaches the default in this switch, giving onSuccessfullReturn
        // and then nextState. 1003 is reported as unsuccessful and then restarts with logout,
        // while 1005 and 1009 restart without logout.
        switch (resultCode) {
            case 1008:
                stateActivityHelper.previousState();
                break;

            // call restart
            case 1003:
                callRestartApp(true);
                break;

            case 1005:
            case 1009:
                callRestartApp(false);
                break;

            // call exit
            case 1002:
                resetAppAndCallExit();
                break;
            case 1010:
                resetApp(true);
                // Unlike 1002, this path also calls SFApplication.exitApp before finishing.
                SFApplication.exitApp(this, true);
                finish();
                break;
            case RESULT_CANCELED:
                // A cancel while the launching intent carries either of these extras closes the
                // app; any other cancel restarts the start flow without logout.
                if (getIntent().hasExtra(app.strings.O.a(2355))
                        || getIntent().hasExtra(INTENT_EXTRA_PIGGYBANK_ALARM_NOTIFICATION)) {
                    resetAppAndCallExit();
                } else {
                    callRestartApp(false);
                }

                break;
            default:
                stateActivityHelper.nextState();
                break;
        }
    }

    /**
     * Sets the sfpContent listener in the singleton application
     */
    protected void setSfpContentListener(SfpContentInterface listener) {
        application.setSfpContentListener(listener);
    }

    protected void setBeraterDatenListener(BeraterDataInterface listener) {
        application.setBeraterDatenListener(listener);
    }

    protected void setUcaManager(IUcaManager ucaManager) {
        application.setUcaManager(ucaManager);
    }

    protected void setSilentLoginManager(ISilentLoginManager silentLoginManager) {
        application.setSilentLoginManager(silentLoginManager);
    }

    protected void setiBankingInterface(IBankingInterface iBankingInterface) {
        application.setiBankingInterface(iBankingInterface);
    }

    /**
     * Methode um alle Daten von Channel und SFM zu holen und Events in die CM
     * einzuhängen.
     */
    @Override
    public void requestAllData(boolean isNewLogin) {
        try {
            // show the disturber, if present, after the request is finished
            ChannelManager.addRequestFinishedEventObserver(event -> showDisturber());

            // issue new requests
            if (isNewLogin) {
                // A new login requests MFMT, then channel and SFM data with (true, false), then
                // runs WaitForFusionRequestUseCase; otherwise only the one-argument data request
                // is made.
                RequestManager.getInstance().requestMFMT();

                RequestManager.getInstance().requestChannelAndSFMData(true, false);

                final WaitForFusionRequestUseCase waitforfusion = new WaitForFusionRequestUseCase(RequestManager
                        .getInstance());

                waitforfusion.execute();
            } else {
                RequestManager.getInstance().requestChannelAndSFMData(true);
            }
        } catch (SFSQLiteException e) {
            // A database error while issuing requests is shown as an error dialog with the
            // exception's hint code and does not propagate.
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        }

    }

    /**
     * Methode um die QRCodeHelper zu starten und eine qrcode-Transaktion
     * durchzuführen
     */
    @Override
    public void startQRCodeHelper(String qrCodeString) {
        final QRCodeHelper qrCodeHelper = new QRCodeHelper(this);

        // A transfer started from a passed-in code runs without the home button.
        qrCodeHelper.setHomeButtonAllowed(false);
        qrCodeHelper.startTransferAfterScan(qrCodeString);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((SFApplication) getApplicationContext()).getPermissionHelper().onRequestPermissionsResult(this,
                requestCode, permissions,
                grantResults);
    }

    @Override
    public void startActivity(Intent intent, int requestCode) {

        // the activity is or is about to be finishing
        if (!isFinishing()) {
            // While the activity is finishing, requests are dropped without notice, so a state
            // change that follows finish() starts nothing.
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Checks whether the stored ifasset contains a disturber and either starts
     * the disturber page right away or marks it to be shown on the dashboard.
     */
    private void showDisturber() {

        // Goes on only if the customer-approach feature is active and the SHOW_DISTURBER
        // preference is still available.
        if (BankingApplication.getInstance().getFeatureManager().isActiveCustomerApproach()) {

            //check if disturber can still be shown
            final ILifecyclePrefService preferences = (ILifecyclePrefService) ServiceManager.getInstance()
                    .getService(ServiceManager.ServiceType.LIFECYCLE_PREF);
            if (preferences.prefAvailable(ILifecyclePrefService.Pref.SHOW_DISTURBER)) {

                // only if managers are initialized the ifasset information
                // can be read
                if (AppStatus.managersAreInitialized) {

                    final IFAsset ifAsset = DataManager.getInstance().getJsonKeyValueDbAdapter().getIFAsset(true);

                    if (ifAsset != null && ifAsset.getDisrupter() != null) {
                        // In state 30 the disturber page starts at once with request code 0; in
                        // any other state only the flag is set.
                        if (stateActivityHelper.getCurrentState() == 30) {
                            startActivity(IfPageActivity.getDisturberIntent(stateActivityHelper.getStateUi()
                                    .getActivity()), 0);
                        } else {
                            // show the disturber later on the dashboard
                            stateActivityHelper.showDisturberOnDashboard = true;
                        }
                    }
                } else {
                    // Without initialized managers the ifasset is not read, and showing is
                    // deferred to the dashboard flag.
                    stateActivityHelper.showDisturberOnDashboard = true;
                }
            }
        }
    }
}
