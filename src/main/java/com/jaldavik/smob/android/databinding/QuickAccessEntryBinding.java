/*
 * Binds the quick_access_entry layout: a ConstraintLayout root with three image views, two text
 * views and a FrameLayout. inflate builds the view tree and passes it to bind, which looks up the
 * six children by id one after another. The binding is created only if every lookup finds its
 * view; otherwise a NullPointerException names the first missing resource. All fields are final
 * and are set once in the private constructor, so a binding always refers to the views found when
 * bind ran.
 */
package com.jaldavik.smob.android.databinding;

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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class QuickAccessEntryBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view passed to bind, which must therefore be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView quickAccessBubble;

  @NonNull
  public final TextView quickAccessDescriptionTextView;

  /**
   * Typed as FrameLayout, so the view under quick_access_handle must be a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout quickAccessHandle;

  @NonNull
  public final TextView quickAccessHeadlineTextView;

  @NonNull
  public final ImageView quickAccessIcon;

  private QuickAccessEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull ImageView quickAccessBubble,
      @NonNull TextView quickAccessDescriptionTextView, @NonNull FrameLayout quickAccessHandle,
      @NonNull TextView quickAccessHeadlineTextView, @NonNull ImageView quickAccessIcon) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.quickAccessBubble = quickAccessBubble;
    this.quickAccessDescriptionTextView = quickAccessDescriptionTextView;
    this.quickAccessHandle = quickAccessHandle;
    this.quickAccessHeadlineTextView = quickAccessHeadlineTextView;
    this.quickAccessIcon = quickAccessIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAccessEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAccessEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the inflater returns this layout's root; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_access_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAccessEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id before searching. Example: if
    // quick_access_handle is absent, action_icon, quick_access_bubble and the description text are
    // found, the fourth step breaks out, and the message names quick_access_handle; the headline
    // and quick_access_icon are never searched.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.quick_access_bubble;
      ImageView quickAccessBubble = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessBubble == null) {
        break missingId;
      }

      id = R.id.quick_access_description_text_view;
      TextView quickAccessDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.quick_access_handle;
      FrameLayout quickAccessHandle = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessHandle == null) {
        break missingId;
      }

      id = R.id.quick_access_headline_text_view;
      TextView quickAccessHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.quick_access_icon;
      ImageView quickAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessIcon == null) {
        break missingId;
      }

      // Reached only with all six views found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new QuickAccessEntryBinding((ConstraintLayout) rootView, actionIcon, quickAccessBubble,
          quickAccessDescriptionTextView, quickAccessHandle, quickAccessHeadlineTextView,
          quickAccessIcon);
    }
    // Converts the missing id to its full resource name and appends it to text from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(18865).concat(missingId));
  }
}
