/*
 * Gives typed access to the item_contact_list_default row: a FrameLayout root with a text block, a
 * contact icon, a flag image and a registered icon. bind finds and wraps the cell_text and
 * contact_icon includes in their own bindings, then takes the root as the contact layer. It then
 * looks up the two images. Only after all four lookups succeed is an instance built. If any lookup
 * fails, bind throws with the first missing resource name. Both inflate overloads end in bind, so
 * every instance has passed these checks.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ItemContactListDefaultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding for the included primary/secondary text layout.
     */
    @NonNull
    public final ItemPrimarySecondaryTextBinding cellText;

    /**
     * Nested binding for the included contact icon layout.
     */
    @NonNull
    public final ContactIconBinding contactIcon;

    /**
     * The FrameLayout root again, under its layout name; it equals rootView.
     */
    @NonNull
    public final FrameLayout contactLayer;

    @NonNull
    public final ImageView h2hContactListItemFlag;

    @NonNull
    public final ImageView h2hContactListItemRegisteredIcon;

    /**
     * Private so that every instance comes from bind with all views present.
     */
    private ItemContactListDefaultBinding(@NonNull FrameLayout rootView,
            @NonNull ItemPrimarySecondaryTextBinding cellText, @NonNull ContactIconBinding contactIcon,
            @NonNull FrameLayout contactLayer, @NonNull ImageView h2hContactListItemFlag,
            @NonNull ImageView h2hContactListItemRegisteredIcon) {
        this.rootView = rootView;
        this.cellText = cellText;
        this.contactIcon = contactIcon;
        this.contactLayer = contactLayer;
        this.h2hContactListItemFlag = h2hContactListItemFlag;
        this.h2hContactListItemRegisteredIcon = h2hContactListItemRegisteredIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactListDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attach; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactListDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attachToRoot is false, and attaching is handled
        // next.
        View root = inflater.inflate(R.layout.item_contact_list_default, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactListDefaultBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Four ids are tried in order: cell_text, contact_icon, flag, registered icon. The
            // first miss ends the search and is the only one reported.
            id = R.id.cell_text;
            View cellText = ViewBindings.findChildViewById(rootView, id);
            if (cellText == null) {
                break missingId;
            }
            ItemPrimarySecondaryTextBinding binding_cellText = ItemPrimarySecondaryTextBinding.bind(cellText);

            id = R.id.contact_icon;
            View contactIcon = ViewBindings.findChildViewById(rootView, id);
            if (contactIcon == null) {
                break missingId;
            }
            ContactIconBinding binding_contactIcon = ContactIconBinding.bind(contactIcon);

            // The root is cast rather than looked up; a non-FrameLayout root throws
            // ClassCastException after the nested bindings were built.
            FrameLayout contactLayer = (FrameLayout) rootView;

            id = R.id.h2h_contact_list_item_flag;
            // Cast to ImageView on assignment; a view of another class under this id throws
            // ClassCastException.
            ImageView h2hContactListItemFlag = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactListItemFlag == null) {
                break missingId;
            }

            id = R.id.h2h_contact_list_item_registered_icon;
            // Last lookup, so when it fails, id already holds the registered-icon id for the
            // message.
            ImageView h2hContactListItemRegisteredIcon = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactListItemRegisteredIcon == null) {
                break missingId;
            }

            // Reached only when all four lookups found their views; the root fills both the
            // rootView and contactLayer slots.
            return new ItemContactListDefaultBinding((FrameLayout) rootView, binding_cellText,
                    binding_contactIcon, contactLayer, h2hContactListItemFlag,
                    h2hContactListItemRegisteredIcon);
        }
        // getResourceName turns the id into its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // A string-table prefix fetched by index is joined to that name, so a layout missing a
        // view fails when it is bound, not on first field access.
        throw new NullPointerException(StringTable.get(14050).concat(missingId));
    }
}
