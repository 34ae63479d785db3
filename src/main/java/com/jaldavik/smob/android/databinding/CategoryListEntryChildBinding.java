/*
 * Binds the category_list_entry_child layout: either inflate overload creates the view tree and
 * passes it to bind, which looks up the icon and title children once and returns them as final
 * fields, or throws naming the first one that is missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CategoryListEntryChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryListEntryCategoryIcon;

  @NonNull
  public final TextView categoryListEntryChildTitle;

  private CategoryListEntryChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryListEntryCategoryIcon,
      @NonNull TextView categoryListEntryChildTitle) {
    this.rootView = rootView;
    this.categoryListEntryCategoryIcon = categoryListEntryCategoryIcon;
    this.categoryListEntryChildTitle = categoryListEntryChildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListEntryChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListEntryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.category_list_entry_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListEntryChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first absent child in this order.
    missingId: {
      id = R.id.categoryListEntryCategoryIcon;
      ImageView categoryListEntryCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryListEntryCategoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryListEntryChildTitle;
      TextView categoryListEntryChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryListEntryChildTitle == null) {
        break missingId;
      }

      return new CategoryListEntryChildBinding((LinearLayout) rootView,
          categoryListEntryCategoryIcon, categoryListEntryChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string-table entry at this index followed by the resource name of the
    // missing id.
    throw new NullPointerException(StringTable.get(4707).concat(missingId));
  }
}
