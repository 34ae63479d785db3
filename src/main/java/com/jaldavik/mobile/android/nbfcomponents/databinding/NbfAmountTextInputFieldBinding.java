/*
 * Holds the amount input layout, whose root view is itself an AppCompatEditText, so etAmount and
 * rootView are the same object. The inflate overloads create that view and pass it to bind. bind
 * checks it for null and casts it, with no child lookups.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * This class is a ViewBinding of the nbf_amount_text_input_field.xml
 */
public final class NbfAmountTextInputFieldBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  /**
   * Identical to rootView, because the edit text is the whole layout.
   */
  @NonNull
  public final AppCompatEditText etAmount;

  private NbfAmountTextInputFieldBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText etAmount) {
    this.rootView = rootView;
    this.etAmount = etAmount;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAmountTextInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAmountTextInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the view is added to parent afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_amount_text_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAmountTextInputFieldBinding bind(@NonNull View rootView) {
    // A null view raises a NullPointerException with a StringTable message; a
    // non-AppCompatEditText root raises a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(12040));
    }

    AppCompatEditText etAmount = (AppCompatEditText) rootView;

    return new NbfAmountTextInputFieldBinding((AppCompatEditText) rootView, etAmount);
  }
}
