/*
 * Gives typed access to the transfer_input_form_dauerauftrag layout: the root LinearLayout, a
 * ScrollView and a LinearLayout for the buttons. Inflation always goes through bind. bind resolves
 * the two children one after the other and returns the holder only if both are present; otherwise
 * it throws an exception naming the first missing one.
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

public final class TransferInputFormDauerauftragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private TransferInputFormDauerauftragBinding(@NonNull LinearLayout rootView,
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
  public static TransferInputFormDauerauftragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root has no parent-derived LayoutParams until it is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputFormDauerauftragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root, not the parent. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_form_dauerauftrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputFormDauerauftragBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // Checked only after ScrollView01 was found; with both children missing, the reported id is
      // ScrollView01.
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new TransferInputFormDauerauftragBinding((LinearLayout) rootView, ScrollView01,
          transferButtonLayout);
    }
    // The message joins the StringTable text with the resource name of the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_10493 = StringTable.get(10493);
    throw new NullPointerException(StringTable_10493.concat(missingId));
  }
}
