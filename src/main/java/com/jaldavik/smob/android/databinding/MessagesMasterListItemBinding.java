/*
 * Holds typed references to the views of the messages_master_list_item layout: a ConstraintLayout
 * root with two ImageViews, a text view, a plain badge view and a badge text view. The inflate
 * overloads produce the root and end in bind. bind resolves all five children in a fixed order and
 * constructs the binding only when none is missing. All references are final.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class MessagesMasterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound by the layout id imageView3, with the field name taken from that id.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  /**
   * Typed as a plain View, so only View methods apply to it. unreadCountBadge below is the
   * TextView among the badges.
   */
  @NonNull
  public final View unreadBadge;

  @NonNull
  public final TextView unreadCountBadge;

  private MessagesMasterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView itemIcon, @NonNull TextView itemText,
      @NonNull View unreadBadge, @NonNull TextView unreadCountBadge) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
    this.unreadBadge = unreadBadge;
    this.unreadCountBadge = unreadCountBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesMasterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesMasterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below attaches only when attachToParent is true. That
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.messages_master_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesMasterListItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // The order is imageView3, item_icon, item_text, unread_badge, unread_count_badge. For
    // example, with both badges absent, the block exits at unread_badge, so the exception names
    // unread_badge and the count badge is never looked up.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      View unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      id = R.id.unread_count_badge;
      TextView unreadCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountBadge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new MessagesMasterListItemBinding((ConstraintLayout) rootView, imageView3, itemIcon,
          itemText, unreadBadge, unreadCountBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id follows a table string in the message.
    throw new NullPointerException(StringTable.get(966).concat(missingId));
  }
}
