/*
 * Binds the R.layout.category_icon_chooser_entry layout, a LinearLayout root with a single
 * ImageView, categoryIconChooserEntryIcon. The one-argument inflate creates a detached entry,
 * while the three-argument form can attach it to a parent. Both hand the view to bind, which finds
 * the icon by id and throws a NullPointerException with its resource name when it is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CategoryIconChooserEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants and never the root itself, so the icon cannot be the
   * layout's top-level view.
   */
  @NonNull
  public final ImageView categoryIconChooserEntryIcon;

  private CategoryIconChooserEntryBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView categoryIconChooserEntryIcon) {
    this.rootView = rootView;
    this.categoryIconChooserEntryIcon = categoryIconChooserEntryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryIconChooserEntryBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as passing a null parent and no attach, so the entry gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryIconChooserEntryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.category_icon_chooser_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryIconChooserEntryBinding bind(@NonNull final View rootView) {
    int id;
    // Only one lookup happens in this block, so the break path can only report
    // categoryIconChooserEntryIcon.
    missingId: {
      id = R.id.categoryIconChooserEntryIcon;
      ImageView categoryIconChooserEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconChooserEntryIcon == null) {
        break missingId;
      }

      return new CategoryIconChooserEntryBinding((LinearLayout) rootView,
          categoryIconChooserEntryIcon);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2258).concat(missingId));
  }
}
