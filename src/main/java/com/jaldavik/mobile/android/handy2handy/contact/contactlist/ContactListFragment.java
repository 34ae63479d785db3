/*
 * Base fragment for a searchable contact RecyclerView with an empty view and a menu toggle for
 * registered-only contacts. onCreate builds an ImageLoader that loads photos through
 * LocalContactDataProvider at the theme's list item height. onViewCreated creates the subclass
 * adapter, links it back to the fragment and calls showContacts. filterText is the shared search
 * state: query edits, restored state and resume all push it to the adapter's setFilterText, which
 * refilters only on change. The host activity must implement ContactCallback, which onAttach
 * checks before onCreate hands it to the data provider.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.interfaces.ChainedBackPressedListener;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.view.BetterSwipeRefreshLayout;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.ContactManager;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * canScrollUp serves the refresh layout, and onBackPressedChained always returns true.
 */
public abstract class ContactListFragment extends BaseFragment implements ChainedBackPressedListener, BetterSwipeRefreshLayout.RefeshLayoutChild {

    private static final String KEY_FILTER_TEXT = "KEY_FILTER_TEXT";

    protected ImageLoader imageLoader;
    /**
     * Read by the adapter's click and refresh code through the fragment link set in onViewCreated.
     */
    protected ContactListAdapter adapter;
    /**
     * Shown or hidden by the adapter's refresh; its text comes from toggleProgress or
     * emptyViewTextResId.
     */
    protected TextView emptyView;
    /**
     * The adapter uses it as custom empty text only when it is greater than zero.
     */
    protected int emptyViewTextResId;
    protected ContactManager.ContactCallback contactCallback;
    protected String filterText = StringTable.get(17160);
    protected List<H2HContact> contacts;
    /**
     * Zero means no options menu is inflated.
     */
    protected int menuId = 0;
    protected RecyclerView listView;

    /**
     * Remembers the text last chosen by toggleProgress so a recreated view shows it again; 0 until
     * then.
     */
    protected int currentTextResId;
    protected int loadingTextResId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.contacts = new ArrayList<>();

        // contactCallback is already set here, because onAttach runs before onCreate.
        final LocalContactDataProvider localContactDataProvider = new LocalContactDataProvider(contactCallback);
        // Requested image size follows the theme's list item height in pixels.
        imageLoader = new ImageLoader(getActivity(), getListPreferredItemHeight()) {
            @Override
            protected Bitmap processBitmap(final Object data) {
                return localContactDataProvider.loadPhoto((H2HContact) data, getImageSize());
            }
        };

        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(getLayoutResId(), container, false);
        listView = (RecyclerView) v.findViewById(android.R.id.list);
        emptyView = (TextView) v.findViewById(android.R.id.empty);
        // Falls back to emptyViewTextResId until toggleProgress has run.
        emptyView.setText(currentTextResId == 0 ? emptyViewTextResId : currentTextResId);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return v;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the search text across recreation; onViewStateRestored reads it back.
        outState.putString(KEY_FILTER_TEXT, filterText);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // Reapplies the search after resuming; the adapter ignores text that has not changed.
            adapter.setFilterText(filterText);
        }
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Falls back to "" when the key is absent.
            filterText = savedInstanceState.getString(KEY_FILTER_TEXT, "");

            if (adapter != null) {
                adapter.setFilterText(filterText);
            }
        }
    }

    public abstract ContactListAdapter createAdapter();
    protected abstract int getLayoutResId();
    /**
     * Called from onViewCreated and again after the registered-only toggle changes.
     */
    protected abstract void showContacts();
    protected abstract void setEmptyViewText();
    protected abstract void onContactSelected(View view, H2HContact contact, ContactListAdapter.ContactViewHolder holder);

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has found listView; setFragment must precede showContacts
        // because refreshing the adapter reads the fragment.
        adapter = createAdapter();
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        showContacts();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        if (context instanceof ContactManager.ContactCallback) {
            contactCallback = (ContactManager.ContactCallback) context;
        } else {
            // Fails fast when the host activity lacks the callback the data provider needs.
            throw new RuntimeException("Activity must implement ContactCallback");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        imageLoader.setPauseWork(false);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // With menuId 0 no menu items are created at all.
        if (menuId != 0) {
            inflater.inflate(menuId, menu);

            final MenuItem searchItem = menu.findItem(R.id.menu_search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView == null) {
                // Without an action view there is no search UI, so the item is hidden.
                searchItem.setVisible(false);
            } else {
                // The submit button is enabled only if a search text exists when the menu is
                // built.
                searchView.setSubmitButtonEnabled(!filterText.isEmpty());

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(final String query) {
                        // Submitting just collapses the view, since filtering already follows each
                        // text change.
                        searchItem.collapseActionView();
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(final String newText) {
                        // Each keystroke updates the shared text and filters immediately;
                        // returning true marks the change as handled.
                        filterText = newText;

                        if (adapter != null) {
                            adapter.setFilterText(filterText);
                        }

                        return true;
                    }
                });

                searchView.setOnSearchClickListener(v -> {

                    // Tracked only when this fragment is an AddEventFragment; the multiline title
                    // is hidden while searching.
                    if (ContactListFragment.this instanceof AddEventFragment) {
                        TrackingUtils.track(TrackingEvent.H2_KL_SUCHFELD_IN_ALLE_KONTAKTE_GEOFFNET);
                    }

                    View mutiline = getActivity().findViewById(R.id.multiline_title);
                    if (mutiline != null) {
                        mutiline.setVisibility(View.GONE);
                    }
                });

                // Restores the title and reapplies the current text; returning false keeps
                // SearchView's default close handling.
                searchView.setOnCloseListener(() -> {
                    View mutiline = getActivity().findViewById(R.id.multiline_title);
                    if (mutiline != null) {
                        mutiline.setVisibility(View.VISIBLE);
                    }
                    searchItem.collapseActionView();

                    if (adapter != null) {
                        adapter.setFilterText(filterText);
                    }

                    return false;
                });
            }

            final MenuItem showOnlyRegisteredItem = menu.findItem(R.id.h2h_contact_list_menu_filter_contacts);
            if (showOnlyRegisteredItem != null) {
                final boolean onlyRegistered = GiroPayManagerImpl.getInstance().isShowOnlyRegisteredContactsInFullContactList();
                // The title names the mode a tap switches to: "all contacts" while only registered
                // contacts are shown.
                final int titleRes = onlyRegistered ? R.string.h2h_contact_list_menu_all_contacts :
                                                      R.string.h2h_contact_list_menu_only_registered_contacts;
                showOnlyRegisteredItem.setTitle(titleRes);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);

        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {

                // An empty text collapses the view, submitting the empty query; otherwise the
                // query is restored unsubmitted with the view expanded.
                if (filterText.isEmpty()) {
                    searchView.setQuery(filterText, true);
                    searchView.setIconified(true);
                } else {
                    searchView.setQuery(filterText, false);
                    searchView.setIconified(false);
                }
            }
        }

        // Refresh and settings items are hidden in these lists.
        MenuItem refreshItem = menu.findItem(R.id.h2h_contact_list_menu_refresh);
        if (refreshItem  != null) {
            refreshItem.setVisible(false);
        }

        MenuItem settings = menu.findItem(R.id.menu_settings);
        if (settings  != null) {
            settings.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.h2h_contact_list_menu_filter_contacts) {
            final boolean onlyRegistered = GiroPayManagerImpl.getInstance().isShowOnlyRegisteredContactsInFullContactList();
            // Flips the persisted mode, rebuilds the menu so the title updates, then reloads the
            // list under the new mode.
            GiroPayManagerImpl.getInstance().setShowOnlyRegisteredContactsInFullContactList(!onlyRegistered);
            // change title
            getActivity().invalidateOptionsMenu();
            showContacts();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private int getListPreferredItemHeight() {
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getActivity().getTheme();
        // Resolves the theme attribute, then converts it to pixels with the display metrics.
        theme.resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true);
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return (int) typedValue.getDimension(metrics);
    }

    /**
     * Shows the loading text while in progress and the empty text after; the choice is kept for
     * view recreation.
     */
    public void toggleProgress(final boolean showProgress) {
        final int textResId = showProgress ? loadingTextResId : emptyViewTextResId;
        this.currentTextResId = textResId;

        if (emptyView != null) {
            emptyView.setText(textResId);
        }
    }

    @Override
    public boolean onBackPressedChained() {
        return true;
    }

    @Override
    public boolean canScrollUp() {
        final View listView = this.listView;
        // The empty view is considered only when the list view exists.
        final View emptyView = listView != null ? this.emptyView : null;

        if (listView != null && listView.getVisibility() == View.VISIBLE) {
            // Direction -1 asks whether the visible list can still scroll upward; the list takes
            // precedence over the empty view, and false results when neither is visible.
            return ViewCompat.canScrollVertically(this.listView, -1);
        } else if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            return ViewCompat.canScrollVertically(emptyView, -1);
        }

        return false;
    }
}
