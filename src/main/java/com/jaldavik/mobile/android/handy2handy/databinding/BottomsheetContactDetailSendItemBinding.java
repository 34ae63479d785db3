/*
 * Binds the bottomsheet_contact_detail_send_item layout, a FrameLayout root holding one text view,
 * which is the only child bind looks up.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class BottomsheetContactDetailSendItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView bottomItemText;

  /**
   * Private, so instances come only from bind, once the text view has been found.
   */
  private BottomsheetContactDetailSendItemBinding(FrameLayout rootView,
      TextView bottomItemText) {
    this.rootView = rootView;
    this.bottomItemText = bottomItemText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BottomsheetContactDetailSendItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; the
   * inflater uses parent only for layout parameters.
   */
  public static BottomsheetContactDetailSendItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_contact_detail_send_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup no labeled block is needed: a missing bottom_item_text throws at once
   * with its resource name in the message.
   */
  public static BottomsheetContactDetailSendItemBinding bind(View rootView) {
    int id = R.id.bottom_item_text;
    TextView bottomItemText = ViewBindings.findChildViewById(rootView, id);
    if (bottomItemText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(14857).concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new BottomsheetContactDetailSendItemBinding((FrameLayout) rootView, bottomItemText);
  }
}
