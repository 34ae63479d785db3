/*
 * Holds typed references to the views of the message_list_folders_item layout: a RelativeLayout
 * root with a TextView for the unread count and one for the folder name. Both inflate overloads
 * end in bind, and bind rejects a root that lacks either child. A returned binding therefore
 * always has both fields set.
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

public final class MessageListFoldersItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the id amountUnreadMessages with the folder header binding. findChildViewById only
   * searches beneath this binding's root, so each lookup finds its own view.
   */
  @NonNull
  public final TextView amountUnreadMessages;

  @NonNull
  public final TextView messageFolderName;

  private MessageListFoldersItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountUnreadMessages, @NonNull TextView messageFolderName) {
    this.rootView = rootView;
    this.amountUnreadMessages = amountUnreadMessages;
    this.messageFolderName = messageFolderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListFoldersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which leaves the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListFoldersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the root, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.message_list_folders_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListFoldersItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // The first missing child ends the block. With the count present but messageFolderName absent,
    // id holds messageFolderName when the exception is built.
    missingId: {
      id = R.id.amountUnreadMessages;
      TextView amountUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (amountUnreadMessages == null) {
        break missingId;
      }

      id = R.id.messageFolderName;
      TextView messageFolderName = ViewBindings.findChildViewById(rootView, id);
      if (messageFolderName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new MessageListFoldersItemBinding((RelativeLayout) rootView, amountUnreadMessages,
          messageFolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A table string with the missing id's resource name appended.
    throw new NullPointerException(StringTable.get(15562).concat(missingId));
  }
}
