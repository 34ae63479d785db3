/*
 * Gives typed access to the views of the item_chat_left layout, so callers avoid repeated id
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds each
 * required child by id and wraps the nested rounded-image view in its own RoundedImageBinding.
 * Only when every lookup succeeds does it build the instance. All fields are final, so an instance
 * stays tied to the one view tree it was bound from.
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

public final class ItemChatLeftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as rootView, because the layout's root itself serves as the message
     * layer.
     */
    @NonNull
    public final FrameLayout h2hChatMessageLayer;

    /**
     * A nested binding for the included rounded-image layout rather than a plain view; the inner
     * views are reached through its own fields.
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
     * Private, so the only way to get an instance is through bind, which passes only views it
     * actually found.
     */
    private ItemChatLeftBinding(@NonNull FrameLayout rootView,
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
    public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attach to false lets the inflater take layout params
        // from the parent without adding the root yet. The add is done below, so bind sees the
        // same tree either way.
        View root = inflater.inflate(R.layout.item_chat_left, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatLeftBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so only one id is reported even
        // if several views are absent.
        missingId: {
            // The root is cast instead of looked up; a root that is not a FrameLayout throws
            // ClassCastException before any child search.
            FrameLayout h2hChatMessageLayer = (FrameLayout) rootView;

            id = R.id.h2h_rounded_image_layer;
            View h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
            if (h2hRoundedImageLayer == null) {
                break missingId;
            }
            // The inner binding is built from the found view before the later lookups run.
            RoundedImageBinding binding_h2hRoundedImageLayer = RoundedImageBinding.bind(h2hRoundedImageLayer);

            id = R.id.h2h_transaction_details_item_date;
            // The generic return is cast on assignment, so a view with this id but of another
            // class throws ClassCastException instead of taking the break.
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

            // Reached only when all five lookups found a view. The root is passed twice, once as
            // rootView and once as the message layer.
            return new ItemChatLeftBinding((FrameLayout) rootView, h2hChatMessageLayer,
                    binding_h2hRoundedImageLayer, h2hTransactionDetailsItemDate,
                    h2hTransactionDetailsItemHorizontalRuler, h2hTransactionDetailsItemMessage,
                    h2hTransactionDetailsItemStatus);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix is fetched from the string table by index and joined with the
        // resource name, so a layout lacking a view fails here at bind time.
        throw new NullPointerException(StringTable.get(19097).concat(missingId));
    }
}
