/*
 * Shows two fragments in one container, a list screen (AUFTRAGSBUCH) and a details screen
 * (AUFTRAGSBUCH_DETAILS), and switches between them by building intents that carry
 * INTENT_CALL_VIEW_ID and passing them to handleIntent. The fragments call back through the Host
 * methods: showScreen and showOrderDetails swap screens, confirmDeletion opens dialog 14, and
 * runRequest starts an HBCI transaction. Confirming dialog 14 while the details screen is current
 * runs the stored transaction through requestPin. After a transaction ends with MSG_HBCI_OK,
 * onHbciPostExecute refreshes the list, or on the details screen shows a toast and reloads the
 * list.
 */
package com.jaldavik.smob.android.dekadepots;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.hbci.model.AuftragsbuchRueckmeldenModel;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.model.Konto;

import kqchlscws.ah;

import sf.DekaAuftragsbuchFragment;
import sf.DekaAuftragsbuchDetailsFragment;

public class DekaAuftragsbuchActivity extends BaseHbciViewModelActivity implements
        DekaAuftragsbuchFragment.Host, BaseDialogFragment.DialogCallbacks.ButtonListener,
        DekaAuftragsbuchDetailsFragment.Host
{
    private static final String TAG = LogUtils
            .getLogTag(DekaAuftragsbuchActivity.class);
    
    /**
     * Static, so it outlives a recreated instance. After a restore, onHbciPostExecute uses it to
     * find the current fragment by tag. It stays -1 until a screen has been chosen.
     */
    private static int screenId = -1;    
    
    /**
     * The transaction handed to confirmDeletion, kept until the user confirms dialog 14.
     */
    private BusinessTransaction manager;
    /**
     * Model handed to showOrderDetails, which handleIntent passes to the details fragment.
     */
    private AuftragsbuchRueckmeldenModel callback;
    /**
     * Passed to the list fragment when it is created, then reset to false.
     */
    private boolean reloadRequired = false;
    
    /**
     * The current fragment. It is null after a restore and after onPause while finishing.
     */
    public Fragment fragment = null;

    /**
     * True until the first onResume and again after each onPause. It decides how
     * onConfigurationChanged reacts.
     */
    private boolean paused = true;
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_list_fragment);

        fragment = null;
        // On restore nothing is dispatched and fragment stays null. The fragment is later found by
        // its tag in onHbciPostExecute(int, Message).
        if (savedInstanceState == null)
        {
            screenId = DekaFragmentViewId.AUFTRAGSBUCH.getId();
            reloadRequired = true;
            dispatchIntent(getIntent());
        }   
    }

    @Override
    public void onResume()
    {
        super.onResume();       
        paused = false;        
    }
   
    
    /**
     * While resumed, the launching intent is dispatched again, which rebuilds the fragment for
     * screenId, or for a screen id the intent itself carries. While paused, the activity is
     * restarted with the current account id and this instance finishes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        if(!paused)
        {
            dispatchIntent(getIntent());
        }
        else 
        {
            final Intent intent = new Intent(getApplicationContext(), DekaAuftragsbuchActivity.class);
            intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", ArgHelper.getAktKontoId(this));
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    
    @Override
    public void onPause()
    {
        if (isFinishing())
        {
            fragment = null;
        }
           
        super.onPause();
        paused = true;
    }

    /**
     * Reads an optional screen id from the intent into screenId and maps it to a view id. It then
     * replaces the container's fragment with a new instance for that screen. A view id matching
     * neither listed screen leaves fragment null, and the activity finishes with RESULT_OK.
     */
    private void handleIntent(Intent intent)
    {

        if (intent.hasExtra(ah.a(3165)))
        {
            screenId = intent.getIntExtra(ah.a(3165), -1);
        }

        final DekaFragmentViewId menu = DekaFragmentViewId.getIdFromIdValue(screenId);

        switch (menu)
        {
            case AUFTRAGSBUCH:
                fragment = DekaAuftragsbuchFragment.newInstance(this, ArgHelper.getAktKontoId(this),
                        reloadRequired);
                // The reload flag is used only once, so later returns to the list reload only when
                // showScreen asks for it again.
                reloadRequired = false;
                break;
            case AUFTRAGSBUCH_DETAILS:
                // Uses the callback stored by showOrderDetails(callback); it is null if none has been
                // stored yet.
                fragment = DekaAuftragsbuchDetailsFragment.newInstance(this, ArgHelper.getAktKontoId(this), callback);
                break;
            
            default:
                fragment = null;
        }

        if (fragment != null)
        {
            final FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            // The tag menu.getTagName() must match the one used by findFragmentByTag
            // in onHbciPostExecute(int, Message).
            transaction.replace(R.id.deka_fragment_container, fragment,
                    menu.getTagName());
            transaction.commit();
        }
        else
        {
            finishWithResult(RESULT_OK);
        }

    }

    /**
     * Finishes this activity with the given RESULT_* code.
     */
    private void finishWithResult(int resultCode)
    {
        setResult(resultCode);
        finish();
    }

    @Override
    public void showOrderDetails(AuftragsbuchRueckmeldenModel callback)
    {
        final Intent intent = new Intent();
        // Must be stored before dispatching, because handleIntent reads the field when it builds
        // the details fragment.
        this.callback = callback;
        intent.putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.AUFTRAGSBUCH_DETAILS.getId());
        dispatchIntent(intent);
    }

    @Override
    public void showScreen(int whichScreen, boolean reloadRequired)
    {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_CALL_VIEW_ID", whichScreen);
        // Set before dispatching for the same reason. For example, after a deletion
        // onHbciPostExecute calls showScreen(AUFTRAGSBUCH id, true), so the new list fragment is
        // created with a reload request.
        this.reloadRequired = reloadRequired;
        dispatchIntent(intent);
    }
    
    @Override
    public void confirmDeletion(BusinessTransaction depotManager)
    {
        manager = depotManager;
       
        String ok = getString(R.string.key_status_fondsorder_loeschen_transaction);
        String message = getString(R.string.deka_dialog_auftrag_loeschen);
        String title = getString(R.string.key_status_fondsorder_loeschen_transaction);
        String nok = getString(R.string.dialog_button_text_abbrechen);
        
        // Dialog id 14 must match the check in onDialogButtonClick(int, int).
        BaseDialogFragment info = BaseDialogFragment.createTwoButtonDialog(14, ok, message, title, nok);
        info.show(getSupportFragmentManager());       
    }
    
    @Override
    public void exit()
    {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.EXIT.getId());
        dispatchIntent(intent);
    }

    @Override
    public void onHbciPostExecute(int state, Message msg)
    {
        super.onHbciPostExecute(state, msg);

        // Bundle.getInt returns 0 for a missing key, so the rest runs only when the id equals
        // MSG_HBCI_OK.
        if (msg.getData().getInt("MSG_ERROR_ID") != HbciTransactionTaskManager.MSG_HBCI_OK)
        {
            return;
        }

        // After a restore, fragment is null and the current one is found through the tag of the
        // screen stored in screenId.
        if(fragment == null)
        {
            fragment = getSupportFragmentManager()
                    .findFragmentByTag(DekaFragmentViewId.getIdFromIdValue(screenId).getTagName());
        }

        // Because of the early return, the progress dialog is removed here only when the result is
        // MSG_HBCI_OK.
        BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());

        if (fragment instanceof DekaAuftragsbuchFragment)
        {
           ((DekaAuftragsbuchFragment)fragment).showResults();
        }
        else if (fragment instanceof DekaAuftragsbuchDetailsFragment)
        {
            StarMoneyToast.showToast(this, getString(R.string.deka_auftrag_loeschen_erfolgreich));

            showScreen(DekaFragmentViewId.AUFTRAGSBUCH.getId(), true);

        }
    }
 
    /**
     * Same flow as requestPin, except that the account comes from the caller and the PIN prompt
     * text differs.
     */
    @Override
    public void runRequest(Konto info, BusinessTransaction callback)
    {
       setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HbciTransactionTaskUiHelperImpl.REQUEST_HBCI_DEFAULT,
               info, getString(R.string.pin_eingeben_umsaetze)));
       
       HbciTransactionTaskManager.getInstance().executeSingleTransaction(callback, info, getHbciUiHelper(), this);
    }
    
    /**
     * Uses the current account from ArgHelper and the prompt text for the details screen.
     */
    private void requestPin(BusinessTransaction depotManager)
    {
        Konto info = ArgHelper.getAktKonto(this);
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HbciTransactionTaskUiHelperImpl.REQUEST_HBCI_DEFAULT,
                info, getString(R.string.deka_pin_auftragsbuchdetail)));

        HbciTransactionTaskManager.getInstance().executeSingleTransaction(depotManager, info, getHbciUiHelper(), this);
    }
    private void dispatchIntent(Intent intent)
    {           
        handleIntent(intent);
    }

    public static void start(Activity activity, long accountId)
    {
        Intent intent = new Intent(activity, DekaAuftragsbuchActivity.class);
        // The account id goes under the same extra key that onConfigurationChanged uses when it
        // restarts the activity.
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        activity.startActivity(intent);
    }
    
    public static void start(Fragment fragment, long accountId)
    {
        Intent intent = new Intent(fragment.getActivity(), DekaAuftragsbuchActivity.class);
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        fragment.startActivity(intent);
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        TrackingUtils.track(TrackingScreen.DEKA_AUFTRAGSBUCH);

    }

    /**
     * Acts only on the positive button of dialog 14, and only while the details fragment is
     * current and a transaction has been stored. Every other button or id is ignored.
     */
    @Override
    public void onDialogButtonClick(int id, int buttonId)
    {
        switch (buttonId)
        {
            // positive dialog button
            case BaseDialogFragment.POSITIV_DIALOG_BUTTON:
                if (id == 14)
                {
                    if (fragment instanceof DekaAuftragsbuchDetailsFragment)
                    {
                        if (manager != null)
                        {
                            requestPin(manager);
                            // The tracking event is recorded only after the PIN request has been
                            // started.
                            TrackingUtils.track(TrackingEvent.
                                    DK_AUFTRAG_LOESCHEN);
                        }
                    }
                }
                break;
        }
    }
}
