/*
 * Shows the user's recent conversations in a list, fed by a LiveData from the activity-scoped
 * KwittMainViewModel. On start, a logged-in user's recents list is requested from the view model,
 * and each result is passed to setShownData. On the first result, setShownData creates the adapter
 * and a ConversationFilter; later results swap the data and re-run the query. The options-menu
 * SearchView drives the filter, and the query text is kept in instance state so it survives
 * recreation. A dismissable server warning and a tappable banner that opens a web page sit above
 * the list.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.view.BetterSwipeRefreshLayout;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittMainViewModel;
import com.jaldavik.mobile.android.handy2handy.KwittStartScreenActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventActivity;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration;

import app.strings.StringTable;

import java.util.ArrayList;

/**
 * Recents Screen, where the list of Contacts the user had activity with recently - sorted by that last activity.
 */
public class RecentsFragment extends BaseFragment
        implements BetterSwipeRefreshLayout.RefeshLayoutChild {

    public static final String TAG = RecentsFragment.class.getName();

    private RecyclerView recentsRecyclerView;
    /**
     * Shown instead of the list when the unfiltered data is empty.
     */
    private View placeholderEmptyGroup;
    /**
     * Visible only while the manager reports a server warning message and the user has not just
     * dismissed it.
     */
    private View serverWarningGroup;
    private TextView serverWarningLabel;
    private RecentsAdapter recentsAdapter;

    /**
     * Created together with the adapter on the first data delivery, so it is null until then and
     * every caller checks for null.
     */
    private ConversationFilter filter;
    /**
     * Current search query; saved in onSaveInstanceState, restored in onViewStateRestored and read
     * in onPrepareOptionsMenu to rebuild the SearchView state.
     */
    private String filterText = StringTable.get(7577);
    // Set once a query is restored or typed; only such a query is reapplied when data arrives.
    private boolean queryActive;
    private static final String KEY_LISTVIEW_STATE = "KEY_LISTVIEW_STATE";
    private static final String KEY_FILTER_TEXT = "KEY_FILTER_TEXT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the menu callbacks below are not called and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the query lets a recreated fragment show the same filtered list and reopen
        // the SearchView with the same text.
        outState.putString(KEY_FILTER_TEXT, filterText);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Any saved state marks the query active, even when the restored text is empty (the
            // default when the key is missing).
            filterText = savedInstanceState.getString(KEY_FILTER_TEXT, "");
            queryActive = true;
        }
        // The adapter and filter are fragment fields, so they can outlive the view; when they
        // already exist the restored query is applied at once, otherwise setShownData applies it
        // once data arrives.
        if (recentsAdapter != null && filter != null) {
            filter.filter(filterText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recents, container, false);
        recentsRecyclerView = view.findViewById(R.id.h2h_recents_recycler_view);
        // This must stay a LinearLayoutManager because setNewRecentConversationsAndPreserveTopPos
        // casts to it.
        recentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        placeholderEmptyGroup = view.findViewById(R.id.giropay_placeholder_empty);

        // GIROPAY BANNER
        serverWarningGroup = view.findViewById(R.id.giropay_recents_warning);
        serverWarningLabel = view.findViewById(R.id.warning_msg);
        Button dismissWarning = view.findViewById(R.id.warning_dismiss_button);
        // Hides the warning now; later calls to updateServerWarning read the message again from
        // the manager.
        dismissWarning.setOnClickListener((clickedView) -> {
            GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
            giroPayManager.setWarningMessageDismissed();
            serverWarningGroup.setVisibility(View.GONE);
        });

        Group bannerGroup = view.findViewById(R.id.giropay_banner);
        // Every view referenced by the constraint Group gets the same listener, so tapping any
        // part of the banner opens the page.
        int[] bannerRefIDs = bannerGroup.getReferencedIds();
        for (int bannerRefId : bannerRefIDs) {
            View refView = view.findViewById(bannerRefId);
            refView.setOnClickListener(clickedView -> openGiropayWebsite());
        }
        // OBSERVER DATAMODEL / LIVEDATA
        KwittMainViewModel modelProvider = new ViewModelProvider(getActivity())
                .get(KwittMainViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get a second observer.
        modelProvider.getRecentConversations()
                .observe(getViewLifecycleOwner(), this::setShownData);

        // Sets the warning state before the first data arrives.
        updateServerWarning();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginManager loginManager = LoginManager.getInstance();
        // Without a login nothing is requested, and the list keeps whatever the LiveData already
        // holds.
        if (!loginManager.isLoggedIn()) {
            return;
        }
        KwittMainViewModel modelProvider = new ViewModelProvider(getActivity())
                .get(KwittMainViewModel.class);
        // The list is built asynchronously and arrives through the LiveData observer in
        // setShownData.
        modelProvider.recentsScreenActive();
        modelProvider.createRecentConversationsList();
    }

    public void setShownData(ArrayList<Conversation> recentConversations) {
        // A null result is treated as an empty list, which shows the placeholder.
        if (recentConversations == null) {
            recentConversations = new ArrayList<>();
        }
        if (recentsAdapter == null) {
            // Initialize with adapter with our data
            recentsAdapter = new RecentsAdapter(recentConversations, getActivity()) {
                @Override
                public void onConversationClicked(Conversation conversation, int index) {
                    if (conversation instanceof ContactConversation) {
                        ((KwittStartScreenActivity) getActivity())
                                .onShowContactDetails(
                                        ((ContactConversation) conversation).getItem());
                    } else if (conversation instanceof KwittEventConversation) {
                        Intent intent = KwittEventActivity.newIntent(
                                ((KwittEventConversation) conversation).getItem().getEventId());
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onConversationConflictWithServerIndicatorClicked(
                        Conversation conversation, int index) {
                    // Only event rows react to the conflict indicator, by forcing a refetch of
                    // that event from the server.
                    if (conversation instanceof KwittEventConversation) {
                        KwittEvent eventInfo =
                                ((KwittEventConversation) conversation).getItem();
                        GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
                        giroPayManager.getKwittEventRepository()
                                .forceUpdateKwittEventFromServer(
                                        giroPayManager.getContactRepository(),
                                        giroPayManager.getRegistration(),
                                        eventInfo.getEventId(),
                                        null,
                                        getContext()
                                );
                    }
                }
            };
            // The filter reports each result through this callback: matching text is highlighted,
            // then the filtered list replaces the shown one while keeping the top position.
            filter = new ConversationFilter(recentConversations,
                    (sequence, filteredConversations) -> {
                        recentsAdapter.setHighlight(sequence);
                        setNewRecentConversationsAndPreserveTopPos(filteredConversations);
                    }
            );
            // Covers a query restored before the first data delivery.
            if (queryActive) {
                filter.filter(filterText);
            }
        } else {
            // The data has changed, so we just update what is shown.
            setNewRecentConversationsAndPreserveTopPos(recentConversations);
            // Later queries then run against the new list, and the active query is reapplied to it.
            filter.setSource(recentConversations);
            if (queryActive) {
                filter.filter(filterText);
            }
        }
        // making sure that the RecyclerView has the adapter
        RecyclerView.Adapter adapter = recentsRecyclerView.getAdapter();
        if (adapter != recentsAdapter) {
            recentsRecyclerView.setAdapter(recentsAdapter);
        }
        // Visibility depends on the unfiltered list, so a query with no matches shows an empty
        // list rather than the placeholder.
        recentsRecyclerView.setVisibility(recentConversations.isEmpty() ? View.GONE : View.VISIBLE);
        placeholderEmptyGroup.setVisibility(recentConversations.isEmpty() ? View.VISIBLE : View.GONE);
        // Refreshes the warning on every data update, since the manager may have changed it in the
        // meantime.
        updateServerWarning();
    }

    /**
     * A null message hides the group; the label text is changed only when a message exists.
     */
    private void updateServerWarning() {
        GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
        String warning = giroPayManager.getServerWarningMessage();
        int visibility = warning != null ? View.VISIBLE : View.GONE;
        serverWarningGroup.setVisibility(visibility);
        if(warning != null) {
            serverWarningLabel.setText(warning);
        }
    }

    private void setNewRecentConversationsAndPreserveTopPos(
            ArrayList<Conversation> newRecentConversations) {
        // If the first item was fully visible before the swap, the list is scrolled back to
        // position 0 so entries added at the top become visible; when scrolled further down, the
        // view is left where it is. An empty list yields no position (-1), which counts as not at
        // top.
        boolean wasAtTop =
                ((LinearLayoutManager) recentsRecyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition()
                        == 0;
        recentsAdapter.setConversations(newRecentConversations);
        if (wasAtTop) {
            recentsRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the host or earlier fragments so the menu is not duplicated.
        menu.clear();
        inflater.inflate(R.menu.contact_list_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Without an action view there is no search UI, so the item is hidden.
        if (searchView == null) {
            searchItem.setVisible(false);
        } else {
            searchView.setSubmitButtonEnabled(false);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Collapses the search on submit; returning false leaves the SearchView's
                    // default submit handling in place.
                    searchItem.collapseActionView();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (filter != null) {
                        filter.filter((s != null && s.length() > 0) ? s : filterText);
                        // Storing the text and marking the query active makes later data
                        // deliveries re-run it.
                        filterText = s;
                        queryActive = true;
                        if (filter != null) {
                            filter.filter(filterText);
                        }
                    }

                    return true;
                }
            });

            searchView.setOnSearchClickListener(view -> {
                // Logs the opening of the search field and hides the activity's multi-line title
                // to make room.
                TrackingUtils.track(
                        TrackingEvent.H2_KL_SUCHFELD_IN_ZULETZT_KONTAKTE_GEOFFNET);

                View view1 = getActivity().findViewById(R.id.multiline_title);
                if (view1 != null) {
                    view1.setVisibility(View.GONE);
                }
            });

            searchView.setOnCloseListener(() -> {
                // Brings back the title hidden when the search opened, then re-runs the stored
                // query on the list.
                View view1 = getActivity().findViewById(R.id.multiline_title);
                if (view1 != null) {
                    view1.setVisibility(View.VISIBLE);
                }
                searchItem.collapseActionView();

                if (filter != null) {
                    filter.filter(filterText);
                }

                // Return false so the searchview closes itself, return true will keep it open.
                return false;
            });
        }

        MenuItem item = menu.findItem(R.id.h2h_contact_list_menu_filter_contacts);
        if (item != null) {
            GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
            // The title names the opposite of the current setting, so it reads as the action that
            // switches the setting.
            item.setTitle(giroPayManager.isShowOnlyRegisteredContactsInFullContactList() ?
                    R.string.h2h_contact_list_menu_all_contacts :
                    R.string.h2h_contact_list_menu_only_registered_contacts);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.h2h_contact_list_menu_filter_contacts);
        // Hides the contact-filter item on this screen; it relies on that item being in the menu
        // inflated above.
        item.setVisible(false);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            SearchView searchView = ((SearchView) searchItem.getActionView());
            if (searchView != null) {
                // An empty query leaves the SearchView collapsed; otherwise the text is put back
                // without submitting and the view is expanded to show it.
                if (filterText.isEmpty()) {
                    searchView.setQuery(filterText, true);
                    searchView.setIconified(true);
                } else {
                    searchView.setQuery(filterText, false);
                    searchView.setIconified(false);
                }
            }
        }
    }

    @Override
    public boolean canScrollUp() {
        // Used by the swipe-refresh layout: only a visible list that can still scroll up (-1)
        // blocks the pull-to-refresh gesture.
        return recentsRecyclerView != null && recentsRecyclerView.getVisibility() == View.VISIBLE
                && ViewCompat.canScrollVertically(recentsRecyclerView, -1);
    }

    private void openGiropayWebsite() {
        // The URL comes from a string resource and is opened by whichever app handles ACTION_VIEW.
        String url = getString(R.string.h2h_giropay_url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
