package com.jaldavik.smob.android.dekadepots;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.BaseHbciViewModelActivity;

import kqchlscws.ah;

import sf.JsonParser$Feature;
import sf.StaggeredGridLayoutManager;
import sf._eofAsNextChar;
import sf._hasCreatorAnnotation;
import sf.constructPropertyCollector;
import sf.content;
import sf.findCollectionLikeDeserializer;
import sf.findDefaultDeserializer;
import sf.findMapDeserializer;
import sf.findNullKeySerializer;
import sf.findValueDeserializer;
import sf.getBindingAdapterPosition;
import sf.getLayoutPosition;
import sf.hasExplicitTimeZone;
import sf.ignoreUnknown;
import sf.nameForGetterMethod;
import sf.nextValue;
import sf.setSchema;
import sf.setTransition;

/**
 * Hosts one fragment chosen by screenId: the Auftragsbuch list or its details. Any other screen
 * finishes the activity with RESULT_OK.
 */
public class DekaAuftragsbuchActivity extends BaseHbciViewModelActivity implements
        findCollectionLikeDeserializer.INotificationSideChannel, ignoreUnknown.cancelAll.cancel,
        findValueDeserializer.cancelAll
{
    private static final String TAG = _eofAsNextChar
            .INotificationSideChannel$Default(DekaAuftragsbuchActivity.class);
    
    /**
     * Static, so the value is shared by all instances and survives recreation. -1 means no screen
     * has been chosen yet.
     */
    private static int screenId = -1;    
    
    private StaggeredGridLayoutManager manager;
    private getBindingAdapterPosition callback;
    /**
     * Passed to the list fragment once and then reset in handleIntent.
     */
    private boolean reloadRequired = false;
    
    public Fragment fragment = null;

    /**
     * Starts true and is true whenever the activity is not between onResume and onPause.
     */
    private boolean paused = true;
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(findNullKeySerializer.asInterface.base_list_fragment);

        fragment = null;
        // On restore nothing is dispatched and fragment stays null. The fragment is later found by
        // its tag in INotificationSideChannel(int, Message).
        if (savedInstanceState == null)
        {
            screenId = findMapDeserializer.AUFTRAGSBUCH.cancelAll();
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
   
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        // While resumed, the current intent is re-dispatched. Otherwise the activity restarts
        // itself with the same account id and finishes.
        if(!paused)
        {
            final Intent intent = getIntent();
            dispatchIntent(intent);
        }
        else 
        {
            final Intent intent = new Intent(getApplicationContext(), DekaAuftragsbuchActivity.class);
            intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", nameForGetterMethod.INotificationSideChannel(this));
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
        // The reference is dropped before super.onPause only when the activity is going away.
        if (isFinishing())
        {
            fragment = null;
        }
           
        super.onPause();
        paused = true;
    }

    private void handleIntent(Intent intent)
    {

        // screenId changes only when the extra is present; otherwise the static value from the
        // previous dispatch is used.
        if (intent.hasExtra(ah.a(3165)))
        {
            screenId = intent.getIntExtra(ah.a(3165), -1);
        }

        final findMapDeserializer menu = findMapDeserializer.notify(screenId);

        switch (menu)
        {
            case AUFTRAGSBUCH:
                fragment = findCollectionLikeDeserializer.INotificationSideChannel$Default(this, nameForGetterMethod.INotificationSideChannel(this),
                        reloadRequired);
                // Reset so later dispatches reload only when a caller asks for it.
                reloadRequired = false;
                break;
            case AUFTRAGSBUCH_DETAILS:
                // Uses the callback stored by cancelAll(callback); it is null if none has been
                // stored yet.
                fragment = findValueDeserializer.cancel(this, nameForGetterMethod.INotificationSideChannel(this), callback);
                break;
            
            default:
                fragment = null;
        }

        if (fragment != null)
        {
            final setTransition transaction = getSupportFragmentManager()
                    .cancel();
            // The tag menu.INotificationSideChannel() must match the one used by findFragmentByTag
            // in INotificationSideChannel(int, Message).
            transaction.notify(findNullKeySerializer.asBinder.deka_fragment_container, fragment,
                    menu.INotificationSideChannel());
            transaction.INotificationSideChannel();
        }
        else
        {
            // Reached by every screen without a case, including EXIT.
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
    public void cancelAll(getBindingAdapterPosition callback)
    {
        final Intent intent = new Intent();
        // Stored before dispatching so handleIntent passes it to the details fragment.
        this.callback = callback;
        intent.putExtra("INTENT_CALL_VIEW_ID", findMapDeserializer.AUFTRAGSBUCH_DETAILS.cancelAll());
        dispatchIntent(intent);
    }

    @Override
    public void INotificationSideChannel$Default(int whichScreen, boolean reloadRequired)
    {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_CALL_VIEW_ID", whichScreen);
        // Must be set before dispatching, because handleIntent reads it.
        this.reloadRequired = reloadRequired;
        dispatchIntent(intent);
    }
    
    @Override
    public void notify(StaggeredGridLayoutManager depotManager)
    {
        // Kept so that a positive answer to the dialog can request the PIN for this manager.
        manager = depotManager;
       
        String ok = getString(findNullKeySerializer.getInterfaceDescriptor.key_status_fondsorder_loeschen_transaction);
        String message = getString(findNullKeySerializer.getInterfaceDescriptor.deka_dialog_auftrag_loeschen);
        String title = getString(findNullKeySerializer.getInterfaceDescriptor.key_status_fondsorder_loeschen_transaction);
        String nok = getString(findNullKeySerializer.getInterfaceDescriptor.dialog_button_text_abbrechen);
        
        // Dialog id 14 must match the check in notify(int, int).
        ignoreUnknown info = ignoreUnknown.cancelAll(14, ok, message, title, nok);
        info.INotificationSideChannel(getSupportFragmentManager());       
    }
    
    @Override
    public void INotificationSideChannel()
    {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_CALL_VIEW_ID", findMapDeserializer.EXIT.cancelAll());
        dispatchIntent(intent);
    }

    @Override
    public void INotificationSideChannel(int state, Message msg)
    {
        super.INotificationSideChannel(state, msg);

        // Bundle.getInt returns 0 for a missing key, so the rest runs only when the id equals
        // notify_3.
        if (msg.getData().getInt("MSG_ERROR_ID") != _hasCreatorAnnotation.notify_3)
        {
            return;
        }

        // After recreation the field is null, so the fragment is looked up by the tag of the
        // current screenId.
        if(fragment == null)
        {
            fragment = getSupportFragmentManager()
                    .findFragmentByTag(findMapDeserializer.notify(screenId).INotificationSideChannel());
        }

        content.notify(getSupportFragmentManager());

        Fragment detailFragment = fragment;

        if (detailFragment instanceof findCollectionLikeDeserializer)
        {
           ((findCollectionLikeDeserializer)detailFragment).asInterface();
        }
        else if (detailFragment instanceof findValueDeserializer)
        {
            hasExplicitTimeZone.notify(this, getString(findNullKeySerializer.getInterfaceDescriptor.deka_auftrag_loeschen_erfolgreich));

            // After a successful deletion in the details view, the list is shown again with reload
            // forced.
            INotificationSideChannel$Default(findMapDeserializer.AUFTRAGSBUCH.cancelAll(), true);

        }
    }
 
    @Override
    public void notify(constructPropertyCollector info, getLayoutPosition callback)
    {
       info = findDefaultDeserializer.INotificationSideChannel$Default(this, 1, info, getString(findNullKeySerializer.getInterfaceDescriptor.pin_eingeben_umsaetze));
       cancelAll(info);
       
       _hasCreatorAnnotation.INotificationSideChannel().cancel(ImmLeaksCleaner(), callback, this);
    }
    
    private void requestPin(StaggeredGridLayoutManager depotManager)
    {
        constructPropertyCollector info = nameForGetterMethod.INotificationSideChannel$Default(this);
        info = findDefaultDeserializer.INotificationSideChannel$Default(this, 1, info, getString(findNullKeySerializer.getInterfaceDescriptor.deka_pin_auftragsbuchdetail));

        cancelAll(info);
        _hasCreatorAnnotation.INotificationSideChannel().cancel(ImmLeaksCleaner(), depotManager, this);
    }
    /**
     * Single entry point for every screen change.
     */
    private void dispatchIntent(Intent intent)
    {           
        handleIntent(intent);
    }

    public static void start(Activity activity, long accountId)
    {
        Intent intent = new Intent(activity, DekaAuftragsbuchActivity.class);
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
        JsonParser$Feature.cancel(nextValue.DEKA_AUFTRAGSBUCH);

    }

    @Override
    public void notify(int id, int buttonId)
    {
        switch (buttonId)
        {
            // positive dialog button
            case -1:
                // Acts only on dialog 14, only while the details fragment is shown and a manager
                // was stored. Other buttons and dialogs are ignored.
                if (id == 14)
                {
                    if (fragment instanceof findValueDeserializer)
                    {
                        if (manager != null)
                        {
                            requestPin(manager);
                            JsonParser$Feature.cancelAll(setSchema.
                                    DK_AUFTRAG_LOESCHEN);
                        }
                    }
                }
                break;
        }
    }
}
