/*
 * Gives typed access to the transfer_input_form_ueberweisung layout: its root LinearLayout, a
 * ScrollView and a LinearLayout for the buttons. The inflate overloads build the tree and pass it
 * to bind. bind checks both children one after the other and builds the holder, or throws an
 * exception naming the first child it could not locate.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputFormUeberweisungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private TransferInputFormUeberweisungBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull LinearLayout transferButtonLayout) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.transferButtonLayout = transferButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputFormUeberweisungBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived LayoutParams until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputFormUeberweisungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root that bind expects. A
    // null parent with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.transfer_input_form_ueberweisung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputFormUeberweisungBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // Only checked once ScrollView01 was found, so a layout lacking both children reports
      // ScrollView01.
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and this throws ClassCastException if the layout root
      // has another type.
      return new TransferInputFormUeberweisungBinding((LinearLayout) rootView, ScrollView01,
          transferButtonLayout);
    }
    // id is the last id tried, which is the one that returned null; its resource name completes
    // the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_14209 = StringTable.get(14209);
    throw new NullPointerException(StringTable_14209.concat(missingId));
  }
}
