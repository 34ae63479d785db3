/*
 * Gives typed access to the item_contact_list_choose_members row: a RelativeLayout root with a
 * text block, a contact icon and an indicator image. Inflating passes the new root to bind. bind
 * finds and wraps the two included layouts in their own bindings. It then takes the root as the
 * contact layer and looks up the indicator. The constructor runs only after every lookup succeeds.
 * On failure the first missing id is named in a NullPointerException.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ItemContactListChooseMembersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding over the included primary/secondary text layout.
     */
    @NonNull
    public final ItemPrimarySecondaryTextBinding cellText;

    @NonNull
    public final ContactIconBinding contactIcon;

    /**
     * The same view as rootView, exposed under a layout-specific name.
     */
    @NonNull
    public final RelativeLayout contactLayer;

    @NonNull
    public final ImageView h2hContactListIndicator;

    /**
     * Private; only bind constructs instances.
     */
    private ItemContactListChooseMembersBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemPrimarySecondaryTextBinding cellText, @NonNull ContactIconBinding contactIcon,
            @NonNull RelativeLayout contactLayer, @NonNull ImageView h2hContactListIndicator) {
        this.rootView = rootView;
        this.cellText = cellText;
        this.contactIcon = contactIcon;
        this.contactLayer = contactLayer;
        this.h2hContactListIndicator = h2hContactListIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactListChooseMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactListChooseMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so the parent only shapes layout params; the optional
        // attach follows.
        View root = inflater.inflate(R.layout.item_contact_list_choose_members, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactListChooseMembersBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // id is set before each search so a break reports the id that was not found.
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

            // Casting the root here, after both includes are found, throws ClassCastException if
            // the root is not a RelativeLayout.
            RelativeLayout contactLayer = (RelativeLayout) rootView;

            id = R.id.h2h_contact_list_indicator;
            // Assignment casts to ImageView, so a non-image view with this id fails with
            // ClassCastException rather than the missing-view error.
            ImageView h2hContactListIndicator = ViewBindings.findChildViewById(rootView, id);
            if (h2hContactListIndicator == null) {
                break missingId;
            }

            return new ItemContactListChooseMembersBinding((RelativeLayout) rootView, binding_cellText,
                    binding_contactIcon, contactLayer, h2hContactListIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws with a prefix fetched by index from the string table plus the full resource name
        // of the missing id.
        throw new NullPointerException(StringTable.get(15574).concat(missingId));
    }
}
