package com.jaldavik.smob.android.dekadepots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.BaseHbciViewModelActivity;

import kqchlscws.ah;

import sf.ChangeBounds;
import sf._eofAsNextChar;
import sf._hasCreatorAnnotation;
import sf.constructPropertyCollector;
import sf.content;
import sf.encodeBase64Chunk;
import sf.findCollectionDeserializer;
import sf.findDefaultDeserializer;
import sf.findMapDeserializer;
import sf.findNullKeySerializer;
import sf.getContentFilter;
import sf.nameForGetterMethod;
import sf.setTransition;

public class DekaDepotUmsatzListeFragmentActivity extends BaseHbciViewModelActivity implements getContentFilter,
        findCollectionDeserializer.notify {

    private static final String TAG = _eofAsNextChar.INotificationSideChannel$Default(DekaDepotUmsatzListeFragmentActivity.class);

    /**
     * Static, so it is shared by all instances and outlives recreation. It is reset to the
     * transaction list on a fresh start.
     */
    private static int viewId = -1;

    public Fragment cancel = null;

    private boolean firstLoad = false;

    /**
     * Launches from an activity. The fragment variant below launches via the fragment so that the
     * fragment is the caller.
     */
    public static void notify(Activity activity, long accountId) {
        Intent intent = new Intent(activity, DekaDepotUmsatzListeFragmentActivity.class);
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        activity.startActivity(intent);
    }

    public static void INotificationSideChannel(Fragment fragment, long accountId) {
        Intent intent = new Intent(fragment.getActivity(), DekaDepotUmsatzListeFragmentActivity.class);
        intent.putExtra(ah.a(13), accountId);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(findNullKeySerializer.asInterface.base_list_fragment);
        // After recreation showView is not called, so this stays null until the message handler
        // looks the fragment up by tag.
        this.cancel = null;
        if (savedInstanceState == null) {
            viewId = findMapDeserializer.DEPOT_UMSAETZE.cancelAll();
            // The list fragment gets true only for its first creation; showView clears the flag
            // after passing it.
            this.firstLoad = true;
            showView(getIntent());
        }
    }

    @Override
    public void onPause() {
        // The fragment reference is dropped only when the activity is really finishing, not on
        // every pause.
        if (isFinishing()) {
            this.cancel = null;
        }
        super.onPause();
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An encodeBase64Chunk fragment handles back itself, and the default back handling is
        // skipped then.
        if (this.cancel != null) {
            if (this.cancel instanceof encodeBase64Chunk) {
                encodeBase64Chunk fragment = (encodeBase64Chunk) this.cancel;
                fragment.MediaBrowserCompat$CustomActionResultReceiver();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void cancel(Intent intent) {
        showView(intent);
    }

    private void showView(Intent callIntent) {
        // Without this extra, the previous viewId is kept.
        if (callIntent.hasExtra("INTENT_CALL_VIEW_ID")) {
            viewId = callIntent.getIntExtra("INTENT_CALL_VIEW_ID", -1);
        }
        findMapDeserializer nextView = findMapDeserializer.notify(viewId);
        switch (nextView) {
            case DEPOT_UMSAETZE:
                this.cancel = findCollectionDeserializer.INotificationSideChannel(this,
                        nameForGetterMethod.INotificationSideChannel(this), this.firstLoad);
                this.firstLoad = false;
                break;
            default:
                this.cancel = null;
                break;
        }
        // A null fragment, which happens for any view id other than the transaction list, ends the
        // activity with RESULT_OK.
        if (this.cancel != null) {
            setTransition transaction = getSupportFragmentManager().cancel();
            transaction.notify(findNullKeySerializer.asBinder.deka_fragment_container, this.cancel,
                    nextView.INotificationSideChannel());
            transaction.INotificationSideChannel();
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void INotificationSideChannel(constructPropertyCollector pinCtx, ChangeBounds request) {
        cancelAll(findDefaultDeserializer.INotificationSideChannel$Default(this, 1, pinCtx,
                getString(findNullKeySerializer.getInterfaceDescriptor.pin_eingeben_umsaetze)));
        _hasCreatorAnnotation.INotificationSideChannel()
                .INotificationSideChannel$Default(ImmLeaksCleaner(), request, this);
    }

    @Override
    public void INotificationSideChannel(int msgId, Message msg) {
        super.INotificationSideChannel(msgId, msg);
        Bundle data = msg.getData();
        int errorId = data.getInt("MSG_ERROR_ID");
        // If the reference was lost, the fragment is found again by the view-name tag set in
        // showView.
        if (errorId == _hasCreatorAnnotation.notify_3) {
            if (this.cancel == null) {
                findMapDeserializer vid = findMapDeserializer.notify(viewId);
                this.cancel = getSupportFragmentManager().findFragmentByTag(vid.INotificationSideChannel());
            }
            content.notify(MediaSessionCompat$ResultReceiverWrapper().getSupportFragmentManager());
            if (this.cancel instanceof findCollectionDeserializer) {
                ((findCollectionDeserializer) this.cancel).setDefaultImpl();
            }
        }
    }
}
