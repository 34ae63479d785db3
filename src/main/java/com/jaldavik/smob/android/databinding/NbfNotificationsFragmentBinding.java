/*
 * Binds the notifications screen, a ScrollView root whose field names pair up into notepad and
 * postbox sets: a ConstraintLayout, a MaterialCardView, an icon, a next image, a title and an
 * unread-items badge view, plus one section LinearLayout. inflate builds the tree from its layout
 * and passes the root to bind. bind looks up all thirteen children by id in alphabetical order of
 * their field names and hands them to the private constructor. The binding only holds these
 * references and keeps no other state.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfNotificationsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; all thirteen child fields are found beneath it by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clNotepad;

  @NonNull
  public final ConstraintLayout clPostbox;

  @NonNull
  public final ImageView ivNotepadIcon;

  @NonNull
  public final ImageView ivNotepadNext;

  @NonNull
  public final ImageView ivPostboxIcon;

  @NonNull
  public final ImageView ivPostboxNext;

  @NonNull
  public final LinearLayout llNotificationsSection;

  @NonNull
  public final MaterialCardView mcvNotificationsItemNotepad;

  @NonNull
  public final MaterialCardView mcvNotificationsItemPostbox;

  /**
   * The two badges are typed plain View, so only View methods such as visibility changes apply
   * without a cast.
   */
  @NonNull
  public final View notepadUnreadItemsBadge;

  @NonNull
  public final View postboxUnreadItemsBadge;

  @NonNull
  public final TextView tvNotepadTitle;

  @NonNull
  public final TextView tvPostboxTitle;

  /**
   * Parameters follow the same order as bind's lookups and the fields. Swapping two arguments of
   * equal type, such as the two ConstraintLayouts or the four ImageViews, would still compile but
   * would bind the wrong view.
   */
  private NbfNotificationsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clNotepad, @NonNull ConstraintLayout clPostbox,
      @NonNull ImageView ivNotepadIcon, @NonNull ImageView ivNotepadNext,
      @NonNull ImageView ivPostboxIcon, @NonNull ImageView ivPostboxNext,
      @NonNull LinearLayout llNotificationsSection,
      @NonNull MaterialCardView mcvNotificationsItemNotepad,
      @NonNull MaterialCardView mcvNotificationsItemPostbox,
      @NonNull View notepadUnreadItemsBadge, @NonNull View postboxUnreadItemsBadge,
      @NonNull TextView tvNotepadTitle, @NonNull TextView tvPostboxTitle) {
    this.rootView = rootView;
    this.clNotepad = clNotepad;
    this.clPostbox = clPostbox;
    this.ivNotepadIcon = ivNotepadIcon;
    this.ivNotepadNext = ivNotepadNext;
    this.ivPostboxIcon = ivPostboxIcon;
    this.ivPostboxNext = ivPostboxNext;
    this.llNotificationsSection = llNotificationsSection;
    this.mcvNotificationsItemNotepad = mcvNotificationsItemNotepad;
    this.mcvNotificationsItemPostbox = mcvNotificationsItemPostbox;
    this.notepadUnreadItemsBadge = notepadUnreadItemsBadge;
    this.postboxUnreadItemsBadge = postboxUnreadItemsBadge;
    this.tvNotepadTitle = tvNotepadTitle;
    this.tvPostboxTitle = tvPostboxTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the ScrollView comes back detached, with no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView rather than parent; the optional
    // add follows.
    View root = inflater.inflate(R.layout.nbf_notifications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in field-name order. The first null breaks out, so later ids are never
      // searched.
      id = R.id.cl_notepad;
      // The lookup is generic, so assigning its result casts it. A view with the right id but a
      // class other than ConstraintLayout, ImageView or MaterialCardView throws ClassCastException
      // rather than reaching the break.
      ConstraintLayout clNotepad = ViewBindings.findChildViewById(rootView, id);
      if (clNotepad == null) {
        break missingId;
      }

      id = R.id.cl_postbox;
      ConstraintLayout clPostbox = ViewBindings.findChildViewById(rootView, id);
      if (clPostbox == null) {
        break missingId;
      }

      id = R.id.iv_notepad_icon;
      ImageView ivNotepadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotepadIcon == null) {
        break missingId;
      }

      id = R.id.iv_notepad_next;
      ImageView ivNotepadNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNotepadNext == null) {
        break missingId;
      }

      id = R.id.iv_postbox_icon;
      ImageView ivPostboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPostboxIcon == null) {
        break missingId;
      }

      id = R.id.iv_postbox_next;
      ImageView ivPostboxNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPostboxNext == null) {
        break missingId;
      }

      id = R.id.ll_notifications_section;
      LinearLayout llNotificationsSection = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationsSection == null) {
        break missingId;
      }

      id = R.id.mcv_notifications_item_notepad;
      MaterialCardView mcvNotificationsItemNotepad = ViewBindings.findChildViewById(rootView, id);
      if (mcvNotificationsItemNotepad == null) {
        break missingId;
      }

      id = R.id.mcv_notifications_item_postbox;
      MaterialCardView mcvNotificationsItemPostbox = ViewBindings.findChildViewById(rootView, id);
      if (mcvNotificationsItemPostbox == null) {
        break missingId;
      }

      id = R.id.notepad_unread_items_badge;
      // Any view class with this id satisfies the View type, so the badge's concrete widget in the
      // layout can change without touching this class.
      View notepadUnreadItemsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notepadUnreadItemsBadge == null) {
        break missingId;
      }

      id = R.id.postbox_unread_items_badge;
      View postboxUnreadItemsBadge = ViewBindings.findChildViewById(rootView, id);
      if (postboxUnreadItemsBadge == null) {
        break missingId;
      }

      id = R.id.tv_notepad_title;
      TextView tvNotepadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotepadTitle == null) {
        break missingId;
      }

      id = R.id.tv_postbox_title;
      TextView tvPostboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostboxTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; a different root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new NbfNotificationsFragmentBinding((ScrollView) rootView, clNotepad, clPostbox,
          ivNotepadIcon, ivNotepadNext, ivPostboxIcon, ivPostboxNext, llNotificationsSection,
          mcvNotificationsItemNotepad, mcvNotificationsItemPostbox, notepadUnreadItemsBadge,
          postboxUnreadItemsBadge, tvNotepadTitle, tvPostboxTitle);
    }
    // Example: if everything through mcv_notifications_item_postbox is found but
    // notepad_unread_items_badge is not, id holds that badge's id, and its resource name is
    // appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9997).concat(missingId));
  }
}
