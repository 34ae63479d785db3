/*
 * Settings screen where the user toggles blocking on registered contacts. showContacts records
 * which ids are blocked at load time and keeps a separate current set that taps change. On back,
 * an unchanged set lets navigation proceed. Otherwise the set is written to the contacts and
 * persisted through ContactManager behind a progress dialog, and the result is reported by toast.
 * The host is reached through Callbacks and ToolbarActivity. Both fall back to no-op
 * implementations while no implementing context is attached.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.database.Cursor;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ToolbarActivity;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.contact.ContactManager;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import java.util.HashSet;

public class BlockedContactsFragment extends ContactListFragment {
    public static final String TAG = LogUtils.getLogTag(BlockedContactsFragment.class);
    /**
     * Key under which onSaveInstanceState stores the current set.
     */
    private static final String KEY_BLOCKED_CONTACTS_CURRENT = "KEY_BLOCKED_CONTACTS_CURRENT";
    /**
     * No-op default, so calls made before onAttach, or when the host does not implement Callbacks,
     * do nothing.
     */
    private Callbacks callbacks = new Callbacks() {
        @Override
        public void callSettingsFragment() {

        }

        @Override
        public void notifyContactListToBeRefreshedFromPersistence() {

        }
    };
    private ToolbarActivity toolbarActivity = title -> {
    };
    /**
     * Ids the user currently wants blocked. It is null until restored from saved state or created
     * by the first showContacts.
     */
    private HashSet<String> blockedContactsCurrent;
    /**
     * Baseline of ids blocked at the last load, compared against the current set on back.
     */
    private HashSet<String> blockedContactsInitially;
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyViewTextResId = loadingTextResId = R.string.h2h_loading_recent_contacts;
        // restore certain properties
        if (savedInstanceState != null
                && savedInstanceState.containsKey(StringTable.get(18321))) {
            // When a set is restored here, showContacts keeps it instead of copying the freshly
            // loaded state.
            blockedContactsCurrent = (HashSet<String>) savedInstanceState
                    .getSerializable(StringTable.get(18321));
        }

        // instantiate progress dialog
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.h2h_save_changes));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // onAttach has already run at this point, so a host implementing ToolbarActivity receives
        // the title and any other host hits the no-op lambda.
        toolbarActivity.setToolbarTitle(getString(R.string.h2h_settings_title_block_contacts));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks)
            callbacks = (Callbacks) context;
        if (context instanceof ToolbarActivity) {
            toolbarActivity = (ToolbarActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to no-ops means replies from ContactManager that arrive after detach do not
        // reach the old activity.
        callbacks = new Callbacks() {
            @Override
            public void callSettingsFragment() {

            }

            @Override
            public void notifyContactListToBeRefreshedFromPersistence() {

            }
        };
        toolbarActivity = title -> {
        };
    }

    @Override
    protected void onContactSelected(View v, H2HContact contact, ContactListAdapter.ContactViewHolder holder) {
        // CCM: if the block-contacts function is not active and an
        // item is selected, a toast is shown
        if (!GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration().isBlockContacts(contact.getFeatureSetName())) {
            H2HToast.showInsignificantToast(getContext(), getString(R.string.h2h_ccm_function_deactivated_message));
            return;
        }

        ContactListAdapter.BlockedContactViewHolder h = (ContactListAdapter.BlockedContactViewHolder) holder;
        SwitchCompat blockedSwitch = h.blockedSwitch;

        // toggle the check state
        blockedSwitch.toggle();

        //save the checked state to the current set
        if (blockedSwitch.isChecked()) {
            blockedContactsCurrent.add(contact.getId());
        } else {
            blockedContactsCurrent.remove(contact.getId());
        }

    }

    @Override
    protected void showContacts() {
        // Only registered contacts are loaded, so only they can be blocked here.
        Cursor queryString = GiroPayManagerImpl.getInstance().getPersistanceProvider().load(IH2HPersistenceProvider.QUERY.CONTACTS_REGISTERED);
        contacts = GiroPayManagerImpl.getInstance().getPersistanceProvider().getAll(queryString, IH2HPersistenceProvider.TYPE.CONTACT);

        // set the current blocked list with the blocking states
        blockedContactsInitially = new HashSet<>();
        // Rebuilt on every load from each contact's stored blocked flag.
        for (H2HContact c : contacts) {
            if (c.isBlocked())
                blockedContactsInitially.add(c.getId());
        }
        // Copied only when no set exists yet. If ids A and B are stored as blocked, the current
        // set becomes {A, B}, and later toggles leave the baseline unchanged.
        if (blockedContactsCurrent == null)
            blockedContactsCurrent = new HashSet<>(blockedContactsInitially);
        setEmptyViewText();
        toggleProgress(false);
        ((BlockedContactListAdapter) adapter).setItems(contacts, blockedContactsCurrent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_list_blocked;
    }

    @Override
    protected void setEmptyViewText() {
        emptyViewTextResId = R.string.h2h_no_possible_blocked;
    }

    @Override
    public ContactListAdapter createAdapter() {
        ClientConfiguration ccm = GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration();
        return new BlockedContactListAdapter(getActivity(), imageLoader, R.layout.item_contact_list_blockable, ccm);
    }

    @Override
    public boolean onBackPressedChained() {

        // if no changes to the blocked contacts were made, simply go back
        if (blockedContactsInitially.equals(blockedContactsCurrent))
            return true;

        //show progressbar
        dialog.show();

        // Every loaded contact's flag is set from the current set, not only the flags that
        // changed.
        for (H2HContact c : contacts) {
            c.setBlocked(blockedContactsCurrent.contains(c.getId()));
        }

        //persist these changes via the contact manager
        ContactManager contactManager = new ContactManager();
        // contactCallback is a field from the parent class.
        contactManager.setContactCallback(contactCallback);
        contactManager.updateUnpersistedChanges(contacts, new ContactManager.ContactsUpdatedCallbacks() {

            @Override
            public void onNewSyncStatus(ContactManager.SyncStatus newStatus) {
            }

            @Override
            public void onContactsUpdated(boolean allContactsUpdated) {
                // The dialog is hidden in both result paths and in onError.
                dialog.hide();
                if (allContactsUpdated) {
                    H2HToast.showInsignificantToast(SFApplication.getContext(), StringTable.get(6799));

                    // The event is sent only when at least one contact stays blocked after saving.
                    if (blockedContactsCurrent.size() > 0) {
                        TrackingUtils.track(TrackingEvent.H2_EI_MINDESTENS_EIN_KONTAKT_BLOCKIERT);
                    }

                    // In order for the changes to be displayed
                    // immediately in the contact list, the contact list
                    // should be marked as "dirty"
                    callbacks.notifyContactListToBeRefreshedFromPersistence();
                } else {
                    H2HToast.showInsignificantToast(SFApplication.getContext(), "Hoppla, da ist ein Fehler passiert.");
                }

                // Navigate back to the settings menu
                callbacks.callSettingsFragment();
            }

            @Override
            public void onError(BaseResponse baseResp) {
                dialog.hide();
                // A null response is treated as a connection problem. A response with errors shows
                // its own message resource and text, and any other response shows its HTTP code.
                if (baseResp == null) {
                    H2HToast.showImportantToast(getActivity(), getString(R.string.h2h_connection_problem));
                } else {
                    if (baseResp.hasErrors()) {
                        H2HToast.showImportantToast(getActivity(),
                                getString(baseResp.getError().getErrorStringResId(), baseResp.getError().text));
                    } else {
                        H2HToast.showImportantToast(getActivity(),
                                getString(R.string.h2h_an_error_occured_x,
                                        String.valueOf(baseResp.getHttpResponseCode())));
                    }
                }
                callbacks.callSettingsFragment();

            }
        });

        // Return false to indicate that going back is currently not possible
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current set so a recreated fragment can restore the user's uncommitted
        // toggles.
        outState.putSerializable(KEY_BLOCKED_CONTACTS_CURRENT, blockedContactsCurrent);
    }

    /**
     * Implemented by the host context, which onAttach picks up.
     */
    public interface Callbacks {
        void callSettingsFragment();

        void notifyContactListToBeRefreshedFromPersistence();
    }
}
