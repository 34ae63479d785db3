/*
 * Caches the views of one member row in an expense list, so a RecyclerView adapter can bind data
 * without repeated lookups. All lookups happen once in the constructor, and the checked marker
 * always starts as the checkmark icon. The watcher field is left empty here, so the binding code
 * can set and replace the amount watcher on reused rows.
 */
package com.jaldavik.mobile.android.handy2handy.event.expense;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;

public class ExpenseMemberDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * The whole row view, used as the click target.
     */
    public View clickContainer;

    TextView username;

    /**
     * Editable amount field, with inputReadOnly as the display-only alternative.
     */
    EditText input;

    TextView inputReadOnly;

    public View contactIconGroup;

    public ImageView image;

    public ImageView checkedImage;

    public TextView placeholderChar;

    public View placeholderColor;

    /**
     * Null until set by the binding code; keeping it here lets the binding code find the watcher
     * attached to a reused row.
     */
    public AmountUtils.AmountTextWatcher watcher;

    ExpenseMemberDetailViewHolder(final View itemView) {
        super(itemView);

        contactIconGroup = itemView.findViewById(R.id.contact_icon_group);
        clickContainer = itemView;
        username = itemView.findViewById(R.id.username);
        input = itemView.findViewById(R.id.input);
        inputReadOnly = itemView.findViewById(R.id.inputReadOnly);
        image = itemView.findViewById(R.id.h2h_rounded_image);

        final ImageView marker = itemView.findViewById(R.id.h2h_contact_list_marker_image);
        checkedImage = marker;
        // The marker icon is fixed once per holder; only its visibility or state would differ
        // between rows.
        marker.setImageResource(R.drawable.ic_checkmark_circle);

        placeholderChar = itemView.findViewById(R.id.h2h_contact_list_item_placeholder_char);
        placeholderColor = itemView.findViewById(R.id.h2h_contact_list_item_placeholder_color);
    }
}
