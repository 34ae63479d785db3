/*
 * Binds a vertical pair of text views, a primary and a secondary line, from
 * R.layout.item_primary_secondary_text. It can be inflated on its own or bound onto an existing
 * view; ItemIconTextBinding uses bind this way for its nested cell text. bind requires both text
 * views. If either is absent it throws a NullPointerException with that view's resource name,
 * checking the primary text first.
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

public final class ItemPrimarySecondaryTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * the primary text
   */
  @NonNull
  public final TextView h2hPrimaryText;

  /**
   * the secondary text
   */
  @NonNull
  public final TextView h2hSecondaryText;

  /**
   * Private; bind is the only caller and has checked both views.
   */
  private ItemPrimarySecondaryTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView h2hPrimaryText, @NonNull TextView h2hSecondaryText) {
    this.rootView = rootView;
    this.h2hPrimaryText = h2hPrimaryText;
    this.h2hSecondaryText = h2hSecondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrimarySecondaryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrimarySecondaryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so bind always receives
    // the new root itself.
    View root = inflater.inflate(R.layout.item_primary_secondary_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrimarySecondaryTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // After a break, id holds whichever of the two lookups failed first.
    missingId: {
      id = R.id.h2h_primary_text;
      TextView h2hPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (h2hPrimaryText == null) {
        break missingId;
      }

      id = R.id.h2h_secondary_text;
      TextView h2hSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (h2hSecondaryText == null) {
        break missingId;
      }

      // Precondition: the root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPrimarySecondaryTextBinding((LinearLayout) rootView, h2hPrimaryText,
          h2hSecondaryText);
    }
    // The failing id's resource name is appended to the prefix from StringTable entry 10265.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10265).concat(missingId));
  }
}
