/*
 * Wraps the choose_sparkasse layout, a LinearLayout holding a Button and a RecyclerView. bind
 * resolves the button first and then the list. The list uses the framework id android.R.id.list
 * rather than an app id. The first view bind cannot find is reported through a
 * NullPointerException carrying its resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class ChooseSparkasseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonbarBtn1;

  @NonNull
  public final RecyclerView list;

  private ChooseSparkasseBinding(@NonNull LinearLayout rootView, @NonNull Button buttonbarBtn1,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.buttonbarBtn1 = buttonbarBtn1;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseSparkasseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseSparkasseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_sparkasse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout's own root, not parent, because inflate was called with
    // attachToRoot false.
    return bind(root);
  }

  @NonNull
  public static ChooseSparkasseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonbar_btn1;
      Button buttonbarBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarBtn1 == null) {
        break missingId;
      }

      // android.R.id.list is a framework id, so the layout must declare the list as
      // @android:id/list; an app-level id named list would not match.
      id = android.R.id.list;
      // findChildViewById is generic, so a view at this id that is not a RecyclerView fails with a
      // ClassCastException when assigned.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ChooseSparkasseBinding((LinearLayout) rootView, buttonbarBtn1, list);
    }
    // For example, if buttonbar_btn1 exists but the list does not, id is android.R.id.list here
    // and the resource name is android:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2905).concat(missingId));
  }
}
