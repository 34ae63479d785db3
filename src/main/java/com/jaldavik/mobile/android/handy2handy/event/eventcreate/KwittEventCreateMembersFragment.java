/*
 * Shows the chosen event members as a horizontal strip and reports to the host activity through
 * Callbacks. A tap on a member is passed on as onMemberClicked, and each layout that reveals a new
 * last visible item sends onMemberRendered with that item's index and view. The member list comes
 * from the activity-scoped KwittEventCreateViewModel. The host pushes changes with
 * updateMembersAdded and updateMembersRemoved, which update the adapter and scroll to the changed
 * position. Member photos are loaded by an ImageLoader that reads them through a
 * LocalContactDataProvider built from the host. onAttach throws unless the host implements both
 * Callbacks and ContentResolverAndLoaderProvider.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;

import app.strings.StringTable;

import java.util.List;

public class KwittEventCreateMembersFragment extends BaseFragment {

    public static final String TAG = LogUtils.getLogTag(KwittEventCreateMembersFragment.class);
    public static final int BUBBLE_ANIM_TIME = 100;

    private Callbacks callbacks;
    private RecyclerView membersRecyclerView;
    private KwittEventCreateMembersListAdapter membersAdapter;
    private ImageLoader imageLoader;
    /**
     * Assigned in onAttach, before onActivityCreated builds the LocalContactDataProvider from it.
     */
    private LocalContactDataProvider.ContentResolverAndLoaderProvider contactCallback;
    private RecyclerView.OnScrollListener scrollListener;
    private View root;
    private KwittEventCreateViewModel viewModel;

    /*
     * Interface
     */
    public interface Callbacks {

        void onMemberClicked(H2HContact member);

        void onMemberRendered(int memberIndex, View view);
    }

    /*
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same activity-scoped instance as the contact list fragment, so both read the same event
        // members.
        viewModel = new ViewModelProvider(getActivity()).get(KwittEventCreateViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_group_create_members, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onAttach because it only needs contactCallback, which is set
        // by now.
        LocalContactDataProvider contactDataProvider = new LocalContactDataProvider(contactCallback);
        // Image size is the theme's list item height in pixels. processBitmap loads the contact's
        // photo at the loader's image size.
        imageLoader = new ImageLoader(getActivity(), getListPreferredItemHeight()) {

            @Override
            protected Bitmap processBitmap(Object data) {
                return contactDataProvider.loadPhoto((H2HContact) data, getImageSize());
            }
        };
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);

        // Looked up through the activity rather than root; this works because the fragment's view
        // is attached by the time onActivityCreated runs.
        membersRecyclerView = (RecyclerView) getActivity().findViewById(R.id.selected_members_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {

            // Last visible index already reported to the host, or -1 before the first report.
            int oldLastVisibleItemPosition = -1;

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);

                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();

                // Reports only when something is visible and the last visible index has changed.
                // Example: items 0 to 3 are visible and a member is added, so the next layout
                // shows 0 to 4 and reports 4 once; later layouts that still end at 4 report
                // nothing.
                if (firstVisibleItemPosition > -1 && lastVisibleItemPosition != oldLastVisibleItemPosition) {

                    oldLastVisibleItemPosition = lastVisibleItemPosition;
                    // The last attached child is taken as the view of the last visible item.
                    int indexInRecyclerView = membersRecyclerView.getChildCount() - 1;
                    View view = membersRecyclerView.getChildAt(indexInRecyclerView);
                    callbacks.onMemberRendered(lastVisibleItemPosition, view);
                }
            }
        };
        membersRecyclerView.setLayoutManager(layoutManager);

        KwittEventCreateMembersListAdapter.Callback listAdapterCallback = new KwittEventCreateMembersListAdapter.Callback() {
            @Override
            public void onContactRemove(H2HContact contact) {
                // A tap on a member only reports it; the host decides whether it is removed.
                callbacks.onMemberClicked(contact);
            }

            @Override
            public void onItemAdded(List<H2HContact> chosenMembers, int position) {
                KwittEventCreateMembersListAdapter.KwittEventCreateMembersViewHolder holder =
                        (KwittEventCreateMembersListAdapter.KwittEventCreateMembersViewHolder) membersRecyclerView
                        .findViewHolderForAdapterPosition(position);
                Rect rect = new Rect();
                holder.placeholderColor.getGlobalVisibleRect(rect);
            }
        };

        membersAdapter = new KwittEventCreateMembersListAdapter(getActivity(), imageLoader, listAdapterCallback);
        // Hands the view model's member list to the adapter before it is attached, so the first
        // layout already shows the current members.
        membersAdapter.addContacts(viewModel.getKwittEvent().getEventMembers());
        membersRecyclerView.setAdapter(membersAdapter);
        ((SimpleItemAnimator) membersRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // New members appear at once, with no fade-in.
        membersRecyclerView.getItemAnimator().setAddDuration(0);
    }

    /**
     * Updates the members list after a member was added and scrolls to it
     */
    public void updateMembersAdded(List<H2HContact> chosenMembers, int position) {
        membersAdapter.updateMembersAdded(chosenMembers, position);
        // Brings the new member into view; onMemberRendered then fires if the last visible index
        // changes.
        membersRecyclerView.scrollToPosition(position);
    }

    /**
     * Updates the members list after a member was removed and scrolls to its position
     */
    public void updateMembersRemoved(List<H2HContact> chosenMembers, int position) {
        membersAdapter.updateMembersRemoved(chosenMembers, position);
        // Scrolls to where the removed member was, so the neighbouring items stay in view.
        membersRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Callbacks && context instanceof LocalContactDataProvider.ContentResolverAndLoaderProvider) {
            callbacks = (Callbacks) context;
            contactCallback = (LocalContactDataProvider.ContentResolverAndLoaderProvider) context;
        } else {
            // The message text is appended from the string table.
            throw new RuntimeException(context.toString()
                    + StringTable.get(1270));
        }
    }

    public void makeItemsDeletable(boolean deletableStatus) {
        // Switches the delete icons on or off and redraws every item.
        membersAdapter.makeItemsDeletable(deletableStatus);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callbacks reach a host that has been detached.
        this.callbacks = null;
    }

    /**
     * Gets the size of a list preferred item to define the size of the member images.
     *
     * @return size of member image
     */
    private int getListPreferredItemHeight() {
        final TypedValue typedValue = new TypedValue();
        // Resolves the theme's listPreferredItemHeight attribute, following references, into
        // typedValue.
        getActivity().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight,
                typedValue, true);

        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Converts the dimension to pixels using the default display's metrics, truncated to an
        // int.
        return (int) typedValue.getDimension(metrics);
    }

}
