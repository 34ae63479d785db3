/*
 * Binds the R.layout.category_chooser layout, a LinearLayout root around a single
 * ExpandableListView with id categoryChooserList. Both inflate overloads finish in bind. bind
 * either returns a binding that holds that list or throws a NullPointerException naming the
 * missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CategoryChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching the root's children and their descendants, so it may sit at any depth below
   * the root but cannot be the root itself.
   */
  @NonNull
  public final ExpandableListView categoryChooserList;

  private CategoryChooserBinding(@NonNull final LinearLayout rootView,
      @NonNull final ExpandableListView categoryChooserList) {
    this.rootView = rootView;
    this.categoryChooserList = categoryChooserList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChooserBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets default layout params rather than ones
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChooserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.category_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChooserBinding bind(@NonNull final View rootView) {
    // With only one lookup, the error path always reports categoryChooserList.
    int id;
    missingId: {
      id = R.id.categoryChooserList;
      ExpandableListView categoryChooserList = ViewBindings.findChildViewById(rootView, id);
      if (categoryChooserList == null) {
        break missingId;
      }

      return new CategoryChooserBinding((LinearLayout) rootView, categoryChooserList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4644).concat(missingId));
  }
}
