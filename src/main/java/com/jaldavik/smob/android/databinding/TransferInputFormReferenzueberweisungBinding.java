/*
 * Gives typed access to the transfer_input_form_referenzueberweisung layout: its root
 * LinearLayout, a ScrollView and the LinearLayout holding the buttons. Both inflate overloads end
 * in bind. bind checks the two children in declaration order and either constructs the holder or
 * throws an exception that names the first child it did not find.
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

public final class TransferInputFormReferenzueberweisungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private TransferInputFormReferenzueberweisungBinding(@NonNull LinearLayout rootView,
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
  public static TransferInputFormReferenzueberweisungBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root carries no LayoutParams from a
    // container until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputFormReferenzueberweisungBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself, so the view handed to bind is always the
    // layout's root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.transfer_input_form_referenzueberweisung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputFormReferenzueberweisungBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // This lookup runs only once ScrollView01 was found, so a layout missing both children
      // reports ScrollView01.
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new TransferInputFormReferenzueberweisungBinding((LinearLayout) rootView, ScrollView01,
          transferButtonLayout);
    }
    // id still holds the failed lookup, and its resource name is appended to the StringTable text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_9641 = StringTable.get(9641);
    throw new NullPointerException(StringTable_9641.concat(missingId));
  }
}
