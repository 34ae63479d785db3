/*
 * Wraps the editable detail row of R.layout.turnover_details_item_editable_layout under a
 * RelativeLayout root: an icon, a key label, a separator and a TextInputEditText value. inflate
 * builds the tree and passes the root to bind, which looks the four views up in that order and
 * returns a holder only when all are found. The ids match those used by
 * TurnoverDetailsItemLayoutBinding, where the value is a plain TextView.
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

import com.google.android.material.textfield.TextInputEditText;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TurnoverDetailsItemEditableLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView turnoverDetailItemIcon;

  @NonNull
  public final TextView turnoverDetailItemKey;

  /**
   * Typed only as View, so whatever view carries the separator id satisfies the lookup.
   */
  @NonNull
  public final View turnoverDetailItemSeparator;

  /**
   * bind's assignment requires a TextInputEditText, so a plain TextView with this id throws
   * ClassCastException instead of being bound.
   */
  @NonNull
  public final TextInputEditText turnoverDetailItemValue;

  private TurnoverDetailsItemEditableLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView turnoverDetailItemIcon, @NonNull TextView turnoverDetailItemKey,
      @NonNull View turnoverDetailItemSeparator,
      @NonNull TextInputEditText turnoverDetailItemValue) {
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
  public static TurnoverDetailsItemEditableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverDetailsItemEditableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.turnover_details_item_editable_layout, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverDetailsItemEditableLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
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
      TextInputEditText turnoverDetailItemValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemValue == null) {
        break missingId;
      }

      return new TurnoverDetailsItemEditableLayoutBinding((RelativeLayout) rootView,
          turnoverDetailItemIcon, turnoverDetailItemKey, turnoverDetailItemSeparator,
          turnoverDetailItemValue);
    }
    // Reached only through a break. For example, if the icon and key are found but the separator
    // is missing, id stays at turnover_detail_item_separator and that full resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10580).concat(missingId));
  }
}
