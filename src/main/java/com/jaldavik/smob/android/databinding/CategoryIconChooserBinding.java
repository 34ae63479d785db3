/*
 * Binds the R.layout.category_icon_chooser layout, a LinearLayout root with one GridView,
 * categoryIconChooserGrid. inflate creates the tree and bind resolves the grid by id. bind returns
 * the binding or throws a NullPointerException whose message ends in the grid's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CategoryIconChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a GridView or a subclass; another view type under this id raises ClassCastException in
   * bind instead of taking the null path.
   */
  @NonNull
  public final GridView categoryIconChooserGrid;

  private CategoryIconChooserBinding(@NonNull final LinearLayout rootView,
      @NonNull final GridView categoryIconChooserGrid) {
    this.rootView = rootView;
    this.categoryIconChooserGrid = categoryIconChooserGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryIconChooserBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryIconChooserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by the addView call,
    // which needs a non-null parent.
    final View root = inflater.inflate(R.layout.category_icon_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryIconChooserBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.categoryIconChooserGrid;
      GridView categoryIconChooserGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconChooserGrid == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout fails here rather
      // than on the missing-id path.
      return new CategoryIconChooserBinding((LinearLayout) rootView, categoryIconChooserGrid);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15284).concat(missingId));
  }
}
