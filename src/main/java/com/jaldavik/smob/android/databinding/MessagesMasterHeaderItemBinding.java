/*
 * Holds the single TextView of the messages_master_header_item layout under a LinearLayout root.
 * The inflate overloads inflate the layout and hand the root to bind. bind looks up one child, so
 * it needs no labeled block.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class MessagesMasterHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  private MessagesMasterHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesMasterHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesMasterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.messages_master_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesMasterHeaderItemBinding bind(@NonNull View rootView) {
    // With only one lookup, id is assigned once and names the only child that can be missing.
    int id = R.id.item_text;
    TextView itemText = ViewBindings.findChildViewById(rootView, id);
    if (itemText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message is a table string plus the resource name of item_text.
      throw new NullPointerException(StringTable.get(3453).concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new MessagesMasterHeaderItemBinding((LinearLayout) rootView, itemText);
  }
}
