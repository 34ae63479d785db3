/*
 * Holds direct references to the views of the contact_icon_group layout, so callers need no
 * lookups of their own. Either inflate builds the tree and passes its root to bind, or a caller
 * hands an already inflated root straight to bind. bind finds each required child by id and wraps
 * the rounded-image child in its own RoundedImageBinding. It then returns a fully filled instance,
 * or throws and names the first view it could not find. All fields are final, and they point at
 * the views of the tree that was bound.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ContactIconGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView h2hContactListItemName;

  @NonNull
  public final TextView h2hContactListItemPlaceholderChar;

  @NonNull
  public final View h2hContactListItemPlaceholderColor;

  /**
   * Same object as rootView, because bind fills it by casting the root itself rather than by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout h2hContactListItemThumbnailLayout;

  /**
   * Nested binding for the child with id h2h_rounded_image_layer, which gives access to the views
   * inside that child.
   */
  @NonNull
  public final RoundedImageBinding h2hRoundedImageLayer;

  private ContactIconGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView h2hContactListItemName,
      @NonNull TextView h2hContactListItemPlaceholderChar,
      @NonNull View h2hContactListItemPlaceholderColor,
      @NonNull LinearLayout h2hContactListItemThumbnailLayout,
      @NonNull RoundedImageBinding h2hRoundedImageLayer) {
    this.rootView = rootView;
    this.h2hContactListItemName = h2hContactListItemName;
    this.h2hContactListItemPlaceholderChar = h2hContactListItemPlaceholderChar;
    this.h2hContactListItemPlaceholderColor = h2hContactListItemPlaceholderColor;
    this.h2hContactListItemThumbnailLayout = h2hContactListItemThumbnailLayout;
    this.h2hRoundedImageLayer = h2hRoundedImageLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactIconGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so whoever adds the
    // root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactIconGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the root's layout_ attributes become
    // LayoutParams for it. Attaching happens below so that bind gets the layout root, not the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.contact_icon_group, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactIconGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // For example, if the name and placeholder char are found but the placeholder color is not, id
    // holds R.id.h2h_contact_list_item_placeholder_color when the break leaves the block.
    missingId: {
      id = R.id.h2h_contact_list_item_name;
      TextView h2hContactListItemName = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemName == null) {
        break missingId;
      }

      id = R.id.h2h_contact_list_item_placeholder_char;
      TextView h2hContactListItemPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemPlaceholderChar == null) {
        break missingId;
      }

      id = R.id.h2h_contact_list_item_placeholder_color;
      View h2hContactListItemPlaceholderColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemPlaceholderColor == null) {
        break missingId;
      }

      // No lookup is needed here. The cast throws ClassCastException if bind is given a root that
      // is not a LinearLayout.
      LinearLayout h2hContactListItemThumbnailLayout = (LinearLayout) rootView;

      id = R.id.h2h_rounded_image_layer;
      View h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImageLayer == null) {
        break missingId;
      }
      // Binding the child's own views is left to RoundedImageBinding.bind.
      RoundedImageBinding binding_h2hRoundedImageLayer = RoundedImageBinding.bind(h2hRoundedImageLayer);

      return new ContactIconGroupBinding((LinearLayout) rootView, h2hContactListItemName,
          h2hContactListItemPlaceholderChar, h2hContactListItemPlaceholderColor,
          h2hContactListItemThumbnailLayout, binding_h2hRoundedImageLayer);
    }
    // Reached only through a break, so id is the one whose lookup returned null. getResourceName
    // turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Puts a StringTable message in front of the name and throws, so a layout that lacks an
    // expected view fails at bind time instead of on first use.
    throw new NullPointerException(StringTable.get(10449).concat(missingId));
  }
}
