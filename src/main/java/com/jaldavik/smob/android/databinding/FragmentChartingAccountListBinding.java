/*
 * Binds the fragment_charting_account_list layout: a RecyclerView and a LinearLayout under a
 * RelativeLayout root. inflate hands the new tree to bind, which finds both views by id and builds
 * the holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class FragmentChartingAccountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private FragmentChartingAccountListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView list, @NonNull LinearLayout transferButtonLayout) {
    this.rootView = rootView;
    this.list = list;
    this.transferButtonLayout = transferButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartingAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartingAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charting_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartingAccountListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The list uses the platform id android.R.id.list rather than an app id. The layout must
      // therefore declare it as @android:id/list, and a failure names it in the android package.
      id = android.R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.transferButtonLayout;
      // Searched from the root like the list, so the nesting of transferButtonLayout does not
      // matter as long as it is somewhere under rootView.
      LinearLayout transferButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // Casting to RelativeLayout here matches the return type of getRoot; a different root type
      // throws ClassCastException.
      return new FragmentChartingAccountListBinding((RelativeLayout) rootView, list,
          transferButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10210).concat(missingId));
  }
}
