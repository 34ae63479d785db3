/*
 * Binds the search_filter layout to typed fields for a SearchInputField, two image views and the
 * LinearLayout root. Both inflate methods end in bind, which looks up the three children by id in
 * a fixed order and stops at the first missing one, so a returned binding never holds a null view.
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

import com.jaldavik.mobile.android.base.view.SearchInputField;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchInputField UmsatzFilter;

  @NonNull
  public final ImageView UmsatzFilterClose;

  @NonNull
  public final ImageView UmsatzFilterSprachsuche;

  @NonNull
  public final LinearLayout filterLayout;

  private SearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull SearchInputField UmsatzFilter, @NonNull ImageView UmsatzFilterClose,
      @NonNull ImageView UmsatzFilterSprachsuche, @NonNull LinearLayout filterLayout) {
    this.rootView = rootView;
    this.UmsatzFilter = UmsatzFilter;
    this.UmsatzFilterClose = UmsatzFilterClose;
    this.UmsatzFilterSprachsuche = UmsatzFilterSprachsuche;
    this.filterLayout = filterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching to parent is done below.
    View root = inflater.inflate(R.layout.search_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.UmsatzFilter;
      SearchInputField UmsatzFilter = ViewBindings.findChildViewById(rootView, id);
      if (UmsatzFilter == null) {
        break missingId;
      }

      id = R.id.UmsatzFilterClose;
      ImageView UmsatzFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (UmsatzFilterClose == null) {
        break missingId;
      }

      id = R.id.UmsatzFilterSprachsuche;
      ImageView UmsatzFilterSprachsuche = ViewBindings.findChildViewById(rootView, id);
      if (UmsatzFilterSprachsuche == null) {
        break missingId;
      }

      // filterLayout is the root view itself, not a child, so no lookup guards it; the cast runs
      // only after all three children are found.
      LinearLayout filterLayout = (LinearLayout) rootView;

      return new SearchFilterBinding((LinearLayout) rootView, UmsatzFilter, UmsatzFilterClose,
          UmsatzFilterSprachsuche, filterLayout);
    }
    // id names the lookup that broke out: if UmsatzFilterClose is missing, UmsatzFilterSprachsuche
    // is never searched and the message ends with UmsatzFilterClose's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15505).concat(missingId));
  }
}
