/*
 * Shows the details of one turnover. onCreate loads it from BankingDataManager by account and
 * content id, attaches its category and restores an unsaved comment, and the inherited adapter
 * turns it into groups that populateDetails inflates into itemContainer. onCreateView decides from
 * the turnover type whether the photo pager is shown, and the photo callbacks rebind
 * PhotoPagerAdapter after each change. Comment edits set commentChanged, which saveTurnover checks
 * before writing. For bank turnovers the quick actions offer return transfer and template saving,
 * plus a status item filled by a background load that is disposed in onDestroy.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.smob.android.CategoryChooserActivity;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import sf.BackgroundScheduler;
import sf.BankTurnover;
import sf.BankingDataManager;
import sf.CategoryManager;
import sf.CategoryTurnover;
import sf.DataException;
import sf.DisposableBag;
import sf.DrawableUtils;
import sf.MainThreadScheduler;
import sf.ManualTurnover;
import sf.PhotoPagerAdapter;
import com.jaldavik.smob.android.R;
import sf.StatusQuickActionBarItem;
import sf.StatusSource;
import sf.TransactionStatusLoader;
import sf.TurnoverActions;
import sf.Turnover;
import sf.TurnoverUpdate;

public class TurnoverDetailsFragment extends AccountContentDetailsFragment {
    /**
     * Host-side operations for starting the category chooser, camera and photo picker and for
     * closing the details; onAttach requires the host activity to implement it.
     */
    public interface Callbacks {
        void startCategoryChooser(Intent categoryChooserActivityIntent);
        void startCamera(Intent cameraIntent);
        void startPhotoChooser(Intent intent);
        void closeDetails();
    }

    private Callbacks callbacks = null;

    private Turnover turnover;
    private boolean hasPhotos;
    /**
     * True once the user has edited the comment; it decides whether the saved comment is restored
     * after recreation and whether saveTurnover writes anything.
     */
    private boolean commentChanged;
    /**
     * Holds the status-load subscription; it is replaced on each createQuickActionItems call and
     * disposed in onDestroy.
     */
    private DisposableBag disposables = new DisposableBag();
    private StatusQuickActionBarItem pendingItem;
    private PhotoPagerAdapter photoAdapter;
    private final TurnoverActions turnoverActions = new TurnoverActions();

    /**
     * Packs the account id and turnover id into the fragment arguments, so a recreated fragment
     * gets them back.
     */
    public static
    TurnoverDetailsFragment newInstance(long accountId, long turnoverId) {
        TurnoverDetailsFragment
        fragment = new TurnoverDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(StringTable.get(3437), accountId);
        arguments.putLong("com.jaldavik.smob.android.data.TURNOVER_ID", turnoverId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an adapter nothing can be grouped, so initialisation stops here; onCreateView
        // makes the same check.
        if (adapter == null) {
            return;
        }

        turnover = BankingDataManager.getInstance().getTurnover(accountId,
                                                            accountContentId);
        // An unknown turnover id leaves turnover null, which the later methods check before using
        // it.
        if (turnover == null) {
            return;
        }

        // The category is looked up by account and category id and set on the turnover before the
        // groups are built from it.
        turnover.setCategory(
        CategoryManager.getInstance().
        getCategory(accountId, turnover.getCategoryId()));
      
        // After recreation, the saved comment replaces the loaded one only if the user had edited
        // it, so an unedited turnover keeps the comment from BankingDataManager.
        if (savedInstanceState != null) {
            commentChanged = savedInstanceState.getBoolean("STATE_COMMENT_CHANGED");
            if (commentChanged) {
                turnover.setComment(savedInstanceState.getString("STATE_COMMENT"));
            }
        }

        groups = adapter.createGroups(turnover);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (adapter == null) {
            return view;
        }

        // A prebooked BankTurnover gets no photos, a ManualTurnover only when it allows them, a
        // CategoryTurnover never and any other type always; a null turnover stays false.
        hasPhotos = false;

        if (turnover != null) {
            if (turnover instanceof BankTurnover) {
                hasPhotos = !((BankTurnover) turnover).isPrebooked();
            } else if (turnover instanceof ManualTurnover) {
                hasPhotos = ((ManualTurnover) turnover).isPhotoAllowed();
            } else if (turnover instanceof CategoryTurnover) {
                // no photos for this turnover type
                hasPhotos = false;
            } else {
                hasPhotos = true;
            }
        }

        // The photo adapter is created only here, so refreshPhotos and the photo header rely on
        // hasPhotos having been true.
        if (hasPhotos) {
            photoAdapter = new PhotoPagerAdapter(getActivity(), turnover, accountId);
            pager.setAdapter(photoAdapter);
            pageIndicator.setViewPager(pager);
            photoAdapter.notifyDataSetChanged();
        } else  {
            photoContainer.setVisibility(View.GONE);
        }

        // Details are populated after the photo decision because populateDetails reads hasPhotos
        // and photoAdapter for the photo header.
        populateDetails();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof Callbacks)) {
            throw new IllegalStateException("Context must implement Callbacks");
        }
        callbacks = (Callbacks) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The comment is saved even when unchanged; the stored flag decides on restore whether it
        // is used.
        super.onSaveInstanceState(outState);
        if (turnover != null) {
            outState.putString("STATE_COMMENT", turnover.getComment());
        }
        outState.putBoolean("STATE_COMMENT_CHANGED", commentChanged);
    }
    
    public void updateTurnover(TurnoverUpdate updatedTurnover) {
        if (turnover == null) {
            return;
        }
        // After the update is applied, the old rows are removed before groups and rows are
        // rebuilt, since populateDetails only appends and would otherwise add a second copy, photo
        // header included.
        turnoverActions.applyUpdate(updatedTurnover, turnover, requireActivity());
        itemContainer.removeAllViews();
       
        groups = adapter.createGroups(turnover);
        populateDetails();
    }

   
    /**
     * Writes the turnover only when the comment was edited; a DataException is shown as an error
     * dialog instead of propagating.
     */
    public void saveTurnover() {
        if (turnover != null && commentChanged) {
            try {
                BankingDataManager.getInstance().saveTurnover(turnover);
            } catch (DataException e) {
                BaseDialogFragment.createErrorDialog(e.getError())
                    .show(getActivity().getSupportFragmentManager());
            }
        }
    }

    /**
     * Inflates one row per shown detail item into itemContainer, group by group, and always ends
     * with the photo header row, so each call appends a full new set of rows.
     */
    private void populateDetails() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        int index = 0;
        // index counts every group, visible or not, so the first group never gets a header; later
        // groups get one only when hasContent is true.
        for (final SharedDetailGroup group : groups) {
            if (index > 0
            && (group.groupTitle != null
            || hasContent(group))
            && hasContent(group)) {
                View groupLayout = inflater.inflate(R.layout.turnover_details_group_layout, itemContainer, false);
                final TextView details_group_title_tv = groupLayout.findViewById(R.id.turnover_details_group_title);
                details_group_title_tv.setText(group.groupTitle);
                itemContainer.addView(groupLayout);
            }
            index++;

            for (final SharedDetailItem item : group.groupItems) {
                // Rows without detail text are dropped, except editable ones, which are shown
                // empty so they can be filled in.
                if ((item.itemDetail == null || item.itemDetail.isEmpty()) && !item.isEditable)
                    continue;
               
                String trimmedValue = item.itemDetail != null ? item.itemDetail.trim() : null;
                // Details whose trimmed text is exactly notprovided are hidden too; a null detail
                // reaches this point only for editable rows.
                if ("notprovided".equals(trimmedValue))
                    continue;
               
                View detailItemLayout = inflater.inflate(item.isEditable
                        ? R.layout.turnover_details_item_editable_layout
                        : R.layout.turnover_details_item_layout, itemContainer, false);
                TextView key = detailItemLayout.findViewById(R.id.turnover_detail_item_key);
                final TextView value = detailItemLayout.findViewById(R.id.turnover_detail_item_value);
                final ImageView icon = detailItemLayout.findViewById(R.id
                        .turnover_detail_item_icon);

                key.setText(item.itemTitle);
                value.setTextColor(getResources().getColor(R.color
                        .nbf_readable_02));
                // With a title the value sits at the end of the row; without one it keeps start
                // alignment, vertically centred.
                value.setGravity(item.itemTitle != null
                ? Gravity.END | Gravity.CENTER_VERTICAL
                : Gravity.CENTER_VERTICAL);
                value.setText(item.itemDetail);
                // The separator is hidden only under the last item of its group, e.g. under the
                // third of three items.
                detailItemLayout.findViewById(R.id.turnover_detail_item_separator).setVisibility(
                        group.groupItems.indexOf(item) == group.groupItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                itemContainer.addView(detailItemLayout);

                // Truncation is only known after layout, so a one-time pre-draw check moves an
                // ellipsized value to full width below its key, lets it wrap and drops the
                // ellipsis. The listener removes itself and returns true so the frame is still
                // drawn.
                value.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        if (isEllipsized(value)) {

                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            // Without a title there is no key to place the value below, so it only
                            // spans from the left edge.
                            if (item.itemTitle != null && !item.itemTitle.isEmpty()) {
                                params.addRule(RelativeLayout.BELOW,
                                        R.id.turnover_detail_item_key);
                            }

                            value.setSingleLine(false);
                            value.setEllipsize(null);
                            value.setLayoutParams(params);
                            detailItemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }

                        value.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

                if (item.imageResId > 0) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(item.imageResId);
                } else {
                    icon.setVisibility(View.GONE);
                }

                // The category row is recognised by its title matching the category string
                // resource, so the adapter's title and that resource must stay equal. Editable
                // rows get a watcher only when their group's title equals the comment string, and
                // the editable layout's value view is then cast to EditText.
                if (item.itemTitle != null && getResources().getString(R.string
                        .umsatz_details_kategorie).equals(item.itemTitle)) {
                    // category selection
                    detailItemLayout.setClickable(true);
                    detailItemLayout.setOnClickListener(view -> {
                        Intent categoryChooserIntent = new Intent(getActivity(), CategoryChooserActivity.class);
                        // The chooser receives the account id and the content id, the latter under
                        // the turnover id key.
                        categoryChooserIntent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
                        categoryChooserIntent.putExtra("com.jaldavik.smob.android.data.TURNOVER_ID", accountContentId);

                        callbacks.startCategoryChooser(categoryChooserIntent);
                    });
                } else if (item.isEditable){
                    // editable text
                    if (getResources().getString(R.string
                    .umsatz_details_kommentar).equals(group.groupTitle)) {
                        // comment
                        watchComment((EditText) value);
                    }
                } else {
                    // Read-only rows copy their title and value on long press through
                    // TurnoverActions.
                    detailItemLayout.setClickable(true);
                    detailItemLayout.setOnLongClickListener(v -> {
                        turnoverActions.copyDetail(item.itemTitle, item.itemDetail, requireActivity());
                        return true;
                    });
                }
            }
        }

        // photo group header
        View groupLayout = inflater.inflate(R.layout.turnover_details_group_layout, itemContainer, false);
        // The photo header row is always added, but its title is set only when the turnover has
        // photos.
        itemContainer.addView(groupLayout);

        if (hasPhotos) {
            final TextView details_group_title_tv = groupLayout.findViewById(R.id.turnover_details_group_title);
            details_group_title_tv.setText(getResources().getString(R.string.fotos));
            // The indicator is reset to the first photo and shown only for two or more photos.
            pageIndicator.setCurrentItem(0);
            pageIndicator.setVisibility(photoAdapter.getCount() > 1
            ? View.VISIBLE
            : View.GONE);
        }
    }

    /**
     * The watcher is attached after populateDetails has set the text, so the initial value does
     * not count as an edit; each later change sets commentChanged and writes the text into the
     * turnover at once.
     */
    public void watchComment(EditText commentLayout) {
        commentLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (turnover != null) {
                    commentChanged = true;
                    turnover.setComment(s.toString());
                }
            }
        });
    }

    @Override
    protected List<QuickActionBarItem> createQuickActionItems() {
        List<QuickActionBarItem> items = new ArrayList<>();

        if (turnover instanceof BankTurnover) {
            BankTurnover bankConnector = (BankTurnover) turnover;

            if (turnoverActions.canReturnTransfer(bankConnector, account)) {
                final QuickActionBarItem item = new QuickActionBarItem(getActivity(), -2, getString(R.string.rueckueberweisung), DrawableUtils.getDrawable(getActivity(), R.drawable.icon_rueckueberweisen));
                item.setOnClickListener(view -> turnoverActions.startReturnTransfer(account, bankConnector, getActivity(), this));
                items.add(item);
            }

            if (canSaveTemplate(bankConnector)) {
                final QuickActionBarItem item = new QuickActionBarItem(getActivity(), -2, getString(R.string.vorlage), DrawableUtils.getDrawable(getActivity(), R.drawable.ic_menu_vorlage_speichern));
                item.setOnClickListener(view -> turnoverActions.saveAsTemplate(bankConnector, getActivity()));
                items.add(item);
            }

            pendingItem = new StatusQuickActionBarItem(requireContext(), -1);
            pendingItem.setOnClickListener(view -> turnoverActions.showResult(requireContext(), pendingItem.getResult()));
            items.add(pendingItem);

            TransactionStatusLoader updateTransactionCard =
                    new TransactionStatusLoader(
                            bankConnector,
                            BankingDataManager.getInstance(),
                            new StatusSource());

            // The previous subscription is disposed before a new load starts, so repeated calls
            // leave one load running; its result arrives on the main thread, where the item and
            // the bar's visibility and weights are updated.
            disposables.dispose();
            disposables =
                    new DisposableBag(
                            updateTransactionCard
                                    .load()
                                    .runOn(BackgroundScheduler.get())
                                    .deliverOn(MainThreadScheduler.get())
                                    .subscribe(
                                            key -> {
                                                pendingItem.setResult(key);
                                                QuickActionBar quickActionBar = host.getQuickActionBar(this);
                                                quickActionBar.updateVisibilityFromChildItems();
                                                quickActionBar.invalidateWeights();
                                            }));
        }

        return items;
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops a status result from being delivered to the quick
        // action bar after destroy.
        disposables.dispose();
        super.onDestroy();
    }


    private boolean canSaveTemplate(BankTurnover
    bankConnector) {
        return turnoverActions.isTemplateAllowed(bankConnector, account);
    }

    public void onPhotoChanged() {
        refreshPhotos();
    }

    public void onPhotoRemoved() {
        // The photo is removed from the turnover first so the refresh shows only the remaining
        // photos.
        turnoverActions.removePhoto(turnover, getActivity());
        refreshPhotos();
    }

    public void onPhotoCaptured(Bitmap bitmap) {
        // The pager is refreshed only when TurnoverActions reports that the photo was added.
        if (turnoverActions.addPhoto(getActivity(), bitmap, turnover, account, accountId)) {
            refreshPhotos();
        }
    }

    public void onPhotoPicked(int requestCode, Intent data) {
        // A picked photo refreshes the pager only when handlePickedPhoto reports success for this
        // request code.
        if (turnoverActions.handlePickedPhoto(requestCode, data, getActivity(), turnover, account)) {
            refreshPhotos();
        }
    }

    /**
     * Rebinds the turnover to the photo adapter and shows the indicator only for more than one
     * photo; photoAdapter is set only when hasPhotos was true in onCreateView.
     */
    private void refreshPhotos() {
        if (turnover != null) {
            photoAdapter.setTurnover(turnover);
            photoAdapter.notifyDataSetChanged();

            pageIndicator.setVisibility(photoAdapter.getCount() > 1
                    ? View.VISIBLE
                    : View.GONE);
        }
    }
}
