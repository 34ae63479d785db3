/*
 * Binds the category_list_entry_parent layout, which carries a second, indicator icon beside the
 * category icon and the title. The inflate overloads create the view tree and hand it to bind.
 * bind requires all three children and either wraps them in final fields or throws with the name
 * of the first missing id.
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

public final class CategoryListEntryParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryListEntryCategoryIcon;

  /**
   * This icon is looked up separately from categoryListEntryCategoryIcon. Both are required, so a
   * layout lacking either one cannot be bound.
   */
  @NonNull
  public final ImageView categoryListEntryParentIndicatorIcon;

  @NonNull
  public final TextView categoryListEntryParentTitle;

  private CategoryListEntryParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryListEntryCategoryIcon,
      @NonNull ImageView categoryListEntryParentIndicatorIcon,
      @NonNull TextView categoryListEntryParentTitle) {
    this.rootView = rootView;
    this.categoryListEntryCategoryIcon = categoryListEntryCategoryIcon;
    this.categoryListEntryParentIndicatorIcon = categoryListEntryParentIndicatorIcon;
    this.categoryListEntryParentTitle = categoryListEntryParentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListEntryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListEntryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only contributes layout
    // parameters. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.category_list_entry_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListEntryParentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, indicator, title, and id is assigned before each one. For example, if the
    // indicator and the title are both absent, the error names the indicator.
    missingId: {
      id = R.id.categoryListEntryCategoryIcon;
      ImageView categoryListEntryCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryListEntryCategoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryListEntryParentIndicatorIcon;
      ImageView categoryListEntryParentIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryListEntryParentIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.categoryListEntryParentTitle;
      TextView categoryListEntryParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryListEntryParentTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root throws
      // ClassCastException instead.
      return new CategoryListEntryParentBinding((LinearLayout) rootView,
          categoryListEntryCategoryIcon, categoryListEntryParentIndicatorIcon,
          categoryListEntryParentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's resource name is appended to the string-table entry at this index.
    throw new NullPointerException(StringTable.get(12523).concat(missingId));
  }
}
