/*
 * Shows one contact's transaction list under a collapsing header and passes user actions (send,
 * request, accept, swipe-delete, undo, chat delete, refresh) to a ContactDetailViewModel shared
 * with the host activity. onCreate reads the contact from saved state or arguments. onCreateView
 * wires the views and subscribes to the view model's LiveData streams. onActivityCreated builds
 * the model and starts the view model only if it has not started yet. onStart adds an offset
 * listener that scales and moves the title as the app bar collapses, and onStop removes it; the
 * options menu and icon margin follow hasTransactions, which the transactions observer sets.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.ChainedBackPressedListener;
import com.jaldavik.mobile.android.base.rx.RxThreadDefaultStrategy;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.repositories.DeviceContactsRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.NtpRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.PaymentInfoServerRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.ResourcesRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.SAppRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.TrackingRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.repositories.TransactionRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.UnsentTransactionsService;
import com.jaldavik.mobile.android.handy2handy.repositories.UserRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.transaction.TransactionsAdapter;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.handy2handy.view.BottomSheetDimmerCallback;
import com.jaldavik.mobile.android.handy2handy.view.ContactToolbarManager;
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration;
import com.jaldavik.mobile.android.handy2handy.view.LockableAppBarLayout;
import com.jaldavik.mobile.android.handy2handy.view.RecyclerItemClickListener;

import app.strings.StringTable;

import java.util.List;

/**
 * A Fragment which represents the screen with contact`s transactions (chat)
 */
public class ContactDetailFragment extends Fragment implements ChainedBackPressedListener {

    /**
     * Bundle key for the contact, read in onCreate and written in onSaveInstanceState; it is
     * package-private, so code in the same package can use it to build the arguments bundle.
     */
    static final String KEY_CONTACT = "partner";
    /**
     * Obtained from ViewModelProvider(getActivity()), so it is scoped to the activity and outlives
     * a recreated view; the listeners below use it without a null check.
     */
    private ContactDetailViewModel viewModel;
    /**
     * Right margin in px for the registered icon while the delete-chat menu item is hidden; it is
     * 16dp converted in onCreate and stays 0 if no activity was attached then.
     */
    private int getIconMarginRightSmall;
    /**
     * Contact read in onCreate, passed to viewModel.start and written back in onSaveInstanceState;
     * it can be null when neither arguments nor saved state hold it.
     */
    private H2HContact partner;
    /**
     * Right margin in px (50dp) for the registered icon while the delete-chat item is visible,
     * giving that item room in the toolbar.
     */
    private int iconMarginRightLarge;
    private RecyclerView recyclerView;
    private NestedScrollView emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LockableAppBarLayout appBarLayout;
    private ImageView unknownPlaceholder;
    private TextView title;
    private ImageView registeredIcon;
    private TextView emptyText;
    private TransactionsAdapter adapter;
    private Snackbar removeTransactionsSnackbar;
    /**
     * Updated by each transactions emission and read by onCreateOptionsMenu, so the menu must be
     * invalidated after it changes.
     */
    private boolean hasTransactions = false;
    /**
     * The host activity, cast in onAttach and handed to ContactToolbarManager in setupContact.
     */
    private LocalContactDataProvider.ContentResolverAndLoaderProvider contactCallback;
    private ImageView contactImageView;
    /**
     * Read from the resource boolean h2h_toolbarexpanded; when true the header can expand and show
     * the photo, when false onStart locks the app bar and turns off nested scrolling of the list.
     */
    private boolean portrait;
    private View gradientView;
    private View placeholderColorView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView charView;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private LinearLayout bottomSheetItemContainer;
    /**
     * Kept in a field so onStop removes the same instance that onStart added; each onStart builds
     * a new one.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    /**
     * The SwipeToDismiss callback
     */
    private final ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        // Reordering is off: the callback is built with zero drag directions and onMove refuses
        // every move.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Only the adapter position goes to the view model; the fragment does not remove the
            // row itself, so the list changes on screen through the transactions observer.
            int position = viewHolder.getAdapterPosition();
            viewModel.onSwipeDeleteAction(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and can add the delete-chat item.
        setHasOptionsMenu(true);

        // Calculate icon margin in px
        if (getActivity() != null) {
            // Converted once while attached; without an activity both margins keep their default
            // of 0.
            iconMarginRightLarge = Utils.dpToPixels(50f, getActivity());
            getIconMarginRightSmall = Utils.dpToPixels(16f, getActivity());
        }

        // Empty fallback, so getSerializable below always has a bundle to read; with it, partner
        // comes out null.
        Bundle stateBundle = new Bundle();

        // Restore the fragment`s state and arguments
        if (getArguments() != null && savedInstanceState == null) {
            savedInstanceState = getArguments();
        } else if (savedInstanceState == null) {
            savedInstanceState = stateBundle;
        }

        partner = (H2HContact) savedInstanceState.getSerializable(KEY_CONTACT);

        // A resource boolean, so its value can differ per configuration qualifier and is read
        // again whenever the fragment is created.
        portrait = getResources().getBoolean(R.bool.h2h_toolbarexpanded);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement ContentResolverAndLoaderProvider,
        // which setupContact later hands to ContactToolbarManager.
        if (!(context instanceof LocalContactDataProvider.ContentResolverAndLoaderProvider)) {
            throw new RuntimeException("Activity must implement ContentResolverAndLoaderProvider");
        }
        contactCallback = (LocalContactDataProvider.ContentResolverAndLoaderProvider) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_contact_detail, container, false);
        registeredIcon = rootView.findViewById(R.id.h2h_toolbar_contact_registered_icon);

        recyclerView = rootView.findViewById(R.id.h2h_contact_detail_listview);
        Button buttonRequest = rootView.findViewById(R.id.h2h_contact_detail_request_button);
        Button buttonSend = rootView.findViewById(R.id.h2h_contact_detail_send_button);
        emptyView = rootView.findViewById(R.id.h2h_contact_detail_emptyview);
        swipeRefreshLayout = rootView.findViewById(R.id.h2h_swipe_refresh_layout);
        charView = rootView.findViewById(R.id.h2h_toolbar_contact_placeholder_char);
        emptyText = rootView.findViewById(R.id.h2h_empty_text);
        contactImageView = rootView.findViewById(R.id.h2h_toolbar_contact_contact_image);
        gradientView = rootView.findViewById(R.id.h2h_toolbar_gradient_view);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        /* Setup RecyclerView*/
        recyclerView.setLayoutManager(layoutManager);
        // A tap on a row passes its adapter position to the view model, which handles opening that
        // transaction.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                (v, position) -> viewModel.onOpenTransactionAction(position)));

        // Add Divider to RecycleView
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Add SwipeToDismiss to RecycleView
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        // A left or right swipe on a row ends in simpleItemTouchCallback.onSwiped.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Create adapter
        adapter = new TransactionsAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Button click actions
        buttonRequest.setOnClickListener(v -> viewModel.onRequestAction());
        buttonSend.setOnClickListener(v -> viewModel.onSendOrAcceptAction());

        // Listeners for swipe to refresh
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.onRefreshAction());
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);

        // Setup AppBarLayout and views above it
        appBarLayout = rootView.findViewById(R.id.h2h_app_bar_layout);
        unknownPlaceholder = rootView.findViewById(R.id.h2h_toolbar_contact_placeholder_unknown);
        View bottomSheetDimmer = rootView.findViewById(R.id.dimmer);
        title = rootView.findViewById(R.id.h2h_title);

        LinearLayout bottomSheet =  rootView.findViewById(R.id.bottom_sheet);
        bottomSheetItemContainer = rootView.findViewById(R.id.bottom_sheet_items);
        // The sheet starts hidden with a peek height of 0, so its collapsed state shows nothing;
        // only showSendActions expands it.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Tapping the dimmer collapses the sheet; the dimmer starts neither clickable nor
        // focusable, and its view is handed to BottomSheetDimmerCallback, which follows the
        // sheet's state changes.
        bottomSheetDimmer.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        bottomSheetDimmer.setClickable(false);
        bottomSheetDimmer.setFocusable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetDimmerCallback(bottomSheetDimmer));

        collapsingToolbarLayout = rootView.findViewById(R.id.h2h_collapsing_toolbar_layout);
        placeholderColorView = rootView.findViewById(R.id.h2h_toolbar_contact_placeholder_color);

        if (getActivity() != null) {
            // The view model must be obtained here, before the observers below subscribe to it.
            viewModel = new ViewModelProvider(getActivity()).get(ContactDetailViewModel.class);
        }

        // Each contact emission refreshes the header text, the empty-view message and the header
        // colour, in that order.
        viewModel.getPartner().observe(getViewLifecycleOwner(), (H2HContact partner) -> {
            setupContact(partner);
            populateEmptyView(partner);
            setupContactColor(partner);
        });

        // For example, an empty list sets hasTransactions to false, shows the empty view, rebuilds
        // the menu without the delete item and gives the registered icon the small margin.
        viewModel.getTransactions().observe(getViewLifecycleOwner(), transactions -> {
            adapter.setTransactions(transactions);
            adapter.notifyDataSetChanged();
            // The refresh spinner stops whenever new data arrives; the hide-refresh event below
            // also stops it when no data comes.
            swipeRefreshLayout.setRefreshing(false);

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }

            hasTransactions = transactions.size() > 0;

            showRecyclerView(hasTransactions);

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        });

        // The emitted transactions become accept items in the bottom sheet, followed by a
        // send-a-different-amount item.
        viewModel.getShowActionTransactionsDialog().observe(getViewLifecycleOwner(),
                (List<Transaction> transactions) -> {

                    showSendActions(transactions);
                });

        viewModel.getShowSnackWithCounter().observe(getViewLifecycleOwner(),
                this::showSnackbarWithCounter);

        viewModel.getHideRefreshIndicator().observe(getViewLifecycleOwner(), v -> {
            swipeRefreshLayout.setRefreshing(false);
        });

        // A disabled request action and a disabled send action both show the same short
        // deactivated-function message.
        viewModel.getShowOnRequestNotSupportedError()
                .observe(getViewLifecycleOwner(),
                        v -> Snackbar
                                .make(recyclerView, getString(R.string.h2h_ccm_function_deactivated_message),
                                        Snackbar.LENGTH_SHORT).show());

        viewModel.getShowOnSendNotSupportedError()
                .observe(getViewLifecycleOwner(),
                        v -> Snackbar
                                .make(recyclerView, getString(R.string.h2h_ccm_function_deactivated_message),
                                        Snackbar.LENGTH_SHORT).show());

        // A null bitmap takes the no-photo branch of setPartnerPhoto.
        viewModel.getPartnerImage().observe(getViewLifecycleOwner(), this::setPartnerPhoto);

        return rootView;
    }

    private void setupContactColor(H2HContact partner) {
        if (getActivity() != null) {
            // The colour resource from PlaceholderGenerator goes both to the header placeholder
            // and to the collapsing toolbar's scrim, so the collapsed bar matches the expanded
            // header.
            int colorRes = PlaceholderGenerator.generateConstantColor(partner, false);
            placeholderColorView.setBackgroundResource(colorRes);
            collapsingToolbarLayout.setContentScrimResource(colorRes);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity-scoped view model can already be started, for example after a configuration
        // change; only on the first start are the repositories and the model built.
        if (!viewModel.isStarted()) {
            ResourcesRepositoryImpl resourcesImpl = new ResourcesRepositoryImpl(getContext());
            UserRepositoryImpl userImpl = new UserRepositoryImpl();
            TransactionRepository transactionRepository =
                    GiroPayManagerImpl.getInstance().getTransactionRepository();
            ContactDetailModel model = new ContactDetailModel(new RxThreadDefaultStrategy(),
                    userImpl,
                    new PaymentInfoServerRepositoryImpl(),
                    resourcesImpl,
                    GiroPayManagerImpl.getInstance().getTransactionSyncManager(),
                    new TrackingRepositoryImpl(),
                    GiroPayManagerImpl.getInstance().getContactRepository(),
                    transactionRepository,
                    new NtpRepositoryImpl(),
                    new DeviceContactsRepositoryImpl(),
                    new SAppRepositoryImpl(),
                    new UnsentTransactionsService(userImpl, transactionRepository),
                    GiroPayManagerImpl.getInstance().getRegistration(),
                    GiroPayManagerImpl.getInstance().getClientConfigurationManager()
                            .getClientConfiguration()
            );
            // partner comes from onCreate and is null if no arguments or saved state carried it.
            viewModel.start(model, partner);
        }
    }

    private void setPartnerPhoto(Bitmap photo) {
        // With a photo in portrait, the photo and gradient fade in over the placeholder; with a
        // photo in landscape, only the colour placeholder shows; without a photo, the colour
        // placeholder and gradient show, plus the unknown icon with a fade-in only in portrait.
        if (photo != null) {
            contactImageView.setImageBitmap(photo);
            if (portrait) {
                placeholderColorView.setVisibility(View.INVISIBLE);
                gradientView.setVisibility(View.VISIBLE);
                contactImageView.setVisibility(View.VISIBLE);
                fadeIn(contactImageView, gradientView);
            } else {
                contactImageView.setVisibility(View.INVISIBLE);
                placeholderColorView.setVisibility(View.VISIBLE);
                gradientView.setVisibility(View.INVISIBLE);
            }
        } else {
            contactImageView.setVisibility(View.INVISIBLE);
            placeholderColorView.setVisibility(View.VISIBLE);
            if (!portrait) {
                unknownPlaceholder.setVisibility(View.INVISIBLE);
            } else {
                unknownPlaceholder.setVisibility(View.VISIBLE);
                fadeIn(placeholderColorView, gradientView);
            }
            gradientView.setVisibility(View.VISIBLE);
        }
    }

    private void showSendActions(List<Transaction> transactions) {
        // Cleared first so each emission replaces the items instead of adding to them.
        bottomSheetItemContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Each transaction gives one item labelled with its amount; tapping it accepts that
        // transaction and collapses the sheet. For example, two transactions give three items, the
        // last being send-a-different-amount.
        for (Transaction t : transactions) {
            if (getActivity() != null) {
                String text = getActivity().getString(R.string.accept_request, t.getAmount().toString());
                View view = createItemwithText(inflater, text);
                view.setOnClickListener(
                        v -> {
                            viewModel.onAcceptAction(t);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                );
                bottomSheetItemContainer.addView(view);
            }
        }

        if (getActivity() != null) {
            String text = getActivity().getString(R.string.send_different_amount);
            View view = createItemwithText(inflater, text);
            view.setOnClickListener(
                    v -> {
                        viewModel.onSendAction();
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
            );
            bottomSheetItemContainer.addView(view);

            // Expanded only after all items are added; onBackPressedChained checks this state.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    private View createItemwithText(LayoutInflater inflater, String text) {
        // Inflated against the container to get its layout params, but not attached; the caller
        // adds the view.
        FrameLayout frameLayout = (FrameLayout) inflater
                .inflate(R.layout.bottomsheet_contact_detail_send_item, bottomSheetItemContainer, false);
        TextView textView = frameLayout.findViewById(R.id.bottom_item_text);
        // setPadding takes raw pixels, so these 16s are pixels and do not scale with screen
        // density.
        textView.setPadding(16, 16, 16, 16);
        textView.setText(text);
        return frameLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title sizes and margins are converted from sp and dp once per onStart through the
        // application context and captured by the listener below.
        final float h1TextSizeSmall = Utils.spToPixels(8f, SFApplication.getContext());
        final float h1TextSizeLarge = Utils.spToPixels(14f, SFApplication.getContext());
        final int titlePaddingLeftStart = Utils.dpToPixels(60f, SFApplication.getContext());
        final int titlePaddingRightStart = Utils.dpToPixels(60f, SFApplication.getContext());
        final int titlePaddingLeftFinal = Utils.dpToPixels(16f, SFApplication.getContext());
        final int titlePaddingRightFinal = Utils.dpToPixels(16f, SFApplication.getContext());
        final int titlePaddingBottomStart = Utils.dpToPixels(5f, SFApplication.getContext());
        final int titlePaddingBottomFinal = Utils.dpToPixels(5f, SFApplication.getContext());

        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            // scrollRange is read lazily on the first callback and then cached; lastPercentage
            // skips relayout when the offset has not changed.
            int scrollRange = -1;
            float lastPercentage = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (this.scrollRange == -1) {
                    this.scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset runs from 0 when fully expanded to -scrollRange when collapsed, so
                // percentage runs from 1 to 0. For example, a range of 400 with an offset of -100
                // gives 0.75.
                float percentage = (float) (scrollRange + verticalOffset) / (scrollRange * 1.0f);

                if (lastPercentage != percentage) {
                    // Squaring makes the title change slowly near the collapsed end; 0.75 becomes
                    // 0.5625, giving a size of 8sp + 6sp * 0.5625, about 11.4sp.
                    float fadeInFactor = percentage * percentage;
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tween(h1TextSizeSmall, h1TextSizeLarge, fadeInFactor));

                    // Adjust title padding
                    ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) title.getLayoutParams());
                    // The bottom start and final values are both 5dp, so the bottom margin stays
                    // constant; the side margins move from 60dp when collapsed (factor 0) to 16dp
                    // when expanded (factor 1).
                    params.bottomMargin = tween(titlePaddingBottomStart,
                            titlePaddingBottomFinal, fadeInFactor);
                    params.leftMargin = tween(titlePaddingLeftStart,
                            titlePaddingLeftFinal, fadeInFactor);
                    params.rightMargin = tween(titlePaddingRightStart,
                            titlePaddingRightFinal, fadeInFactor);
                    title.setLayoutParams(params);
                }
                lastPercentage = percentage;

            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        // When portrait is false, the app bar is locked and the list does not scroll nested, so
        // scrolling the list cannot collapse the header.
        appBarLayout.setAppBarLocked(portrait ? false : true);
        recyclerView.setNestedScrollingEnabled(portrait ? true : false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the instance added in onStart, so a restart does not leave two listeners
        // running.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
    }

    private void setupContact(H2HContact partner) {
        // Setup AppBarLayout
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // A new manager is built and registered with the activity on each contact emission, and
        // the action bar is then set to hide its own title and show the up button.
        ContactToolbarManager toolbarManager = new ContactToolbarManager(
                (AppCompatActivity) getActivity(), contactCallback, appBarLayout);
        toolbarManager.registerToolbarWithActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        title.setText(partner.getDisplayName());

        View view = getView();

        if (view != null) {
            // These are looked up again from the root view by the same ids as the fields and
            // shadow them inside this block.
            ImageView unknownPlaceholder =
                    view.findViewById(R.id.h2h_toolbar_contact_placeholder_unknown);
            ImageView registeredIcon =
                    view.findViewById(R.id.h2h_toolbar_contact_registered_icon);

            if (activity != null) {
                // The character comes from the contact's name, with the h2h_group_me string as a
                // second argument; the view is then set to GONE right after.
                charView.setText(PlaceholderGenerator.getCharFromName(partner.getName(), activity.getString(R.string.h2h_group_me)));
            }

            // Registered icon is shown only for registered contacts
            charView.setVisibility(View.GONE);
            registeredIcon.setVisibility(partner.isRegistered() ? View.VISIBLE : View.GONE);
            // The photo, unknown icon and colour placeholder all start invisible; setPartnerPhoto
            // makes the right ones visible when an image result arrives.
            contactImageView.setVisibility(View.INVISIBLE);
            unknownPlaceholder.setVisibility(View.INVISIBLE);
            placeholderColorView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Linear interpolation: percentage 0 gives start and 1 gives end; for example tween(8, 14,
     * 0.5) returns 11.
     */
    private float tween(float start, float end, float percentage) {
        return start + ((end - start) * percentage);
    }

    /**
     * Integer variant that rounds the result; for example tween(60, 16, 0.5) returns 38.
     */
    private int tween(int start, int end, float percentage) {
        return Math.round(start + ((end - start) * percentage));
    }

    /**
     * All given views animate together over 300ms from 0 to 1 on the property named by
     * string-table entry 17643.
     */
    private void fadeIn(View... views) {
        ObjectAnimator[] fadeInAnimations = new ObjectAnimator[views.length];

        for (int i = 0; i < views.length; i++) {
            fadeInAnimations[i] = ObjectAnimator.ofFloat(views[i], StringTable.get(17643), 0f, 1f);
        }

        AnimatorSet fadeInAnimatorSet = new AnimatorSet();
        fadeInAnimatorSet.setDuration(300);
        fadeInAnimatorSet.playTogether(fadeInAnimations);
        fadeInAnimatorSet.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the contact so onCreate can read it back when the fragment is recreated.
        outState.putSerializable(KEY_CONTACT, partner);
    }

    private void populateEmptyView(H2HContact partner) {
        String text;

        // The empty-view message depends only on whether the contact is registered.
        if (!partner.isRegistered()) {
            text = getString(R.string.h2h_participant_not_registered);
            emptyText.setText(text);
        } else {
            text = getString(R.string.h2h_participant_is_registered);
            emptyText.setText(text);
        }

    }

    private void showRecyclerView(final boolean showList) {
        // The empty view and the list are mutually exclusive; the swipe-refresh layout is hidden
        // with the list, so pull-to-refresh is not available while the list is empty.
        if (!showList) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs again on every invalidateOptionsMenu; the delete-chat item is shown only when
        // hasTransactions is true.
        inflater.inflate(R.menu.contact_details_menu, menu);
        menu.findItem(R.id.delete_chat).setVisible(hasTransactions);


        // The registered icon's right margin follows the delete item: 50dp while it is shown, 16dp
        // otherwise.
        if (hasTransactions) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) registeredIcon.getLayoutParams();
            params.rightMargin = iconMarginRightLarge;
            registeredIcon.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) registeredIcon.getLayoutParams();
            params.rightMargin = getIconMarginRightSmall;
            registeredIcon.setLayoutParams(params);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.delete_chat) {
            // The deletion is left to the view model; returning true marks the menu event as
            // handled.
            viewModel.onChatDeleteAction();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a tracking event for this screen on every resume, not only the first.
        viewModel.track(TrackingScreen.H2_KONTAKTDETAILS);
    }

    @Override
    public boolean onBackPressedChained() {
        // Returns false after collapsing an expanded sheet and true in every other state; the
        // meaning of the value is defined by the ChainedBackPressedListener caller.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        }
        return true;
    }

    /**
     * Shows snackbar with undo button.
     * Should be shown when user remove transactions.
     * If user not push the undo, transactions will be delete after snackbar dismissed.
     * After user pushed undo, transactions will be recovered.
     */
    private void showSnackbarWithCounter(int counter) {
        // Each call replaces the field with a new snackbar whose text is pluralised by counter,
        // for example one or five removed transactions; its undo action goes to the view model.
        removeTransactionsSnackbar =
                Snackbar.make(recyclerView,
                        getResources().getQuantityString(R.plurals.h2h_details_transactions_deleted,
                                counter, counter), Snackbar.LENGTH_LONG)
                        .setAction(R.string.h2h_snackbar_delete_undo,
                                v -> viewModel.onUndoSwipeDeleteAction());

        // The callback compares the dismissed snackbar with the field. For example, after two
        // quick swipes the first snackbar is dismissed while the field already holds the second,
        // so only the second one's dismissal commits.
        removeTransactionsSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);

                /* Commit the deletion only for the most recent snackbar. */
                if (snackbar.equals(removeTransactionsSnackbar)) {
                    viewModel.onCommitSwipeDelete();
                }
            }
        });

        removeTransactionsSnackbar.show();
    }


}
