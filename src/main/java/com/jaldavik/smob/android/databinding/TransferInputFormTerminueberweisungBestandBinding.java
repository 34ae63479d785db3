/*
 * Gives typed access to the transfer_input_form_terminueberweisung_bestand layout: the root
 * LinearLayout, a ScrollView and the LinearLayout that holds the buttons. Each inflate overload
 * hands the new tree to bind. bind resolves the children in order and returns a holder with all
 * three views, or throws an exception naming the first child id that resolved to null.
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

public final class TransferInputFormTerminueberweisungBestandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout transferButtonLayout;

  private TransferInputFormTerminueberweisungBestandBinding(@NonNull LinearLayout rootView,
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
  public static TransferInputFormTerminueberweisungBestandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputFormTerminueberweisungBestandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind, and attaching is
    // done by the addView call below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.transfer_input_form_terminueberweisung_bestand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputFormTerminueberweisungBestandBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // Reached only after ScrollView01 was found, so when both children are absent the error
      // names ScrollView01 rather than this one.
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout, or this cast throws ClassCastException.
      return new TransferInputFormTerminueberweisungBestandBinding((LinearLayout) rootView,
          ScrollView01, transferButtonLayout);
    }
    // The exception text is the StringTable entry followed by the resource name of the id whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_4056 = StringTable.get(4056);
    throw new NullPointerException(StringTable_4056.concat(missingId));
  }
}
