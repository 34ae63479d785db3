/*
 * Screen for creating or editing one category. It fills a title, a description, an icon and a
 * parent-category spinner, then saves through CategoryManager and hands its own arguments back in
 * an Intent through mCallbacks.navigateToStep. onActivityCreated stores the fragment arguments and
 * then runs setupViews. setupViews picks edit mode when the arguments hold a category id, and
 * create mode with a fresh Category otherwise. The icon chooser dialog reports back through
 * onIconSelected, which keeps the picked name in iconName for the next save. Save, delete and
 * finishWithResult each end by putting RESULT_OK and the arguments into a new Intent for the
 * navigation callback.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseFragment;
import com.jaldavik.smob.android.view.SpinnerWithHint;

import app.strings.StringTable;

import java.util.Collections;
import java.util.List;

import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.smob.android.app.StarMoneyToast;

import sf.CategoryData;
import sf.DataException;
import sf.DuplicateNameException;
import sf.LogTags;
import com.jaldavik.smob.android.R;

/**
 * Implements the icon listener so the chooser dialog can call straight back into this fragment,
 * which passes itself to the dialog in the icon click handler.
 */
public class CategoryDetailFragment extends NavigationCallbackBaseFragment implements CategoryIconChooserDialogFragment.OnIconSelectedListener {

    private final int mode;
    private static final String TAG = LogTags.of(CategoryDetailFragment.class);

    private Bundle arguments;
    /**
     * The category being edited, or a new empty Category in create mode; it is the first argument
     * of saveCategory and the target of deleteCategory.
     */
    private Category category;

    /**
     * Set only by onIconSelected and not prefilled from the stored category in edit mode, so a
     * save without a new pick passes null to setIconName.
     */
    private String iconName;

    private Button okButton;
    private TextInputEditText titleInput;
    private TextInputEditText descriptionInput;
    private ImageView iconView;

    private SpinnerWithHint parentSpinner;
    private LinearLayout parentContainer;
    public CategoryDetailFragment() {
        super();

        mode = 0;
    }

    public static CategoryDetailFragment newInstance(final Context context, final Bundle args) {
        return (CategoryDetailFragment) Fragment.instantiate(context, CategoryDetailFragment.class.getName(),
                args);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained across configuration changes, so category, iconName and arguments keep their
        // values while the view is rebuilt.
        this.setRetainInstance(true);
        // setupViews and onPrepareOptionsMenu both read this bundle, so it is assigned before
        // setupViews runs.
        this.arguments = this.getArguments();

        // Runs here rather than in onCreateView because setupViews finds its widgets through
        // getView(), which returns the layout only after onCreateView has returned it.
        this.setupViews();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.category_detail, container, false);

        this.getActivity().setTitle(R.string.kategorie_details);

        return view;
    }

    private void setupViews() {
        this.iconView = (ImageView) this.getView().findViewById(R.id.categoryDetailIcon);
        this.parentContainer = (LinearLayout) this.getView().findViewById(R.id.categoryDetailParentContainer);
        this.parentSpinner = (SpinnerWithHint) this.getView().findViewById(R.id.categoryDetailParent);
        this.titleInput = (TextInputEditText) this.getView().findViewById(R.id.categoryDetailTitle);
        this.descriptionInput = (TextInputEditText) this.getView().findViewById(
                R.id.categoryDetailDescription);
        this.okButton = (Button) this.getView().findViewById(R.id.buttonbar_btn1);
        List<Category> cats = null;

        // If loading fails, a toast shows the error and the spinner gets an empty list, so the
        // screen still opens, with no parent choices.
        try {
            cats = CategoryManager.getInstance().getCategories();
        } catch (final DataException e) {
            StarMoneyToast.showToast(this.getActivity().getApplicationContext(), e.getError());
            cats = Collections.emptyList();
        }

        this.okButton.setText(R.string.ok);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // getTextOf returns null both for a missing view and for one specific placeholder
                // text, so either counts as no title.
                final String title = CategoryDetailFragment.this.getTextOf(R.id.categoryDetailTitle);

                // A null or empty title stops the save and shows the missing-name toast instead.
                if ((title != null) && (title.length() != 0)) {
                    final String description = CategoryDetailFragment.this
                            .getTextOf(R.id.categoryDetailDescription);

                    final CategoryData cat = new CategoryData();
                    // With no selection the parent id on the new data stays unset; the selection
                    // is the Category object the spinner adapter returns from getItem.
                    final Category parent = (Category) CategoryDetailFragment.this.parentSpinner.getSelectedItem();
                    if (parent != null) {
                        cat.setParentId(parent.getId());
                    }
                    cat.setName(title);
                    cat.setDescription(description);
                    cat.setIconName(CategoryDetailFragment.this.iconName);

                    try {
                        // The current Category and the edited values are passed together; a
                        // DataException or a DuplicateNameException leaves the screen open with a
                        // toast, and no result is sent.
                        CategoryManager.getInstance().saveCategory(CategoryDetailFragment.this.category, cat);
                        UIBaseUtils.hideKeyboard(CategoryDetailFragment.this.titleInput, CategoryDetailFragment.this.getActivity()
                                .getApplicationContext());
                        final Intent intent = new Intent();
                        // The key comes from StringTable; it is written into the arguments before
                        // they are copied into the result Intent.
                        CategoryDetailFragment.this.arguments.putInt(StringTable.get(9374), 0);

                        // rückgabe
                        intent.putExtras(CategoryDetailFragment.this.arguments);

                        // RESULT_OK travels as an extra of the Intent handed to navigateToStep,
                        // not through Activity.setResult.
                        intent.putExtra("RESULT_OK", Activity.RESULT_OK);
                        CategoryDetailFragment.this.mCallbacks.navigateToStep(intent);
                    } catch (final DataException e) {
                        StarMoneyToast.showToast(CategoryDetailFragment.this.getActivity().getApplicationContext(),
                                e.getError());
                    } catch (final DuplicateNameException e) {
                        StarMoneyToast.showToast(
                                CategoryDetailFragment.this.getActivity().getApplicationContext(),
                                CategoryDetailFragment.this.getResources().getString(
                                        R.string.fehler_name_doppelt));
                    }

                } else {
                    StarMoneyToast.showToast(CategoryDetailFragment.this.getActivity().getApplicationContext(),
                            CategoryDetailFragment.this.getResources().getString(
                                    R.string.fehler_name_fehlt));
                    return;
                }
            }
        });

        this.parentSpinner.hint = this.getString(R.string.kategorie_hauptkategorie);

        // The adapter holds the same list that the edit-mode loop below scans, so a spinner
        // position equals an index in cats.
        this.parentSpinner.setAdapter(new CategorySpinnerAdapter(cats));

        // Default icon; edit mode replaces it only when the stored category resolves to a
        // drawable.
        this.iconView.setImageResource(R.drawable.icon_default);

        this.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final CategoryIconChooserDialogFragment dialog = CategoryIconChooserDialogFragment.newInstance(
                        CategoryDetailFragment.this.getActivity(), null);
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NbfDialogTheme);
                // The listener is set on the dialog instance in a plain field just before show,
                // not passed through its arguments.
                dialog.setListener(CategoryDetailFragment.this);
                dialog.show(CategoryDetailFragment.this.getActivity().getSupportFragmentManager(),
                        StringTable.get(9364));
                dialog.setCancelable(true);
            }
        });

        // Edit mode depends only on whether the key is present, not on its value.
        final boolean editMode = this.arguments.containsKey("com.jaldavik.smob.android.data.CATEGORY_ID");
        if (editMode) {
            final long cat_id = this.arguments.getLong("com.jaldavik.smob.android.data.CATEGORY_ID");
            // The stored category prefills the icon, title and description, and is later updated
            // by save or removed by delete.
            this.category = CategoryManager.getInstance().findCategoryById(cat_id);
            final int iconRes = CategoryManager.getDrawableResource(this.category);
            // Zero means no drawable was found for the category, so the default icon set above
            // stays.
            if (iconRes != 0) {
                this.iconView.setImageResource(iconRes);
            }
            this.titleInput.setText(this.category.getTitle());
            this.descriptionInput.setText(this.category.getDescription());
            // Linear scan for the parent. For example, with cats [A (id 3), B (id 7)] and parent
            // id 7, the loop stops at position 1 and selects B. If no id matches, the spinner
            // keeps its default selection.
            if ((this.category.getParent() != null) && (this.category.getExternalIdParent() > 0)) {
                int position = 0;
                for (final Category cat : cats) {
                    if (cat.getId() == this.category.getExternalIdParent()) {
                        this.parentSpinner.setSelection(position);
                        break;
                    }
                    position += 1;
                }
            } else {
                // A category without a parent hides the whole parent row.
                this.parentContainer.setVisibility(View.GONE);
            }
            // The parent cannot be changed while editing, but the save handler still reads the
            // disabled spinner's current selection.
            this.parentSpinner.setEnabled(false);
        } else {
            this.category = new Category();
        }

        // Turns on the options menu, whose delete item onPrepareOptionsMenu shows only in edit
        // mode.
        this.setHasOptionsMenu(true);
    }

    /**
     * Finds a TextView by id in the fragment's view and returns its text. It returns null when the
     * view or its text is missing, or when the text equals one StringTable entry, so callers treat
     * that text like an empty field.
     */
    private String getTextOf(final int viewId) {
        final TextView view = (TextView) this.getView().findViewById(viewId);
        if ((view != null) && (view.getText() != null)) {
            final String result = view.getText().toString();
            return StringTable.get(10221).equals(result) ? null : result;
        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.category_details, menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Uses the same key check as setupViews, so delete is offered only in edit mode.
        menu.findItem(R.id.menu_category_delete).setVisible(
                this.arguments.containsKey("com.jaldavik.smob.android.data.CATEGORY_ID"));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_category_delete) {
            try {
                // If deletion fails, a toast shows the error, the screen stays open, and true is
                // returned so the click counts as handled.
                CategoryManager.getInstance().deleteCategory(this.category, true);
            } catch (final DataException e) {
                StarMoneyToast.showToast(this.getActivity().getApplicationContext(), e.getError());
                return true;
            }
            final Intent intent = new Intent();
            // Builds the same result Intent as a successful save, here with a literal key.
            this.arguments.putInt("PARAM_CALL_VIEW_ID", 0);

            // rückgabe
            intent.putExtras(this.arguments);

            intent.putExtra("RESULT_OK", Activity.RESULT_OK);
            this.mCallbacks.navigateToStep(intent);
        }
        // Returns true for every item, including ones other than delete.
        return true;
    }

    /**
     * Sends the same result as save and delete without changing any data.
     */
    public void finishWithResult() {
        final Intent intent = new Intent();
        this.arguments.putInt("PARAM_CALL_VIEW_ID", 0);

        // rückgabe
        intent.putExtras(this.arguments);

        intent.putExtra("RESULT_OK", Activity.RESULT_OK);
        this.mCallbacks.navigateToStep(intent);
    }

    @Override
    public void onIconSelected(final String iconName) {
        // The dialog may pass null for one of its entries; the value is stored as given and also
        // used to look up the drawable shown.
        this.iconName = iconName;
        this.iconView.setImageResource(CategoryManager.getDrawableResource(iconName));
    }

    /**
     * Spinner adapter over the category list built in setupViews; item ids are plain positions,
     * and getItem returns the Category that the save handler casts back.
     */
    class CategorySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
        private final List<Category> items;
        /**
         * Caches the row's child views on the row through setTag, so recycled rows skip
         * findViewById.
         */
        class SpinnerViewHolder {
            TextView title;
            ImageView icon;
        }
        public CategorySpinnerAdapter(final List<Category> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(final int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            SpinnerViewHolder holder;
            // A null convertView means a new row: inflate it and attach a holder. Otherwise the
            // row is recycled and its holder is read back.
            if (convertView == null) {
                convertView = CategoryDetailFragment.this.getActivity().getLayoutInflater()
                        .inflate(R.layout.category_spinner_entry_parent, null);
                holder = new SpinnerViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.categorySpinnerEntryTitle);
                holder.icon = (ImageView) convertView.findViewById(R.id.categorySpinnerEntryIcon);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerViewHolder) convertView.getTag();
            }

            final Category cat = this.items.get(position);

            holder.title.setText(cat.getTitle());
            final int icon = CategoryManager.getDrawableResource(cat);
            // Categories with no resolvable drawable show the default icon, matching the
            // fragment's own icon view.
            if (icon == 0) {
                holder.icon.setImageResource(R.drawable.icon_default);
            } else {
                holder.icon.setImageResource(icon);
            }

            return convertView;
        }

    }

}
