/*
 * Lists the contacts that can be picked as event members and forwards each tap to the hosting
 * activity through Callbacks, which performs the actual add or remove. The member list comes from
 * the activity-scoped KwittEventCreateViewModel, so this fragment and the activity share the same
 * list, and the adapter is built on it. The host calls updateMembersAdded or updateMembersRemoved
 * to redraw the rows. Contacts handed in through setPreselectedContacts are replayed as
 * onMemberAdd calls in onStart. While the list is dragged, the activity's floating action button
 * is hidden; it is shown again when scrolling settles or stops, if at least one member is chosen.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.contactlist.ContactListAdapter;
import com.jaldavik.mobile.android.handy2handy.contact.contactlist.ContactListFragment;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import app.strings.StringTable;

import java.util.List;

public class KwittEventCreateContactListFragment extends ContactListFragment {

    public static final String TAG = LogUtils.getLogTag(KwittEventCreateContactListFragment.class);

    /**
     * Set in onAttach only when the host implements Callbacks; otherwise it stays null.
     */
    private Callbacks callbacks;
    private KwittEventCreateViewModel viewModel;
    /**
     * Makes concurrent showContacts calls replace the contacts and the adapter items one after the
     * other rather than interleaved.
     */
    private final Object lock = new Object();
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Cleared after being replayed in onStart, so these contacts are added once.
     */
    private List<H2HContact> preselectedContacts;

    public interface Callbacks {

        public void onMemberAdd(H2HContact member, View view);

        public void onMemberRemove(H2HContact member);

        public void onEnterMemberSelect();
    }

    /**
     * Passed to hide() while dragging. Once the button is hidden it is set INVISIBLE, which keeps
     * its layout space.
     */
    private final FloatingActionButton.OnVisibilityChangedListener fabHideListener =
            new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            };

    /*
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained from the activity's provider, so it is the same instance that
        // KwittEventCreateMembersFragment gets. createAdapter reads it, so it must be assigned
        // before the adapter is built.
        viewModel = new ViewModelProvider(getActivity()).get(KwittEventCreateViewModel.class);

        setEmptyViewText();
        menuId = R.menu.contact_list_menu;
    }

    @Override
    public void showContacts() {
        synchronized (lock) {
            // Loads every contact except blocked ones and converts the query result into
            // H2HContact objects before aggregating them.
            contacts = GiroPayManagerImpl.getInstance().getPersistanceProvider().getAll(
                    GiroPayManagerImpl.getInstance().getPersistanceProvider().load(
                            IH2HPersistenceProvider.QUERY.CONTACTS_ALL_EXCEPT_BLOCKED),
                    IH2HPersistenceProvider.TYPE.CONTACT);

            Utils.aggregateContacts(contacts);

            adapter.setFilterText(StringTable.get(4599));
            adapter.setItems(contacts);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_group_members;
    }

    @Override
    protected void setEmptyViewText() {
        emptyViewTextResId = R.string.h2h_no_registered;
    }

    @Override
    public ContactListAdapter createAdapter() {
        // The adapter keeps the list returned by getEventMembers. updateMembersAdded passes no new
        // list, so an added member is marked only if it is in this list object.
        return new KwittEventCreateContactListAdapter(getActivity(), imageLoader,
                R.layout.item_contact_list_choose_members, viewModel.getKwittEvent().getEventMembers());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(getString(R.string.h2h_create_group_title));
        // initializeListView adds a scroll listener to listView, so listView must already exist
        // when this runs.
        initializeListView();
    }

    @Override
    protected void onContactSelected(View view, H2HContact contact,
            ContactListAdapter.ContactViewHolder viewHolder) {
        // Each tap on a contact toggles its membership through refreshContactsInLists.
        refreshContactsInLists(contact, view);
    }

    /**
     * Refreshes the contact list after a member was added
     */
    public void updateMembersAdded(List<H2HContact> chosenMembers, int position) {
        // Redraws every row so the added contact's marker can scale in; the adapter's chosen list
        // is not replaced here.
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the chosen members of the contact list and refreshes it after a member was removed
     */
    public void updateMembersRemoved(List<H2HContact> chosenMembers, int position) {
        ((KwittEventCreateContactListAdapter) adapter).setChosenMembers(chosenMembers);
        // setChosenMembers has just swapped in the new list, so this redraw checks the removed
        // contact against it and shrinks its marker.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds/removes the checked contact to/from the contacs and memberslist
     */
    private void refreshContactsInLists(H2HContact contact, View rootView) {
        List<H2HContact> chosenMembers = viewModel.getKwittEvent().getEventMembers();

        // contains relies on H2HContact equality, whereas the adapter marks a row as chosen by
        // database id.
        if (!chosenMembers.contains(contact)) {
            // Once 256 members are chosen, taps on new contacts are ignored; removing a member
            // still works.
            if (chosenMembers.size() == 256) {
                return;
            }

            callbacks.onMemberAdd(contact, rootView);
        } else {
            callbacks.onMemberRemove(contact);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, before any preselected contacts are replayed.
        callbacks.onEnterMemberSelect();

        // Preselected contacts are reported with a null view, as there is no row view to pass.
        if (preselectedContacts != null && !preselectedContacts.isEmpty() && callbacks != null) {
            for (H2HContact c : preselectedContacts) {
                callbacks.onMemberAdd(c, null);
            }
            preselectedContacts = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callbacks is accepted here but leaves callbacks null.
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
    }

    /**
     * Initializes the listview and listeners
     */
    private void initializeListView() {

        //OnScrollListener is for hiding/showing FAB based on scroll state
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // The host activity is cast to KwittEventCreateActivity to reach its fab field.
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // hide
                        ((KwittEventCreateActivity) getActivity()).fab
                                .hide(fabHideListener);
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                    // After the show check, SETTLING and IDLE fall through to the default break.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // show
                        if (viewModel.getKwittEvent().getEventMembers().size() > 0) {
                            ((KwittEventCreateActivity) getActivity()).fab
                                    .show();
                        }
                    default:
                        break;
                }
            }

        };
        // Registered once per onActivityCreated call.
        listView.addOnScrollListener(scrollListener);
    }

    /**
     * Takes effect only if called before onStart, which replays and then clears the list.
     */
    public void setPreselectedContacts(List<H2HContact> preselectedContacts) {
        this.preselectedContacts = preselectedContacts;
    }

}
