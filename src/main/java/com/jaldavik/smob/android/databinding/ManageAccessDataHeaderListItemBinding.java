/*
 * Wraps the manage_access_data_header_list_item layout, whose root is a single TextView exposed
 * both as the root and as tvManageAccountHeader, so bind performs no child lookups.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ManageAccessDataHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object as rootView.
   */
  @NonNull
  public final TextView tvManageAccountHeader;

  private ManageAccessDataHeaderListItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvManageAccountHeader) {
    this.rootView = rootView;
    this.tvManageAccountHeader = tvManageAccountHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccessDataHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with addView
   * after inflation.
   */
  @NonNull
  public static ManageAccessDataHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_access_data_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccessDataHeaderListItemBinding bind(@NonNull View rootView) {
    // This is the only failure check. It throws with a fixed string-table message, since there is
    // no child id to report.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(1953));
    }

    // A root that is not a TextView throws ClassCastException.
    return new ManageAccessDataHeaderListItemBinding((TextView) rootView, (TextView) rootView);
  }
}
