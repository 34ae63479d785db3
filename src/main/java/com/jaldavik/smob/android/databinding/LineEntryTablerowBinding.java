/*
 * Binds line_entry_tablerow, a TableRow root with three TextView cells, so one row can be built
 * and then filled through its fields. Both inflate methods expand the row unattached, add it to
 * the parent only on request, and call bind. bind looks up the three cells in order and takes the
 * row itself from the root. It throws naming the first cell ID it cannot find.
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
public final class LineEntryTablerowBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView tableCell1;

    @NonNull
    public final TextView tableCell2;

    @NonNull
    public final TextView tableCell3;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final TableRow tableRow;

    private LineEntryTablerowBinding(@NonNull TableRow rootView,
            @NonNull TextView tableCell1,
            @NonNull TextView tableCell2,
            @NonNull TextView tableCell3,
            @NonNull TableRow tableRow) {
        this.rootView = rootView;
        this.tableCell1 = tableCell1;
        this.tableCell2 = tableCell2;
        this.tableCell3 = tableCell3;
        this.tableRow = tableRow;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static LineEntryTablerowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineEntryTablerowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the row's layout parameters; attaching happens below.
        View root = inflater.inflate(R.layout.line_entry_tablerow, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineEntryTablerowBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in an
        // exception naming its ID.
        int id;
        missingId: {
            // Cells are searched in the order 1, 2, 3, so if cells 2 and 3 are both missing, only
            // cell 2 is reported.
            id = R.id.table_cell1;
            TextView tableCell1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableCell1 == null) {
                break missingId;
            }

            id = R.id.table_cell2;
            TextView tableCell2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableCell2 == null) {
                break missingId;
            }

            id = R.id.table_cell3;
            TextView tableCell3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableCell3 == null) {
                break missingId;
            }

            // The child lookup never matches rootView itself, so the row is taken by casting the
            // root; a root of another type throws ClassCastException.
            TableRow tableRow = (TableRow) rootView;

            return new LineEntryTablerowBinding((TableRow) rootView, tableCell1, tableCell2,
                    tableCell3, tableRow);
        }
        // id holds the ID of the cell whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(3179).concat(missingId));
    }
}
