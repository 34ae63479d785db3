/*
 * Shows every stored contact except blocked ones and opens the detail view of a tapped contact
 * through the host activity. showContacts loads the contacts from the persistence provider,
 * aggregates them and hands them to the adapter together with the current filter text. It runs
 * again each time the activity-scoped view model's recent-conversation data emits. Each load also
 * sends bucketed tracking events for the contact count and for the adapter's count of contacts
 * with several numbers. The screen-view event is sent only when the fragment is both visible in
 * the pager and resumed.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.KwittMainViewModel;
import com.jaldavik.mobile.android.handy2handy.KwittStartScreenActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

public class AddEventFragment extends ContactListFragment {

    public static final String TAG;
    static {
        TAG = AddEventFragment.class.getName();
    }

    /**
     * Monitor for the synchronized block in showContacts, so one call finishes assigning contacts
     * and feeding the adapter before another call starts.
     */
    private final Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both texts start as the loading message; setEmptyViewText replaces the empty-view text
        // once a load has finished.
        emptyViewTextResId = loadingTextResId = R.string.h2h_loading_contacts;
        menuId = R.menu.contact_list_menu;
        // The provider is scoped to the activity, so this marks the state on the same view model
        // instance that onViewCreated observes.
        new ViewModelProvider(getActivity()).get(KwittMainViewModel.class).addEventScreenActive();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KwittMainViewModel vm = new ViewModelProvider(getActivity()).get(KwittMainViewModel.class);
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // The emitted list is ignored, and each emission triggers a full reload from persistence.
        vm.getRecentConversations().observe(getViewLifecycleOwner(), list -> {
            showContacts();
        });
    }

    @Override
    public void showContacts() {
        synchronized (lock) {
            // Blocked contacts are excluded by the query itself, so no filtering happens
            // afterwards.
            Cursor queryString = GiroPayManagerImpl.getInstance().getPersistanceProvider().load(
                    IH2HPersistenceProvider.QUERY.CONTACTS_ALL_EXCEPT_BLOCKED);
            contacts = GiroPayManagerImpl.getInstance().getPersistanceProvider().getAll(queryString,
                    IH2HPersistenceProvider.TYPE.CONTACT);
            // The same list object is then given to the adapter, so aggregation must already be
            // reflected in it here.
            Utils.aggregateContacts(contacts);
            toggleProgress(false);
            setEmptyViewText();
            // The filter text is handed over before the items, so the adapter already has it when
            // the new list arrives.
            adapter.setFilterText(filterText);
            adapter.setItems(contacts);
        }
        // These run after every load and outside the lock. They read the contacts field and the
        // adapter state that the load just set.
        trackOnceAmountOfContacts();
        trackOnceAmountOfMultipleContacts();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_list_add_event;
    }

    @Override
    protected void setEmptyViewText() {
        // The empty message depends on whether the full list is limited to registered contacts.
        int msgResId = GiroPayManagerImpl.getInstance().isShowOnlyRegisteredContactsInFullContactList() ?
                R.string.h2h_no_registered_contacts : R.string.h2h_no_contacts;
        emptyViewTextResId = msgResId;
    }

    @Override
    public ContactListAdapter createAdapter() {
        return new FullContactListAdapter(getActivity(), imageLoader, R.layout.item_contact_list_default);
    }

    /**
     * The cast requires the host activity to be a KwittStartScreenActivity; any other host throws
     * ClassCastException.
     */
    @Override
    protected void onContactSelected(View v, H2HContact contact, ContactListAdapter.ContactViewHolder holder) {
        // open the selected contact in detail view
        ((KwittStartScreenActivity) getActivity()).onShowContactDetails(contact);
        trackOnContactClick(contact);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Both items must exist in the inflated menu, because findItem returns null for an unknown
        // id and setVisible would then throw.
        MenuItem menuItemRefresh = menu.findItem(R.id.h2h_contact_list_menu_refresh);
        menuItemRefresh.setVisible(true);

        MenuItem settings = menu.findItem(R.id.menu_settings);
        settings.setVisible(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visible hint and onResume can arrive in either order, so both call trackViewpager,
        // and it checks both conditions.
        super.setUserVisibleHint(isVisibleToUser);
        trackViewpager();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackViewpager();
    }

    /**
     * Tracking :  H2_KONTAKTLISTE_ALLE
     */
    private void trackViewpager() {
        // A page that is resumed but not visible in the pager, for example, sends nothing.
        if (this.getUserVisibleHint() && isResumed()) {
            TrackingUtils.track(TrackingScreen.H2_KONTAKTLISTE_ALLE);
        }
    }

    /**
     * Tracking :
     * H2_KL_REGISTRIERTEN_KONTAKT_IN_ALLE_KONTAKTE_ANGEKLICKT
     * H2_KL_UNREGISTRIERTEN_KONTAKT_IN_ALLE_KONTAKTE_ANGEKLICKT
     */
    private void trackOnContactClick(H2HContact contact) {

        TrackingEvent event;


        // Registered and known gives one event, and unregistered but known gives the other. Any
        // unknown contact leaves event as null, which is passed to track as it is.
        if (contact.isRegistered() && contact.isKnown()) {
            // reg and known
            event = TrackingEvent.H2_KL_REGISTRIERTEN_KONTAKT_IN_ALLE_KONTAKTE_ANGEKLICKT;
        } else if (!contact.isRegistered() && contact.isKnown()) {
            // unreg and known
            event = TrackingEvent.H2_KL_UNREGISTRIERTEN_KONTAKT_IN_ALLE_KONTAKTE_ANGEKLICKT;
        } else {
            event = null;
        }


        TrackingUtils.track(event);

    }

    /**
     * Tracking  :
     * H2_KL_ANZAHL_KONTAKTE_0_49
     * H2_KL_ANZAHL_KONTAKTE_50_99
     * H2_KL_ANZAHL_KONTAKTE_100_149
     * H2_KL_ANZAHL_KONTAKTE_150_199
     * H2_KL_ANZAHL_KONTAKTE_200_PLUS
     */
    private void trackOnceAmountOfContacts() {

        TrackingEvent event;


        // The bounds are inclusive and checked in ascending order. With 120 contacts, the checks
        // against 49 and 99 fail and the one against 149 matches, giving the 100–149 event. An
        // empty list gives the 0–49 event.
        if (contacts.size() <= 49) {
            // 0 - 49
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_0_49;
        } else if (contacts.size() <= 99) {
            // 50 - 99
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_50_99;
        } else if (contacts.size() <= 149) {
            // 100 - 149
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_100_149;
        } else if (contacts.size() <= 199) {
            // 150 - 199
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_150_199;
        } else {
            // 200 +
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_200_PLUS;
        }


        TrackingUtils.track(event);


    }

    /**
     * Tracking :
     * H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_0_9
     * H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_10_19
     * H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_20_29
     * H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_30_39
     * H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_40_49
     * H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_50_PLUS
     */
    private void trackOnceAmountOfMultipleContacts() {

        TrackingEvent event;


        // The adapter count is read again for each branch. With 35, the checks against 9, 19 and
        // 29 fail and the one against 39 matches, giving the 30–39 event.
        if (adapter.getAmountOfContactsWithMultipleNumbers() <= 9) {
            // 0 - 9
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_0_9;
        } else if (adapter.getAmountOfContactsWithMultipleNumbers() <= 19) {
            // 10 - 19
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_10_19;
        } else if (adapter.getAmountOfContactsWithMultipleNumbers() <= 29) {
            // 20 - 29
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_20_29;
        } else if (adapter.getAmountOfContactsWithMultipleNumbers() <= 39) {
            // 30 - 39
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_30_39;
        } else if (adapter.getAmountOfContactsWithMultipleNumbers() <= 49) {
            // 40 - 49
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_40_49;
        } else {
            // 50 +
            event = TrackingEvent.H2_KL_ANZAHL_KONTAKTE_MIT_MEHREREN_NUMMERN_50_PLUS;
        }


        TrackingUtils.track(event);

    }
}
