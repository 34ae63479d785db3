/*
 * Binds the message_badge layout: a RelativeLayout root with an icon image and a text view for an
 * amount. The inflate overloads inflate the layout and pass it to bind. bind checks the two IDs in
 * order and throws naming the first missing one, so a returned holder always has both views.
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

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class MessageBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field takes the ID MessageIcon unchanged, leading capital included; renaming that ID in
   * the layout renames this field and every caller that uses it.
   */
  @NonNull
  public final ImageView MessageIcon;

  @NonNull
  public final TextView tvAmountNewTurnoversMessages;

  private MessageBadgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView MessageIcon,
      @NonNull TextView tvAmountNewTurnoversMessages) {
    this.rootView = rootView;
    this.MessageIcon = MessageIcon;
    this.tvAmountNewTurnoversMessages = tvAmountNewTurnoversMessages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBadgeBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // MessageIcon is checked first, so when both IDs are absent the error names MessageIcon.
    missingId: {
      id = R.id.MessageIcon;
      ImageView MessageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (MessageIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount_new_turnovers_messages;
      TextView tvAmountNewTurnoversMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNewTurnoversMessages == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MessageBadgeBinding((RelativeLayout) rootView, MessageIcon,
          tvAmountNewTurnoversMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed string-table prefix with the resource name of the ID that was not
    // found.
    throw new NullPointerException(StringTable.get(5523).concat(missingId));
  }
}
