/*
 * Gives typed access to the views of the item_contact_detail_thread layout, including a custom
 * SaldoViewUpperCase amount view and a nested RoundedImageBinding. The inflate overloads build the
 * layout and call bind. bind casts the root, then looks up the first-line container, the amount,
 * badge, date, message and state views in that order. It looks up the rounded-image include last.
 * The binding is created only when every lookup succeeds. Otherwise a NullPointerException names
 * the first absent id. Fields are final and refer to views inside one inflated tree.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoViewUpperCase;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ItemContactDetailThreadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: the FrameLayout root also serves as the contact-detail layout.
     */
    @NonNull
    public final FrameLayout contactDetailLayout;

    /**
     * The LinearLayout with the first_line id; the lookup fails with ClassCastException if that
     * view is not a LinearLayout.
     */
    @NonNull
    public final LinearLayout firstLine;

    /**
     * Typed as the core UI module's SaldoViewUpperCase, so the view under this id must be that
     * class or a subclass.
     */
    @NonNull
    public final SaldoViewUpperCase h2hContactDetailThreadItemAmount;

    @NonNull
    public final ImageView h2hContactDetailThreadItemBadge;

    @NonNull
    public final TextView h2hContactDetailThreadItemDate;

    @NonNull
    public final TextView h2hContactDetailThreadItemMessage;

    @NonNull
    public final TextView h2hContactDetailThreadItemState;

    /**
     * A nested binding over the included rounded-image layout, created after all other lookups
     * succeed.
     */
    @NonNull
    public final RoundedImageBinding h2hRoundedImageLayer;

    /**
     * Private; bind is the only caller and passes only views it found.
     */
    private ItemContactDetailThreadBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contactDetailLayout, @NonNull LinearLayout firstLine,
            @NonNull SaldoViewUpperCase h2hContactDetailThreadItemAmount,
            @NonNull ImageView h2hContactDetailThreadItemBadge,
            @NonNull TextView h2hContactDetailThreadItemDate,
            @NonNull TextView h2hContactDetailThreadItemMessage,
            @NonNull TextView h2hContactDetailThreadItemState,
            @NonNull RoundedImageBinding h2hRoundedImageLayer) {
        this.rootView = rootView;
        this.contactDetailLayout = contactDetailLayout;
        this.firstLine = firstLine;
        this.h2hContactDetailThreadItemAmount = h2hContactDetailThreadItemAmount;
        this.h2hContactDetailThreadItemBadge = h2hContactDetailThreadItemBadge;
        this.h2hContactDetailThreadItemDate = h2hContactDetailThreadItemDate;
        this.h2hContactDetailThreadItemMessage = h2hContactDetailThreadItemMessage;
        this.h2hContactDetailThreadItemState = h2hContactDetailThreadItemState;
        this.h2hRoundedImageLayer = h2hRoundedImageLayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactDetailThreadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactDetailThreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params, because attachToRoot is forced to
        // false.
        View root = inflater.inflate(R.layout.item_contact_detail_thread, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactDetailThreadBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // Seven ids are tried in a fixed order. The first miss breaks out with id still set, and
        // later ids are not searched.
        missingId: {
            // The root is cast, not searched; a non-FrameLayout root throws ClassCastException
            // before any lookup.
            FrameLayout contactDetailLayout = (FrameLayout) rootView;

            id = R.id.first_line;
            LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
            if (firstLine == null) {
                break missingId;
            }

            id = R.id.h2h_contact_detail_thread_item_amount;
            // The generic result is cast to SaldoViewUpperCase on assignment; a different class
            // under this id throws instead of reporting a missing view.
            SaldoViewUpperCase h2hContactDetailThreadItemAmount = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactDetailThreadItemAmount == null) {
                break missingId;
            }

            id = R.id.h2h_contact_detail_thread_item_badge;
            ImageView h2hContactDetailThreadItemBadge = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactDetailThreadItemBadge == null) {
                break missingId;
            }

            id = R.id.h2h_contact_detail_thread_item_date;
            TextView h2hContactDetailThreadItemDate = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactDetailThreadItemDate == null) {
                break missingId;
            }

            id = R.id.h2h_contact_detail_thread_item_message;
            TextView h2hContactDetailThreadItemMessage = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactDetailThreadItemMessage == null) {
                break missingId;
            }

            id = R.id.h2h_contact_detail_thread_item_state;
            TextView h2hContactDetailThreadItemState = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactDetailThreadItemState == null) {
                break missingId;
            }

            // Searched last, so a layout missing several views reports one of the earlier ids
            // first.
            id = R.id.h2h_rounded_image_layer;
            View h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
            if (h2hRoundedImageLayer == null) {
                break missingId;
            }
            // The nested binding is built only once the six plain views are known to exist.
            RoundedImageBinding binding_h2hRoundedImageLayer = RoundedImageBinding.bind(h2hRoundedImageLayer);

            // Argument order matches the constructor: root, layout alias of the root, then the
            // views in lookup order, with the nested binding last.
            return new ItemContactDetailThreadBinding((FrameLayout) rootView, contactDetailLayout,
                    firstLine, h2hContactDetailThreadItemAmount, h2hContactDetailThreadItemBadge,
                    h2hContactDetailThreadItemDate, h2hContactDetailThreadItemMessage,
                    h2hContactDetailThreadItemState, binding_h2hRoundedImageLayer);
        }
        // Resolves the missing id to its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // A string-table prefix fetched by index is joined to that name. Throwing here makes a
        // layout mismatch fail at bind time.
        throw new NullPointerException(StringTable.get(13589).concat(missingId));
    }
}
