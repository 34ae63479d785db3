/*
 * Binds line_entry_tablerow_span, a TableRow root holding a single TextView cell. The inflate
 * methods expand the row unattached, add it to a parent on request, and call bind. bind returns
 * the binding or throws naming the missing cell ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class LineEntryTablerowSpanBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView tableCell1;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final TableRow tableRow;

    private LineEntryTablerowSpanBinding(@NonNull TableRow rootView,
            @NonNull TextView tableCell1,
            @NonNull TableRow tableRow) {
        this.rootView = rootView;
        this.tableCell1 = tableCell1;
        this.tableRow = tableRow;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static LineEntryTablerowSpanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineEntryTablerowSpanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here; attaching follows below.
        View root = inflater.inflate(R.layout.line_entry_tablerow_span, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineEntryTablerowSpanBinding bind(@NonNull View rootView) {
        // The required child view is looked up; if it is missing, an exception names its ID.
        int id;
        missingId: {
            id = R.id.table_cell1;
            TextView tableCell1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableCell1 == null) {
                break missingId;
            }

            // Taken by casting the root, because the child lookup never matches rootView itself; a
            // root of another type throws ClassCastException.
            TableRow tableRow = (TableRow) rootView;

            return new LineEntryTablerowSpanBinding((TableRow) rootView, tableCell1, tableRow);
        }
        // With only one lookup, id here is always R.id.table_cell1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(3092).concat(missingId));
    }
}
