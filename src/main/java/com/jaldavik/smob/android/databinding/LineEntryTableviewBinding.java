/*
 * Binds line_entry_tableview, a LinearLayout root holding a TableLayout, a title TableRow and
 * three title TextViews. The inflate methods expand the layout unattached, add it to the parent
 * only when asked, and pass the root to bind. bind looks up five IDs in a fixed order, from the
 * table down to the third title, and returns a binding only when all are found. Otherwise it
 * throws with the name of the first missing ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class LineEntryTableviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TableLayout tableLayout;

    /**
     * Found by ID like the others; the lookup does not check that this row sits inside
     * tableLayout.
     */
    @NonNull
    public final TableRow tableTitle;

    @NonNull
    public final TextView tableTitle1;

    @NonNull
    public final TextView tableTitle2;

    @NonNull
    public final TextView tableTitle3;

    private LineEntryTableviewBinding(@NonNull LinearLayout rootView,
            @NonNull TableLayout tableLayout,
            @NonNull TableRow tableTitle,
            @NonNull TextView tableTitle1,
            @NonNull TextView tableTitle2,
            @NonNull TextView tableTitle3) {
        this.rootView = rootView;
        this.tableLayout = tableLayout;
        this.tableTitle = tableTitle;
        this.tableTitle1 = tableTitle1;
        this.tableTitle2 = tableTitle2;
        this.tableTitle3 = tableTitle3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineEntryTableviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineEntryTableviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters; attaching is done below.
        View root = inflater.inflate(R.layout.line_entry_tableview, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineEntryTableviewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in an
        // exception naming its ID.
        int id;
        missingId: {
            // This order decides which ID is reported when several are missing: the table first,
            // then the title row, then titles 1 to 3.
            id = R.id.table_layout;
            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.table_title;
            TableRow tableTitle = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (tableTitle == null) {
                break missingId;
            }

            // Found by searching all descendants of rootView's children, so the title cells may
            // sit inside the title row.
            id = R.id.table_title1;
            TextView tableTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableTitle1 == null) {
                break missingId;
            }

            id = R.id.table_title2;
            TextView tableTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableTitle2 == null) {
                break missingId;
            }

            id = R.id.table_title3;
            TextView tableTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tableTitle3 == null) {
                break missingId;
            }

            // rootView is cast only here, after all lookups, so a non-LinearLayout root that has
            // all five children throws ClassCastException rather than the missing-ID exception.
            return new LineEntryTableviewBinding((LinearLayout) rootView, tableLayout, tableTitle,
                    tableTitle1, tableTitle2, tableTitle3);
        }
        // Example: if the layout lacks both table_title2 and table_title3, id is R.id.table_title2
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(4322).concat(missingId));
    }
}
