/*
 * Binds one row of the recents list, laid out by R.layout.item_recents_default, to typed final
 * fields. These cover the conversation avatar parts, name, date, state text and several status
 * icons. inflate creates the layout and calls bind; bind can also be used on a view inflated
 * elsewhere. bind resolves each child by id in a fixed order. It returns a binding with every
 * field set, or throws a NullPointerException naming the first id it could not find.
 * groupContainer is not a child but the root view itself.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import app.strings.StringTable;

public final class ItemRecentsDefaultBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it and groupContainer is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout groupContainer;

  @NonNull
  public final TextView h2hConversationChar;

  @NonNull
  public final CircleColorView h2hConversationColor;

  @NonNull
  public final ImageView h2hConversationIcon;

  @NonNull
  public final CircleImageView h2hConversationImage;

  @NonNull
  public final TextView h2hConversationName;

  @NonNull
  public final TextView h2hDate;

  @NonNull
  public final ImageView h2hEventInfoIcon;

  @NonNull
  public final ImageView h2hNewFlag;

  @NonNull
  public final ImageView h2hRecentsIcon;

  @NonNull
  public final TextView h2hState;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ItemRecentsDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout groupContainer,
      @NonNull TextView h2hConversationChar, @NonNull CircleColorView h2hConversationColor,
      @NonNull ImageView h2hConversationIcon, @NonNull CircleImageView h2hConversationImage,
      @NonNull TextView h2hConversationName, @NonNull TextView h2hDate,
      @NonNull ImageView h2hEventInfoIcon, @NonNull ImageView h2hNewFlag,
      @NonNull ImageView h2hRecentsIcon, @NonNull TextView h2hState) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.groupContainer = groupContainer;
    this.h2hConversationChar = h2hConversationChar;
    this.h2hConversationColor = h2hConversationColor;
    this.h2hConversationIcon = h2hConversationIcon;
    this.h2hConversationImage = h2hConversationImage;
    this.h2hConversationName = h2hConversationName;
    this.h2hDate = h2hDate;
    this.h2hEventInfoIcon = h2hEventInfoIcon;
    this.h2hNewFlag = h2hNewFlag;
    this.h2hRecentsIcon = h2hRecentsIcon;
    this.h2hState = h2hState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is attached nowhere and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent shapes layout parameters and addView below attaches
    // when requested, so bind always gets the new root.
    View root = inflater.inflate(R.layout.item_recents_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentsDefaultBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first view missing in this
    // order.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The frameLayout lookup runs first, so a missing frameLayout is reported before a root that
      // is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout groupContainer = (ConstraintLayout) rootView;

      id = R.id.h2h_conversation_char;
      TextView h2hConversationChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hConversationChar == null) {
        break missingId;
      }

      id = R.id.h2h_conversation_color;
      CircleColorView h2hConversationColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hConversationColor == null) {
        break missingId;
      }

      id = R.id.h2h_conversation_icon;
      ImageView h2hConversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hConversationIcon == null) {
        break missingId;
      }

      id = R.id.h2h_conversation_image;
      CircleImageView h2hConversationImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hConversationImage == null) {
        break missingId;
      }

      id = R.id.h2h_conversation_name;
      TextView h2hConversationName = ViewBindings.findChildViewById(rootView, id);
      if (h2hConversationName == null) {
        break missingId;
      }

      id = R.id.h2h_date;
      TextView h2hDate = ViewBindings.findChildViewById(rootView, id);
      if (h2hDate == null) {
        break missingId;
      }

      id = R.id.h2h_event_info_icon;
      ImageView h2hEventInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hEventInfoIcon == null) {
        break missingId;
      }

      id = R.id.h2h_new_flag;
      ImageView h2hNewFlag = ViewBindings.findChildViewById(rootView, id);
      if (h2hNewFlag == null) {
        break missingId;
      }

      id = R.id.h2h_recents_icon;
      ImageView h2hRecentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hRecentsIcon == null) {
        break missingId;
      }

      id = R.id.h2h_state;
      TextView h2hState = ViewBindings.findChildViewById(rootView, id);
      if (h2hState == null) {
        break missingId;
      }

      return new ItemRecentsDefaultBinding((ConstraintLayout) rootView, frameLayout, groupContainer,
          h2hConversationChar, h2hConversationColor, h2hConversationIcon, h2hConversationImage,
          h2hConversationName, h2hDate, h2hEventInfoIcon, h2hNewFlag, h2hRecentsIcon, h2hState);
    }
    // Only reached through a break; the failing id's resource name is appended to the prefix from
    // StringTable entry 13229.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13229).concat(missingId));
  }
}
