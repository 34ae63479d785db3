/*
 * Spinner adapter that can keep an optional hint as the last entry of its list. The hint shows in
 * the closed spinner, optionally in the hint colour, but its row is hidden in the drop-down list,
 * so it acts as a placeholder that cannot be picked from the list. setItem and setHint both
 * rebuild the list so that the hint stays at the end.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.R;

public class ExtendedSpinnerAdapter extends ArrayAdapter<CharSequence> {

    /**
     * Only when this is set does getView use the hint colour.
     */
    private boolean useHintColor;

    /**
     * Hint
     */
    String hint = null;
    Context context;
    final int textViewResourceId = android.R.layout.simple_spinner_item;

    public ExtendedSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        this.context = context;
    }

    @Override
    public View getDropDownView(final int position, View convertView, final android.view.ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(textViewResourceId, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        // center text vertically
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextAppearance(context, R.style.DefaultTextAppearance);
        // Guards against a position past the end; in that case a recycled view keeps its old text.
        if (getCount() > position) {
            tv.setText(getItem(position));
        }
        tv.setTextColor(context.getResources().getColor(R.color.textcolor_edittext));

        // With a hint set, the last position holds the hint; for example, items ["A", "Pick"] hide
        // position 1, and height 0 keeps that row from taking space.
        if (hint != null && hint.length() > 0 && position >= getCount() - 1) {
            convertView.setVisibility(View.GONE);
            tv.setHeight(0);
        } else {
            convertView.setVisibility(View.VISIBLE);
            tv.setMinHeight(75);
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(textViewResourceId, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setTextAppearance(context, R.style.DefaultTextAppearance);
        if (getCount() > position) {
            tv.setText(getItem(position));
        }

        /* apply hint color if enabled */
        if (useHintColor && hint != null && hint.length() != 0
                && (hint == null || hint.length() <= 0 || position >= getCount() - 1)) {
            tv.setTextColor(context.getResources().getColor(R.color.textcolor_edittext_hint));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.textcolor_edittext));
        }

        return convertView;
    }

    public void setItem(final CharSequence item) {
        // clear also drops the hint entry, so the setHint call below puts the stored hint back
        // after the new item.
        clear();
        if (item != null && item.length() > 0) {
            add(item);

        }
        setHint(hint);
    };

    public void setHint(final String hint) {
        // Removes the old hint entry first, so a second call doesn't leave two hints; passing null
        // or an empty string clears the hint.
        if (this.hint != null) {
            remove(this.hint);
            this.hint = null;
        }
        if (hint != null && hint.length() > 0) {
            this.hint = hint;
            // Inserted at getCount(), that is, appended after all items, which is where getView
            // and getDropDownView look for it.
            insert(hint, getCount());
        }
    }

    public void setUseHintColor(final boolean useHintColor) {
        this.useHintColor = useHintColor;
    }
}
