/*
 * Fills autocomplete rows from a cursor of bank results. newView inflates the row layout; bindView
 * sets a title, a "blz - bic" line and an optional logo; convertToString gives column 0 as the
 * text for a chosen row. Columns used: 0 blz, 1 bic, 2 name, 4 type, 5 bank flag.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.rueckblick.control.R;

import app.strings.StringTable;

public class ChooseBankAdapter extends CursorAdapter {

    public ChooseBankAdapter(final Context context, final Cursor c) {
        super(context, c);
    }

    @Override
    public View newView(final Context context, final Cursor cursor,
            final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.choose_bank_autocomplete, parent,
                false);
    }

    @Override
    public void bindView(final View view, final Context context,
            final Cursor cursor) {
        TextView title = (TextView) view.findViewById(R.id.item_entry_title);
        TextView text = (TextView) view.findViewById(R.id.item_entry_text);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        String bankname = cursor.getString(2);
        String blz = cursor.getString(0);
        String bic = cursor.getString(1);

        int iconName;
        String type = cursor.getString(4);
        // A column 5 value of 1 shows a logo: one BLZ taken from the string table gets its own
        // logo, and every other BLZ gets the other one. Any other value sets -1, which hides the
        // icon.
        boolean bank = cursor.getInt(5) == 1;
        if (bank) {
            if (StringTable.get(6234).equals(blz)) {
                iconName = R.drawable.logo_bwbank;
            } else {
                iconName = R.drawable.logo_sparkasse;
            }
        } else {
            iconName = -1;
        }

        String body;
        // A type starting with "0" swaps name and blz. For example, name X, blz 123 and bic B give
        // the title "123" and the body "X - B". A type starting with "1" swaps name and bic
        // instead, giving the title "B" and the body "123 - X".
        if (type.startsWith("0")) {
            String smobLabel = blz;
            blz = bankname;
            bankname = smobLabel;
        } else if (type.startsWith("1")) {
            String smobLabel = bic;
            bic = bankname;
            bankname = smobLabel;
        }

        if (iconName != -1) {
            icon.setImageResource(iconName);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(bankname);
        // The body is built from blz and bic after any swap has been applied.
        body = String.format("%1$s - %2$s", blz, bic);

        text.setText(body);
    }

    @Override
    public CharSequence convertToString(final Cursor cursor) {
        // Always returns column 0, the blz, whatever the row's type.
        return cursor.getString(0);
    }
}
