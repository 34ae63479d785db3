/*
 * Backs the start screen with LiveData for screen state, the recent-conversations list and
 * contact-sync status. The first setActivity call must come before any sync work, because
 * permission checks and the recents loader use that activity; it also runs initialize once, which
 * registers a sync listener and starts syncing. The sync chain runs contact sync (when enabled and
 * permitted), then onContactsUpdated, then sending queued data and unsent transactions, then
 * downSync. The listener's onSyncData then reloads recents through a loader. Repository observers
 * added in the constructor are removed in onCleared.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ResponseError;
import com.jaldavik.mobile.android.handy2handy.contact.ContactManager;
import com.jaldavik.mobile.android.handy2handy.deactivated.DeactivatedActivity;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.recent.Conversation;
import com.jaldavik.mobile.android.handy2handy.recent.RecentsLoader;
import com.jaldavik.mobile.android.handy2handy.repositories.ObservableKwittRepository;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import java.util.ArrayList;

import app.strings.StringTable;

public class KwittMainViewModel extends ViewModel implements ContactManager.ContactsUpdatedCallbacks, ObservableKwittRepository.IKwittImageRepoObserver, ObservableKwittRepository.IKwittEventRepoObserver {

    public final static String TAG = KwittMainViewModel.class.getName();
    private ContactManager contactManager;
    /**
     * Written only through onNewSyncStatus, which posts contact-sync progress and sync errors.
     */
    private MutableLiveData<ContactManager.SyncStatus> syncStatus = new MutableLiveData<>();
    private final GiroPayManagerImpl handy2HandyManager;
    /**
     * Replaced on each setActivity; every activity-based call uses the most recent one.
     */
    private KwittStartScreenActivity activity;
    private SyncManager.ISyncListener iSyncListener;
    private boolean isInitialized;

    public enum KwittMainScreenState {
        ShowRecents,
        AddEvent
    }

    private MutableLiveData<KwittMainScreenState> screenState = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Conversation>> recentConversations = new MutableLiveData<>();

    public KwittMainViewModel() {
        // postValue delivers ShowRecents asynchronously on the main thread, so observers see it as
        // the initial state.
        screenState.postValue(KwittMainScreenState.ShowRecents);
        contactManager = new ContactManager();
        handy2HandyManager = GiroPayManagerImpl.getInstance();
        // Image and event changes reach this view model until onCleared removes both observers.
        handy2HandyManager.getKwittImageRepository().addObserver(this);
        handy2HandyManager.getKwittEventRepository().addObserver(this);
    }

    private void initialize() {
        // Set first, so later setActivity calls, for example after recreation, do not register a
        // second listener or restart sync.
        isInitialized = true;
        iSyncListener = new SyncManager.ISyncListener() {
            @Override
            public void onSyncData() {
                createRecentConversationsList();
            }

            @Override
            public void onSyncError(Exception e) {
                // A transaction-sync failure is reported through the same status LiveData as
                // contact sync, as ERROR.
                onNewSyncStatus(ContactManager.SyncStatus.ERROR);
            }
        };
        SyncManager syncManager = handy2HandyManager.getTransactionSyncManager();
        if (syncManager != null) {
            syncManager.addSyncListener(iSyncListener);
        }
        startSync();
    }

    /**
     * Starts the supported sync
     */
    public void startSync() {
        try {
            // With automatic contact sync on, transaction sync starts only after contacts finish,
            // via onContactsUpdated; without READ_CONTACTS neither sync starts here. A SQLite
            // error while reading the setting starts nothing.
            if (handy2HandyManager.getPersistanceProvider().isAutomaticContactSyncAtStartTurnedOn()) {
                if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    doStartSyncContacts(true);
                }
            } else {
                doStartSyncTransactions();
            }
        } catch (SFSQLiteException ignored) {
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }


    public LiveData<KwittMainScreenState> getScreenState() {
        return screenState;
    }

    public LiveData<ArrayList<Conversation>> getRecentConversations() {
        return recentConversations;
    }

    public void recentsScreenActive() {
        screenState.setValue(KwittMainScreenState.ShowRecents);
    }

    public void addEventScreenActive() {
        screenState.setValue(KwittMainScreenState.AddEvent);
    }

    public boolean isContactSyncRunning() {
        return this.contactManager != null && this.contactManager.isRunning();
    }

    public LiveData<ContactManager.SyncStatus> getSyncStatus() {
        return syncStatus;
    }

    public KwittStartScreenActivity getActivity() {
        return activity;
    }

    public void setActivity(KwittStartScreenActivity activity) {
        this.activity = activity;
        // The activity set here must already be non-null, because initialize and startSync use it
        // for the permission check.
        this.contactManager.setContactCallback(activity);
        if (!isInitialized) {
            initialize();
        }
    }

    /**
     * Sends enqueued data and unsent transactions, then triggers a down sync.
     */
    public void doStartSyncTransactions() {
        handy2HandyManager.sendEnqueuedData();
        handy2HandyManager.sendUnsentTransactions(new KwittStartScreenActivity.SendTransactionCallbacks() {
            @Override
            public void onError(int errorCode) {
                // An error code of -1 skips the down sync; any other code, for example 500, still
                // pulls server data.
                if (errorCode != -1) {
                    handy2HandyManager.getTransactionSyncManager().downSync();
                }
            }

            @Override
            public void onSuccess() {
                handy2HandyManager.getTransactionSyncManager().downSync();
            }
        });
    }

    public void doStartSyncContacts(final boolean syncOnlyContactsWithChanges) {
        // Skips the call while a contact sync is running, so two syncs never overlap from here.
        if (!isContactSyncRunning()) {
            this.contactManager.beginContactSync(this, syncOnlyContactsWithChanges);
        }
    }


    public void createRecentConversationsList() {
        // Not logged in or missing permission leaves the current list unchanged.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, StringTable.get(6075))
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // With loader id 0, an existing loader is reused, and forceLoad starts a fresh load on
        // every call. Results and resets are posted to recentConversations, with null on reset.
        getActivity().getSupportLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<ArrayList<Conversation>>() {
            @NonNull
            @Override
            public Loader<ArrayList<Conversation>> onCreateLoader(int id, @Nullable Bundle args) {
                return new RecentsLoader(getActivity());
            }

            @Override
            public void onLoadFinished(@NonNull Loader<ArrayList<Conversation>> loader, ArrayList<Conversation> data) {
                recentConversations.postValue(data);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<ArrayList<Conversation>> loader) {
                recentConversations.postValue(null);
            }
        }).forceLoad();
    }

    @Override
    public void onContactsUpdated(final boolean changes) {
        // Transaction sync follows every contact sync, whether or not contacts changed.
        doStartSyncTransactions();
    }

    @Override
    public void onError(final BaseResponse errorInfo) {
        KwittStartScreenActivity activity = getActivity();
        if (errorInfo == null) {
            // A null response is treated as a connection problem.
            H2HToast.showImportantToast(activity, activity.getString(R.string.h2h_connection_problem));

        } else if (errorInfo.hasErrorCode("h2h.version.genericKillSwitch")) {
            // The kill-switch error opens the deactivated screen with the server's message text
            // and the store button shown.
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_MESSAGE",
                    errorInfo.getError("h2h.version.genericKillSwitch").text);
            bundle.putBoolean("EXTRA_PLAY_BUTTON_VISIBLE", true);

            Intent i = new Intent();
            i.putExtras(bundle);
            i.setClass(activity, DeactivatedActivity.class);
            i.setAction(DeactivatedActivity.class.getName());
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(i);
        } else {
            ResponseError error = errorInfo.getError();
            int httpResponseCode = errorInfo.getHttpResponseCode();
            // An HTTP code of -1 means no response arrived and gives the same connection toast.
            if (httpResponseCode == -1) {
                H2HToast.showImportantToast(activity, activity.getString(R.string.h2h_connection_problem));
            } else {
                // An invalid id or signature shows a blocking error dialog instead of a toast.
                if (errorInfo.hasErrorCode("h2h.auth.invalidId") ||
                        errorInfo.hasErrorCode("h2h.auth.invalidSignature")) {
                    BaseDialogFragment dialog = BaseDialogFragment.createErrorDialog(activity.getString(R.string.h2h_your_registration_is_not_valid));
                    dialog.show(activity.getSupportFragmentManager());
                } else {
                    if (errorInfo.hasErrors()) {
                        // The error's string resource is formatted with the server text; responses
                        // without errors show nothing.
                        H2HToast.showImportantToast(activity, activity.getString(error.getErrorStringResId(), error.text));
                    }
                }
            }
        }
    }

    @Override
    public void onNewSyncStatus(ContactManager.SyncStatus status) {
        syncStatus.postValue(status);
    }

    @Override
    public void onKwittEventChangedInRepository(String eventId) {
        createRecentConversationsList();
    }

    @Override
    public void onKwittImageChangedInRepository(String imageId) {
        // Updates matching conversations in place, only when the image is available, and reposts
        // the same list so observers redraw. Nothing happens before the first list has loaded.
        ArrayList<Conversation> value = recentConversations.getValue();
        if (value == null) {
            return;
        }
        boolean changed = false;
        for (Conversation conversation : value) {
            if (conversation.isKwittImageOrigin(imageId)) {
                KwittImage kwittImage = handy2HandyManager.getKwittImageRepository().getKwittImage(imageId);
                if (kwittImage != null && kwittImage.isImageAvailable()) {
                    conversation.setKwittImage(kwittImage);
                    changed = true;

                }
            }
        }
        if (changed) {
            recentConversations.postValue(value);
        }
    }

    @Override
    protected void onCleared() {
        // Unregisters everything registered in the constructor and initialize, so the singleton
        // manager no longer calls into this view model.
        handy2HandyManager.getTransactionSyncManager().removeSyncListener(iSyncListener);
        handy2HandyManager.getKwittImageRepository().removeObserver(this);
        handy2HandyManager.getKwittEventRepository().removeObserver(this);
    }
}
