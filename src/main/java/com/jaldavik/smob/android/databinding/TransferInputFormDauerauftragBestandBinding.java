/*
 * Gives typed access to the transfer_input_form_dauerauftrag_bestand layout: its root
 * LinearLayout, a ScrollView and the LinearLayout that holds the buttons. The inflate overloads
 * create the tree and route it through bind. bind looks up both children in field order, casts the
 * root and builds the holder, or throws an exception naming the first child it could not find.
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

public final class TransferInputFormDauerauftragBestandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private TransferInputFormDauerauftragBestandBinding(@NonNull LinearLayout rootView,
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
  public static TransferInputFormDauerauftragBestandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams until a caller adds it to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputFormDauerauftragBestandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the view passed to bind.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_form_dauerauftrag_bestand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputFormDauerauftragBestandBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // This lookup is reached only when ScrollView01 exists, so if both children are absent the
      // error names ScrollView01.
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TransferInputFormDauerauftragBestandBinding((LinearLayout) rootView, ScrollView01,
          transferButtonLayout);
    }
    // id is the resource that failed to resolve, and its name is appended to the StringTable text
    // as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_16457 = StringTable.get(16457);
    throw new NullPointerException(StringTable_16457.concat(missingId));
  }
}
