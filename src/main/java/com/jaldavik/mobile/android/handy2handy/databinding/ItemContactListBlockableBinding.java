/*
 * Gives typed access to the item_contact_list_blockable row, whose RelativeLayout root holds a
 * text block, a contact icon and a SwitchCompat. bind looks up the cell_text and contact_icon
 * includes and wraps them in their own bindings, then treats the root as the contact layer. It
 * finds the blocked switch last. Inflation funnels into bind, and an instance exists only when all
 * three lookups succeed.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ItemContactListBlockableBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding for the included primary/secondary text layout, not a plain view.
     */
    @NonNull
    public final ItemPrimarySecondaryTextBinding cellText;

    @NonNull
    public final ContactIconBinding contactIcon;

    /**
     * The same RelativeLayout as rootView.
     */
    @NonNull
    public final RelativeLayout contactLayer;

    @NonNull
    public final SwitchCompat h2hContactListItemBlockedSwitch;

    /**
     * Private; instances are created only by bind.
     */
    private ItemContactListBlockableBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemPrimarySecondaryTextBinding cellText, @NonNull ContactIconBinding contactIcon,
            @NonNull RelativeLayout contactLayer,
            @NonNull SwitchCompat h2hContactListItemBlockedSwitch) {
        this.rootView = rootView;
        this.cellText = cellText;
        this.contactIcon = contactIcon;
        this.contactLayer = contactLayer;
        this.h2hContactListItemBlockedSwitch = h2hContactListItemBlockedSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactListBlockableBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller adds getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactListBlockableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot is false and any attach happens
        // next.
        View root = inflater.inflate(R.layout.item_contact_list_blockable, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactListBlockableBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Each id is stored before its search, so a break leaves the missing id for the error
            // path.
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

            // Cast after the two nested lookups, so a non-RelativeLayout root fails only once
            // those have succeeded.
            RelativeLayout contactLayer = (RelativeLayout) rootView;

            id = R.id.h2h_contact_list_item_blocked_switch;
            // Cast to SwitchCompat on assignment; a different view class under this id throws
            // ClassCastException.
            SwitchCompat h2hContactListItemBlockedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactListItemBlockedSwitch == null) {
                break missingId;
            }

            return new ItemContactListBlockableBinding((RelativeLayout) rootView, binding_cellText,
                    binding_contactIcon, contactLayer, h2hContactListItemBlockedSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Joins a string-table prefix, fetched by index, with the package:id/entry name and
        // throws, so a missing view fails at bind time.
        throw new NullPointerException(StringTable.get(17224).concat(missingId));
    }
}
