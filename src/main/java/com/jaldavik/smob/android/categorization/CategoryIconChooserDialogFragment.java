/*
 * Dialog showing a grid of category icons whose names come from a string-array resource. When an
 * icon is tapped it reports that name to a registered listener and then dismisses itself. The
 * caller sets the listener with setListener before showing the dialog. onActivityCreated then
 * loads the names and wires up the grid, whose positions index straight into iconNames. One
 * configured name is turned into null before it is passed on.
 */
package com.jaldavik.smob.android.categorization;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;

public class CategoryIconChooserDialogFragment extends DialogFragment {

    public interface OnIconSelectedListener {
        public void onIconSelected(String iconName);
    }

    /**
     * Filled in setupGrid and shared with IconAdapter, so a click position is also an index into
     * this array.
     */
    private String[] iconNames;
    /**
     * Optional; when it is unset, a tap only dismisses the dialog.
     */
    private OnIconSelectedListener listener;

    public static CategoryIconChooserDialogFragment newInstance(final Context context, final Bundle args) {
        return (CategoryIconChooserDialogFragment) Fragment.instantiate(context,
                CategoryIconChooserDialogFragment.class.getName(), args);
    }

    public void setListener(final OnIconSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained across configuration changes, like the detail fragment that opens it.
        this.setRetainInstance(true);

        this.setupGrid();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.category_icon_chooser, container, false);

        // Removes the title bar and stops outside taps from closing the dialog.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    private void setupGrid() {
        // The order of this resource array sets both the grid order and the index used by the
        // click handler.
        this.iconNames = this.getResources().getStringArray(R.array.category_icon_names);
        final GridView grid = (GridView) this.getView().findViewById(R.id.categoryIconChooserGrid);
        grid.setAdapter(new IconAdapter(this.iconNames));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (CategoryIconChooserDialogFragment.this.listener != null) {
                    // Looks up the name by position, which works because the adapter was built on
                    // this same array.
                    String iconName = CategoryIconChooserDialogFragment.this.iconNames[position];
                    // An entry equal to this StringTable value is reported as null instead of its
                    // name.
                    if (StringTable.get(9554).equals(iconName)) {
                        iconName = null;
                    }
                    CategoryIconChooserDialogFragment.this.listener.onIconSelected(iconName);
                }
                // Dismisses the dialog on every tap, whether or not a listener was set.
                CategoryIconChooserDialogFragment.this.getDialog().dismiss();
            }
        });
    }

    /**
     * Grid adapter over the icon names; item ids are positions.
     */
    class IconAdapter extends BaseAdapter {

        class IconViewHolder {
            ImageView icon;
        }

        String[] icons;

        public IconAdapter(final String[] cursor) {
            this.icons = cursor;
        }

        @Override
        public int getCount() {
            return this.icons.length;
        }

        @Override
        public Object getItem(final int position) {
            return this.icons[position];
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            IconViewHolder holder;
            if (convertView == null) {
                convertView = CategoryIconChooserDialogFragment.this.getActivity().getLayoutInflater()
                        .inflate(R.layout.category_icon_chooser_entry, null);

                holder = new IconViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.categoryIconChooserEntryIcon);

                convertView.setTag(holder);
            } else {
                holder = (IconViewHolder) convertView.getTag();
            }

            // Each cell resolves its raw name through CategoryManager, including the entry that
            // the click handler maps to null.
            holder.icon.setImageResource(CategoryManager.getDrawableResource(this.icons[position]));

            return convertView;
        }

    }

}
