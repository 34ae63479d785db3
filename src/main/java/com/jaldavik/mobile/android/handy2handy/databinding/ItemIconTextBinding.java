/*
 * Binds a row made of an icon and a nested two-line text block, laid out by
 * R.layout.item_icon_text. bind finds the nested container by id and hands it to
 * ItemPrimarySecondaryTextBinding.bind. That call builds the inner binding, so its text views are
 * reached through cellText. Missing views end in a NullPointerException naming the failed id, and
 * a failure inside the nested layout is thrown by the nested bind.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ItemIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * the cell text - contains primary and secondary text view
   */
  @NonNull
  public final ItemPrimarySecondaryTextBinding cellText;

  /**
   * the icon
   */
  @NonNull
  public final ImageView icon;

  /**
   * Private; reached only from bind once both parts are resolved.
   */
  private ItemIconTextBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPrimarySecondaryTextBinding cellText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cellText = cellText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent used only for layout parameters; attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.item_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id.
    missingId: {
      id = R.id.cell_text;
      View cellText = ViewBindings.findChildViewById(rootView, id);
      if (cellText == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own text views, the nested bind throws its own
      // exception here, and icon is never checked.
      ItemPrimarySecondaryTextBinding binding_cellText = ItemPrimarySecondaryTextBinding.bind(cellText);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemIconTextBinding((LinearLayout) rootView, binding_cellText, icon);
    }
    // Resource name of the failing id appended to the prefix from StringTable entry 9887.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9887).concat(missingId));
  }
}
