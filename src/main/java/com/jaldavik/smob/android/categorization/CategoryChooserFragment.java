/*
 * Shows the categories from CategoryManager as an expandable list of parent groups with child
 * categories and reports the user's choice through mCallbacks.navigateToStep. It has two modes. In
 * choose mode a click stores the category on the transaction named by the fragment arguments and
 * returns its id, while in edit mode a click or the add menu item returns a request to edit or
 * create a category. editMode starts from an argument flag and is switched on by the edit menu
 * item; back either leaves edit mode or returns a cancel result. The adapter and the click handler
 * both look categories up by position, so they depend on CategoryManager returning the same order
 * each time.
 */
package com.jaldavik.smob.android.categorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.categorization.core.ICategorizable;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Umsatz;

import sf.DataException;
import sf.FragmentArgs;
import sf.LogTags;
import com.jaldavik.smob.android.R;
import sf.Tracking;

public class CategoryChooserFragment extends NavigationCallbackBaseFragment {

    private static final String TAG = LogTags.of(CategoryChooserFragment.class);

    /**
     * Fragment.instantiate attaches the arguments bundle before the fragment is created; the
     * bundle must hold the mode flag and the ids that are read later via getArguments and
     * FragmentArgs.
     */
    public static CategoryChooserFragment newInstance(Context context, Bundle arguments) {
        return (CategoryChooserFragment) Fragment.instantiate(context, CategoryChooserFragment.class.getName(), arguments);
    }

    /**
     * Holds the same bundle that getArguments() returns; it is changed in place
     * (PARAM_CALL_VIEW_ID, CATEGORY_ID) before being copied into the result intents.
     */
    private Bundle arguments;
    private ExpandableListView listView;
    /**
     * startedInManageMode is fixed at setup, while editMode changes with the menu and back and
     * decides both what a list click does and which menu item shows.
     */
    private boolean startedInManageMode;
    private boolean editMode;
    /**
     * Holds the group last toggled through its indicator, or -1 if none, so that opening another
     * group can collapse it first.
     */
    private int expandedGroup = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The retained instance keeps fields such as editMode across configuration changes;
        // setupList runs here because it needs both getView() and getActivity().
        setRetainInstance(true);
        this.arguments = getArguments();
        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_chooser, container, false);
    }

    private void setupList() {
        // Both flags start from the same argument, so a fragment opened for managing begins in
        // edit mode and back does not take it out of that mode.
        editMode = startedInManageMode = arguments.getBoolean(StringTable.get(2927), false);
        listView = (ExpandableListView) getView().findViewById(R.id.categoryChooserList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        CategoryListAdapter adapter = new CategoryListAdapter();
        try {
            // On a DataException a toast is shown and the adapter keeps its empty list.
            adapter.setGroups(CategoryManager.getInstance().getCategories());
        } catch (DataException e) {
            StarMoneyToast.showToast(getActivity().getApplicationContext(), e.getError());
        }

        // The indicator's tag holds the group position set in getGroupView. Clicking a different
        // group collapses the tracked one first, so expanding group 2 while group 0 is open leaves
        // only 2 open; clicking the same group again toggles it.
        adapter.setIndicatorClickListener(v -> {
            int groupPosition = (Integer) v.getTag();
            if (groupPosition != expandedGroup) { //expand
                if (expandedGroup != -1) {
                    listView.collapseGroup(expandedGroup);
                }
                listView.expandGroup(groupPosition);
            } else { //toggle
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroup(groupPosition);
                } else {
                    listView.expandGroup(groupPosition);
                }
            }
            listView.setSelectedGroup(groupPosition);
            expandedGroup = groupPosition;
        });

        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ItemClickHandler());
        listView.setOnChildClickListener(new ItemClickHandler());
        // The options menu's item visibility is derived from editMode in onPrepareOptionsMenu.
        setHasOptionsMenu(true);

        if (startedInManageMode) {
            getActivity().setTitle(R.string.kategorien_verwalten);
        } else {
            getActivity().setTitle(R.string.kategorie_waehlen);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.categories, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Exactly one of the two items is visible: edit in choose mode and add in edit mode.
        menu.findItem(R.id.menu_category_edit).setVisible(!editMode);
        menu.findItem(R.id.menu_category_add).setVisible(editMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Entering edit mode only redraws the menu and changes the title; leaving it is handled in
        // onBackPressed.
        if (item.getItemId() == R.id.menu_category_edit) {
            editMode = true;
            getActivity().invalidateOptionsMenu();
            getActivity().setTitle(R.string.kategorie_verwaltung);
        } else if (item.getItemId() == R.id.menu_category_add) {
            // The add request drops the category id so the receiver gets view id 1 without a
            // category, unlike the edit request in handleClick, which sets one.
            Intent returnIntent = new Intent();
            arguments.remove("com.jaldavik.smob.android.data.CATEGORY_ID");
            arguments.putInt("PARAM_CALL_VIEW_ID", 1);
            returnIntent.putExtras(arguments);
            getActivity();
            returnIntent.putExtra("RESULT_OK", Activity.RESULT_OK);
            mCallbacks.navigateToStep(returnIntent);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode only when edit mode was entered from choose mode; otherwise it
        // returns view id 99 with RESULT_CANCELED under the "RESULT_OK" key.
        if (editMode && !startedInManageMode) {
            editMode = false;
            getActivity().invalidateOptionsMenu();
            getActivity().setTitle(R.string.kategorie_waehlen);
        } else {
            Intent returnIntent = new Intent();
            arguments.putInt("PARAM_CALL_VIEW_ID", 99);
            returnIntent.putExtras(arguments);
            getActivity();
            returnIntent.putExtra("RESULT_OK", Activity.RESULT_CANCELED);
            mCallbacks.navigateToStep(returnIntent);
        }
    }

    private class ItemClickHandler implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            return handleClick(parent, v, groupPosition, childPosition, id);
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Group clicks pass childPosition -1 to mark a parent; because handleClick always
            // returns true, the list never expands or collapses on a group click and leaves that
            // to the indicator.
            return handleClick(parent, v, groupPosition, -1, id);
        }

        private boolean handleClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            long categoryId;
            try {
                // The categories are read again and indexed by the clicked positions, which
                // assumes the same order the adapter was given.
                if (childPosition == -1) {
                    categoryId = CategoryManager.getInstance().getCategories().get(groupPosition).getId();
                } else {
                    categoryId = CategoryManager.getInstance().getCategories().get(groupPosition).getChildren().get(childPosition).getId();
                }
                String resultKey = StringTable.get(1048);
                if (editMode) {
                    // Non-positive ids are ignored in edit mode, but the click is still consumed.
                    if (categoryId <= 0) {
                        return true;
                    }
                    Intent returnIntent = new Intent();
                    // The edit request returns view id 1 with the chosen category id and carries
                    // every other argument along.
                    arguments.putInt("PARAM_CALL_VIEW_ID", 1);
                    arguments.putLong("com.jaldavik.smob.android.data.CATEGORY_ID", categoryId);
                    returnIntent.putExtras(arguments);
                    getActivity();
                    returnIntent.putExtra(resultKey, Activity.RESULT_OK);
                    mCallbacks.navigateToStep(returnIntent);
                } else {
                    long transactionId = FragmentArgs.getAccountContentId(CategoryChooserFragment.this);
                    long accountId = FragmentArgs.getAccountId(CategoryChooserFragment.this);

                    // The category is stored on the transaction only when both ids are positive,
                    // the transaction exists and it is an ICategorizable. The chosen id is
                    // returned below in every case.
                    if (accountId > 0 && transactionId > 0) {
                        Umsatz transaction = DataManager.getInstance().getUmsatzById(accountId, transactionId);
                        if (transaction != null && transaction instanceof ICategorizable) {
                            Category category = CategoryManager.getInstance().findCategoryById(categoryId);
                            if (category != null) {
                                transaction.setCategory(category, true);
                                Tracking.trackEvent(TrackingEvent.KA_UMSATZ_KATEGORISIERT);
                                DataManager.getInstance().updateUmsatz(transaction);
                            }
                        }
                    }
                    // Unlike the edit branch, this result carries only the view id, category id
                    // and result code, not the fragment arguments.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("PARAM_CALL_VIEW_ID", 99);
                    returnIntent.putExtra("com.jaldavik.smob.android.data.CATEGORY_ID", categoryId);
                    getActivity();
                    returnIntent.putExtra(resultKey, Activity.RESULT_OK);
                    mCallbacks.navigateToStep(returnIntent);
                }
            } catch (DataException e) {
                // An exception before navigateToStep means no result is returned; the error is
                // shown in a dialog and the click is still consumed.
                BaseDialogFragment.createErrorDialog(e.getError()).show(getActivity().getSupportFragmentManager());
            } catch (SFSQLiteException e) {
                BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getActivity().getSupportFragmentManager());
            }
            return true;
        }
    }

    private class CategoryListAdapter extends BaseExpandableListAdapter {

        /**
         * Starts empty so the list shows nothing if loading fails; setGroups replaces the list
         * reference and refreshes the views.
         */
        private List<Category> groups = new ArrayList<Category>();
        private View.OnClickListener indicatorClickListener;

        public void setGroups(List<Category> groups) {
            this.groups = groups;
            notifyDataSetChanged();
        }

        public void setIndicatorClickListener(View.OnClickListener indicatorClickListener) {
            this.indicatorClickListener = indicatorClickListener;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getChildren().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getChildren().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The ids are positions and hasStableIds is false, so the list does not follow items
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Category category = groups.get(groupPosition);
            View view;
            ViewHolder holder;
            // Rows are recycled with a ViewHolder kept in the view tag; the indicator listener is
            // attached only when the row is inflated, while its tag is updated on every bind so a
            // recycled row reports its current group.
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.category_list_entry_parent, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.categoryListEntryParentTitle);
                holder.categoryIconView = (ImageView) view.findViewById(R.id.categoryListEntryCategoryIcon);
                holder.indicatorView = (ImageView) view.findViewById(R.id.categoryListEntryParentIndicatorIcon);
                holder.indicatorView.setOnClickListener(indicatorClickListener);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // A childless group gets INVISIBLE rather than GONE, so the row layout keeps its
            // width.
            holder.indicatorView.setVisibility(category.getChildren().size() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.titleView.setText(category.getTitle());
            // A resource id of 0 means there is no specific icon, so the default icon is used.
            int iconResourceId = CategoryManager.getDrawableResource(category);
            if (iconResourceId == 0) {
                holder.categoryIconView.setImageResource(R.drawable.icon_default);
            } else {
                holder.categoryIconView.setImageResource(iconResourceId);
            }
            holder.indicatorView.setTag(groupPosition);
            // The expander image is set on every bind because a recycled row may have shown a
            // group in the other state.
            if (isExpanded) {
                holder.indicatorView.setImageResource(R.drawable.expander_close);
            } else {
                holder.indicatorView.setImageResource(R.drawable.expander_open);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Category category = groups.get(groupPosition).getChildren().get(childPosition);
            View view;
            ViewHolder holder;
            // Child rows have no indicator, so indicatorView stays null in their holder.
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.category_list_entry_child, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.categoryListEntryChildTitle);
                holder.categoryIconView = (ImageView) view.findViewById(R.id.categoryListEntryCategoryIcon);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.titleView.setText(category.getTitle());
            int iconResourceId = CategoryManager.getDrawableResource(category);
            if (iconResourceId == 0) {
                holder.categoryIconView.setImageResource(R.drawable.icon_default);
            } else {
                holder.categoryIconView.setImageResource(iconResourceId);
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable, so child clicks reach onChildClick.
            return true;
        }
    }

    /**
     * Caches a row's views; indicatorView is set only for group rows.
     */
    private class ViewHolder {
        TextView titleView;
        ImageView categoryIconView;
        ImageView indicatorView;
    }
}
