/*
 * Binds the inventory list entry layout: a FrameLayout root with a LinearLayout container, four
 * TextViews and a divider view. inflate builds the tree from the layout resource and passes its
 * root to bind, which finds the six views by id in field order and constructs the binding, or
 * throws naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class InventoryListEntryBinding implements ViewBinding {
    /**
     * The root is a FrameLayout; bind casts to it, so a different root type fails there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bestandContainer;
    @NonNull
    public final TextView bestandDatum;
    @NonNull
    public final TextView bestandEmpfaenger;
    @NonNull
    public final TextView bestandIban;
    @NonNull
    public final TextView bestandSummary;
    /**
     * Typed as plain View, so any view class carrying the v_divider id satisfies the lookup; only
     * its absence fails.
     */
    @NonNull
    public final View vDivider;

    /**
     * Private; every argument has already passed bind's null check.
     */
    private InventoryListEntryBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout bestandContainer, @NonNull TextView bestandDatum,
            @NonNull TextView bestandEmpfaenger, @NonNull TextView bestandIban,
            @NonNull TextView bestandSummary, @NonNull View vDivider) {
        this.rootView = rootView;
        this.bestandContainer = bestandContainer;
        this.bestandDatum = bestandDatum;
        this.bestandEmpfaenger = bestandEmpfaenger;
        this.bestandIban = bestandIban;
        this.bestandSummary = bestandSummary;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root gets no layout params until it is added to a container.
     */
    @NonNull
    public static InventoryListEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryListEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the entry's root, not the parent, which bind requires.
        View root = inflater.inflate(R.layout.inventory_list_entry, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the entry's root FrameLayout, since the views are searched beneath it and
     * it is cast at the end.
     */
    @NonNull
    public static InventoryListEntryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        // Lookups stop at the first null, so only the earliest missing id in field order is
        // reported.
        missingId: {
            id = R.id.bestand_container;
            LinearLayout bestandContainer = ViewBindings.findChildViewById(rootView, id);
            if (bestandContainer == null) {
                break missingId;
            }

            id = R.id.bestand_datum;
            TextView bestandDatum = ViewBindings.findChildViewById(rootView, id);
            if (bestandDatum == null) {
                break missingId;
            }

            id = R.id.bestand_empfaenger;
            TextView bestandEmpfaenger = ViewBindings.findChildViewById(rootView, id);
            if (bestandEmpfaenger == null) {
                break missingId;
            }

            id = R.id.bestand_iban;
            TextView bestandIban = ViewBindings.findChildViewById(rootView, id);
            if (bestandIban == null) {
                break missingId;
            }

            id = R.id.bestand_summary;
            TextView bestandSummary = ViewBindings.findChildViewById(rootView, id);
            if (bestandSummary == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached once all six views are found.
            return new InventoryListEntryBinding((FrameLayout) rootView, bestandContainer, bestandDatum,
                    bestandEmpfaenger, bestandIban, bestandSummary, vDivider);
        }
        // Example: with the bestandIban view absent, id is R.id.bestand_iban and the resource name
        // ends in id/bestand_iban, which follows the StringTable entry in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(11092).concat(missingId));
    }
}
