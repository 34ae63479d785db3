/*
 * Renders CustomTextLineItem rows for the account dialog from a list passed in through setItems
 * rather than from ArrayAdapter's own storage. getCount, getItem and getView all read that list.
 * Upper and lower lines are hidden when they are null or empty.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class CustomTextLineArrayAdapter extends ArrayAdapter<CustomTextLineItem> {
    /**
     * The super constructor receives no data, so getCount depends on setItems having been called
     * with a non-null list first.
     */
    private List<CustomTextLineItem> items;

    public CustomTextLineArrayAdapter(Context context) {
        super(context, R.layout.custom_textline_dialog_item);
    }

    // externes befüllen des Adapters
    public void setItems(List<CustomTextLineItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomTextLineItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_textline_dialog_item, null);
        }

        TextView tvTitle = (TextView) convertView.findViewById(R.id.dialog_item_title);
        final CustomTextLineItem currentItem = items.get(position);
        tvTitle.setText(currentItem.getTitle());

        TextView tvFirstLine = (TextView) convertView.findViewById(R.id.dialog_item_upper_line);
        // Visibility is set in both branches because a recycled view may still carry the other
        // state from an earlier row.
        if (currentItem.getUpperLine()!=null && !currentItem.getUpperLine().isEmpty()) {
            tvFirstLine.setText(currentItem.getUpperLine());
            tvFirstLine.setVisibility(View.VISIBLE);
        } else {
            tvFirstLine.setVisibility(View.GONE);
        }

        TextView tvAccountOwner = (TextView) convertView.findViewById(R.id.dialog_item_owner);
        if (currentItem.getLowerLine()!=null && !currentItem.getLowerLine().isEmpty()) {
            tvAccountOwner.setText(currentItem.getLowerLine());
            tvAccountOwner.setVisibility(View.VISIBLE);
        } else {
            tvAccountOwner.setVisibility(View.GONE);
        }

        return convertView;
    }
}
