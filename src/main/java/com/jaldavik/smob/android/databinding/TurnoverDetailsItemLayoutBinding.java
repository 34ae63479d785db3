/*
 * Wraps the detail row of R.layout.turnover_details_item_layout under a RelativeLayout root, with
 * an icon, key text, separator and value text. inflate builds the tree and passes its root to
 * bind, which searches for each id in turn and constructs the holder only when every view is
 * present. A failed search ends in a NullPointerException built from a StringTable entry and the
 * resource name.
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

public final class TurnoverDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView turnoverDetailItemIcon;

  @NonNull
  public final TextView turnoverDetailItemKey;

  @NonNull
  public final View turnoverDetailItemSeparator;

  /**
   * Typed TextView, so any subclass with this id, including an editable text field, satisfies the
   * lookup, unlike the TextInputEditText field of the editable binding.
   */
  @NonNull
  public final TextView turnoverDetailItemValue;

  private TurnoverDetailsItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView turnoverDetailItemIcon, @NonNull TextView turnoverDetailItemKey,
      @NonNull View turnoverDetailItemSeparator, @NonNull TextView turnoverDetailItemValue) {
    this.rootView = rootView;
    this.turnoverDetailItemIcon = turnoverDetailItemIcon;
    this.turnoverDetailItemKey = turnoverDetailItemKey;
    this.turnoverDetailItemSeparator = turnoverDetailItemSeparator;
    this.turnoverDetailItemValue = turnoverDetailItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.turnover_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so later views are never searched for. With icon and value
    // both absent, only the icon is named.
    missingId: {
      id = R.id.turnover_detail_item_icon;
      ImageView turnoverDetailItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemIcon == null) {
        break missingId;
      }

      id = R.id.turnover_detail_item_key;
      TextView turnoverDetailItemKey = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemKey == null) {
        break missingId;
      }

      id = R.id.turnover_detail_item_separator;
      View turnoverDetailItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemSeparator == null) {
        break missingId;
      }

      id = R.id.turnover_detail_item_value;
      TextView turnoverDetailItemValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemValue == null) {
        break missingId;
      }

      return new TurnoverDetailsItemLayoutBinding((RelativeLayout) rootView,
          turnoverDetailItemIcon, turnoverDetailItemKey, turnoverDetailItemSeparator,
          turnoverDetailItemValue);
    }
    // id was assigned just before the failed lookup, so it identifies exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17908).concat(missingId));
  }
}
