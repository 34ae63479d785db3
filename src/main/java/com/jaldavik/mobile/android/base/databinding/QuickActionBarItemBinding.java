/*
 * Binds quick_action_bar_item, with an ImageView icon and a TextView label. inflate needs a
 * non-null parent: the layout's views are inflated straight into it and bind runs on parent, so
 * getRoot returns that container rather than a newly created view. bind resolves the icon, then
 * the label, and throws a NullPointerException naming the first missing id.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class QuickActionBarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * An ImageView here, while PictogramQuickActionBarItemBinding reads the same id as a TextView. A
   * layout of the other kind fails in bind with ClassCastException.
   */
  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final TextView quickActionLabel;

  private QuickActionBarItemBinding(@NonNull final View rootView,
      @NonNull final ImageView quickActionIcon, @NonNull final TextView quickActionLabel) {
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
  public static QuickActionBarItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. Binding then searches parent, so
    // the returned view is not needed.
    inflater.inflate(R.layout.quick_action_bar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static QuickActionBarItemBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.quick_action_icon;
      final ImageView quickActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quick_action_label;
      final TextView quickActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickActionLabel == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail at this point.
      return new QuickActionBarItemBinding(rootView, quickActionIcon, quickActionLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The failed id's full resource name is appended to a message fetched from StringTable.
    throw new NullPointerException(StringTable.get(15224).concat(missingId));
  }
}
