/*
 * Entry for choosing one value from a list in a single-choice dialog. With more than one entry,
 * the constructor registers a click callback that opens the dialog and keeps the change listener.
 * With one or no entries the entry gets no click action and no listener, and its icon is cleared.
 * Picking an item reports its index and closes the dialog. The nested Adapter is a separate
 * BaseAdapter that renders radio buttons from parallel value and label arrays.
 */
package com.jaldavik.smob.android.kontodetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.smob.android.R;

/** Entry für RadioList-Dialog
 * */
public class SettingsListEntry extends SettingsCustomEntry implements SettingsAdapter.WithNbfListBackground {
    private final String[] entries;
    /**
     * Final, so the dialog always opens with the index given at construction. It must not be null,
     * because it is unboxed for setSingleChoiceItems.
     */
    private final Integer selectedIndex;
    private final String dialogTitle;
    private final Context context;
    private OnChangeValueListener onChangeValueListener;

    public SettingsListEntry(String title,
                             String subTitle,
                             String[] entries,
                             String dialogTitle,
                             Integer selectedIndex,
                             OnChangeValueListener onChangeValueListener,
                             Context context,
                             Drawable drawable) {

        this.selectedIndex = selectedIndex;
        this.context = context;
        this.title = title;
        this.subtitle = subTitle;
        this.drawable = drawable;
        this.dialogTitle = dialogTitle;
        this.entries = entries;
        // entries must not be null. Example: with {"A"} the entry stays inert and loses its icon;
        // with {"A","B"} a tap opens the dialog.
        if(entries.length>1) {
            setOnClickListener(() -> showDialog());
            this.onChangeValueListener = onChangeValueListener;
        } else {
            this.drawable=null;
        }
    }

    private void showDialog(){
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this.context,R.style.NbfRadioDialogTheme);
        // which is the tapped position, for example 1 for the second entry. It is passed to the
        // listener before the dialog is dismissed.
        materialAlertDialogBuilder.setTitle(dialogTitle).setSingleChoiceItems(entries, selectedIndex, (dialog, which) -> {
            if (onChangeValueListener != null) {
                onChangeValueListener.onValueChange(which);
            }
            dialog.dismiss();
        }).setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    public interface OnChangeValueListener {
        void onValueChange(int newValue);
    }

    /**
     * getCount uses values.length while getView reads entries[i], so entries must be at least as
     * long as values.
     */
    public static class Adapter extends BaseAdapter {
        private final String[] values;
        private final String[] entries;
        private final LayoutInflater layoutInflater;

        public Adapter(String[] values, String[] entries, Context context) {
            this.values=values;
            this.entries=entries;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int i) {
            return values[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates only when no recycled view is given. The label is set on every call, so
            // recycled rows show the right text.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.settings_list_item, viewGroup, false);
            }
            ((RadioButton)view.findViewById(R.id.settings_list_item_option)).setText(entries[i]);

            return view;

        }
    }
}
