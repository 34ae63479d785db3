/*
 * Holds typed references to the views of the message_list_folder_items_header layout: a
 * RelativeLayout root with two TextViews, an unread count and a header. The inflate overloads
 * inflate the layout and end in bind. bind finds both children under the root before it calls the
 * private constructor.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class MessageListFolderItemsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the id amountUnreadMessages, the same id used in the folders item binding. Each lookup
   * searches only its own root, so the two do not clash.
   */
  @NonNull
  public final TextView amountUnreadMessages;

  @NonNull
  public final TextView messageHeader;

  private MessageListFolderItemsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountUnreadMessages, @NonNull TextView messageHeader) {
    this.rootView = rootView;
    this.amountUnreadMessages = amountUnreadMessages;
    this.messageHeader = messageHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListFolderItemsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListFolderItemsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps attachment under the caller's
    // control. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.message_list_folder_items_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListFolderItemsHeaderBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // amountUnreadMessages is checked first. If both views are missing, the exception reports that
    // id rather than messageHeader.
    missingId: {
      id = R.id.amountUnreadMessages;
      TextView amountUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (amountUnreadMessages == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RelativeLayout.
      return new MessageListFolderItemsHeaderBinding((RelativeLayout) rootView,
          amountUnreadMessages, messageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a table string with the name of the id that was not found.
    throw new NullPointerException(StringTable.get(9402).concat(missingId));
  }
}
