/*
 * Gives typed access to the views of the item_chat_right layout, exposing the same field names and
 * types as the left chat item. Inflating creates the layout and hands its root to bind. bind
 * resolves the rounded-image include into a RoundedImageBinding, then finds the date, ruler,
 * message and status views. It constructs the binding only after all of them are present. If any
 * is missing, it throws with the resource name of the first one not found.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ItemChatRightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Points at the same FrameLayout as rootView; the root is also the message layer.
     */
    @NonNull
    public final FrameLayout h2hChatMessageLayer;

    /**
     * Wraps the included rounded-image layout, so its inner views are reached as fields of this
     * nested binding.
     */
    @NonNull
    public final RoundedImageBinding h2hRoundedImageLayer;

    @NonNull
    public final TextView h2hTransactionDetailsItemDate;

    @NonNull
    public final View h2hTransactionDetailsItemHorizontalRuler;

    @NonNull
    public final TextView h2hTransactionDetailsItemMessage;

    @NonNull
    public final TextView h2hTransactionDetailsItemStatus;

    /**
     * Private; instances come only from bind, after every view argument has been found.
     */
    private ItemChatRightBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout h2hChatMessageLayer,
            @NonNull RoundedImageBinding h2hRoundedImageLayer, @NonNull TextView h2hTransactionDetailsItemDate,
            @NonNull View h2hTransactionDetailsItemHorizontalRuler,
            @NonNull TextView h2hTransactionDetailsItemMessage,
            @NonNull TextView h2hTransactionDetailsItemStatus) {
        this.rootView = rootView;
        this.h2hChatMessageLayer = h2hChatMessageLayer;
        this.h2hRoundedImageLayer = h2hRoundedImageLayer;
        this.h2hTransactionDetailsItemDate = h2hTransactionDetailsItemDate;
        this.h2hTransactionDetailsItemHorizontalRuler = h2hTransactionDetailsItemHorizontalRuler;
        this.h2hTransactionDetailsItemMessage = h2hTransactionDetailsItemMessage;
        this.h2hTransactionDetailsItemStatus = h2hTransactionDetailsItemStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with a null parent nothing is attached, and the caller adds
        // getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the parent only supplies layout params; attaching, if
        // asked, happens in the next step.
        View root = inflater.inflate(R.layout.item_chat_right, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatRightBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // The id variable is set before each search, so when a search breaks out it still holds
        // the id that was not found.
        missingId: {
            // Casting the root comes first; a root of another type throws ClassCastException
            // before any lookup.
            FrameLayout h2hChatMessageLayer = (FrameLayout) rootView;

            id = R.id.h2h_rounded_image_layer;
            View h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
            if (h2hRoundedImageLayer == null) {
                break missingId;
            }
            // Built right after its view is found and before the date lookup.
            RoundedImageBinding binding_h2hRoundedImageLayer = RoundedImageBinding.bind(h2hRoundedImageLayer);

            id = R.id.h2h_transaction_details_item_date;
            // The assignment casts to TextView, so a matching id on a non-text view fails with
            // ClassCastException, not with the missing-view error.
            TextView h2hTransactionDetailsItemDate = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionDetailsItemDate == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_details_item_horizontal_ruler;
            View h2hTransactionDetailsItemHorizontalRuler = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionDetailsItemHorizontalRuler == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_details_item_message;
            TextView h2hTransactionDetailsItemMessage = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionDetailsItemMessage == null) {
                break missingId;
            }

            id = R.id.h2h_transaction_details_item_status;
            TextView h2hTransactionDetailsItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (h2hTransactionDetailsItemStatus == null) {
                break missingId;
            }

            // Only reached after the last lookup succeeds. rootView appears twice because it fills
            // both the root and the message-layer slot.
            return new ItemChatRightBinding((FrameLayout) rootView, h2hChatMessageLayer,
                    binding_h2hRoundedImageLayer, h2hTransactionDetailsItemDate,
                    h2hTransactionDetailsItemHorizontalRuler, h2hTransactionDetailsItemMessage,
                    h2hTransactionDetailsItemStatus);
        }
        // getResourceName gives the full package:id/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Concatenates a string-table prefix, fetched by index, with that name and throws, so a
        // broken layout surfaces when binding rather than on later use of a field.
        throw new NullPointerException(StringTable.get(6933).concat(missingId));
    }
}
