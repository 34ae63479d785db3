/*
 * Binds pictogram_quick_action_bar_item, whose icon and label are both TextViews. Unlike most
 * inflate methods here, inflate requires a parent: the layout's views go straight into it and bind
 * runs on parent, so getRoot returns the caller's container rather than a new view. bind looks up
 * quick_action_icon, then quick_action_label, and throws a NullPointerException naming the first
 * one missing.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class PictogramQuickActionBarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A TextView under the quick_action_icon id that QuickActionBarItemBinding reads as an
   * ImageView. Binding the other layout's views with this class fails with ClassCastException.
   */
  @NonNull
  public final TextView quickActionIcon;

  @NonNull
  public final TextView quickActionLabel;

  private PictogramQuickActionBarItemBinding(@NonNull final View rootView,
      @NonNull final TextView quickActionIcon, @NonNull final TextView quickActionLabel) {
    this.rootView = rootView;
    this.quickActionIcon = quickActionIcon;
    this.quickActionLabel = quickActionLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PictogramQuickActionBarItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // An explicit check, so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the views to it. The return value
    // is not needed because binding starts from parent itself.
    inflater.inflate(R.layout.pictogram_quick_action_bar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PictogramQuickActionBarItemBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.quick_action_icon;
      final TextView quickActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quick_action_label;
      final TextView quickActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickActionLabel == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View whose descendants carry both ids is
      // accepted.
      return new PictogramQuickActionBarItemBinding(rootView, quickActionIcon, quickActionLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever of the two lookups failed, and its resource name is appended to a message
    // from StringTable.
    throw new NullPointerException(StringTable.get(12039).concat(missingId));
  }
}
