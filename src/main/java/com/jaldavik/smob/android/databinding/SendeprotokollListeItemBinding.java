/*
 * Connects the list-row layout sendeprotokoll_liste_item to typed fields. inflate expands the
 * layout resource, adds it to a parent if asked, and hands the root to bind. bind looks up three
 * TextViews and two ImageViews by id and builds a binding whose fields never change afterwards.
 * bind can also be called on its own for a view that was inflated elsewhere. Callers fill the row
 * through the public fields and use getRoot to place the row's RelativeLayout in a list or
 * container.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SendeprotokollListeItemBinding
        implements
        ViewBinding {

    /**
     * Root of the inflated row. bind casts the given view to RelativeLayout, so a layout whose
     * root has another type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final TextView sendeprotokollListeItemDatum;

    @NonNull
    public final ImageView sendeprotokollListeItemHinweis;

    @NonNull
    public final TextView sendeprotokollListeItemKontoname;

    @NonNull
    public final TextView sendeprotokollListeItemTransaktionsname;

    @NonNull
    public final ImageView sendeprotokollListeItemTyp;

    /**
     * Private, so instances come only from bind, and bind passes only views it has checked for
     * null.
     */
    private SendeprotokollListeItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView sendeprotokollListeItemDatum,
            @NonNull ImageView sendeprotokollListeItemHinweis,
            @NonNull TextView sendeprotokollListeItemKontoname,
            @NonNull TextView sendeprotokollListeItemTransaktionsname,
            @NonNull ImageView sendeprotokollListeItemTyp) {
        this.rootView = rootView;
        this.sendeprotokollListeItemDatum = sendeprotokollListeItemDatum;
        this.sendeprotokollListeItemHinweis = sendeprotokollListeItemHinweis;
        this.sendeprotokollListeItemKontoname = sendeprotokollListeItemKontoname;
        this.sendeprotokollListeItemTransaktionsname = sendeprotokollListeItemTransaktionsname;
        this.sendeprotokollListeItemTyp = sendeprotokollListeItemTyp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendeprotokollListeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's XML layout
        // parameters against until the row is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendeprotokollListeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root and not the
        // parent, and bind gets the view it expects. parent still supplies layout parameters, and
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.sendeprotokoll_liste_item, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendeprotokollListeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it names the view that was not
            // found. Lookups run datum, hinweis, kontoname, transaktionsname, typ, and only the
            // first missing one in that order is reported.
            id = R.id.sendeprotokoll_liste_item_datum;
            TextView sendeprotokollListeItemDatum = ViewBindings.findChildViewById(rootView, id);
            if (sendeprotokollListeItemDatum == null) {
                break missingId;
            }

            id = R.id.sendeprotokoll_liste_item_hinweis;
            ImageView sendeprotokollListeItemHinweis = ViewBindings.findChildViewById(rootView,
                    id);
            if (sendeprotokollListeItemHinweis == null) {
                break missingId;
            }

            id = R.id.sendeprotokoll_liste_item_kontoname;
            TextView sendeprotokollListeItemKontoname = ViewBindings.findChildViewById(rootView,
                    id);
            if (sendeprotokollListeItemKontoname == null) {
                break missingId;
            }

            id = R.id.sendeprotokoll_liste_item_transaktionsname;
            TextView sendeprotokollListeItemTransaktionsname = ViewBindings.findChildViewById(
                    rootView,
                    id);
            if (sendeprotokollListeItemTransaktionsname == null) {
                break missingId;
            }

            id = R.id.sendeprotokoll_liste_item_typ;
            ImageView sendeprotokollListeItemTyp = ViewBindings.findChildViewById(rootView, id);
            if (sendeprotokollListeItemTyp == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view. The RelativeLayout cast runs last,
            // so a root of the wrong type is reported only when every child exists.
            return new SendeprotokollListeItemBinding((RelativeLayout) rootView,
                    sendeprotokollListeItemDatum,
                    sendeprotokollListeItemHinweis,
                    sendeprotokollListeItemKontoname,
                    sendeprotokollListeItemTransaktionsname,
                    sendeprotokollListeItemTyp);
        }
        // getResourceName returns the id's full name in package:type/entry form, which is appended
        // to a StringTable message. A missing child therefore shows up as a NullPointerException,
        // not as a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(2711).concat(missingId));
    }
}
