/*
 * Binds a LinearLayout autocomplete input made of a TextInputLayout, a
 * FramedMaterialAutoCompleteTextView, and an error row that holds an icon and a text view. inflate
 * creates the tree and calls bind. bind looks up each child by id in a fixed order and exposes the
 * root a second time as llRoot. It throws a NullPointerException naming the first child that
 * cannot be found, and a ClassCastException if a view with an expected id has the wrong type.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.FramedMaterialAutoCompleteTextView;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * This class is a ViewBinding of the nbf_autocomplete_text_input_field.xml
 */
public final class NbfAutocompleteTextInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llError;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * The editable field, expected to sit inside til.
   */
  @NonNull
  public final FramedMaterialAutoCompleteTextView tiet;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextView tvError;

  private NbfAutocompleteTextInputFieldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivError, @NonNull LinearLayout llError, @NonNull LinearLayout llRoot,
      @NonNull FramedMaterialAutoCompleteTextView tiet, @NonNull TextInputLayout til,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.llError = llError;
    this.llRoot = llRoot;
    this.tiet = tiet;
    this.til = til;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAutocompleteTextInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAutocompleteTextInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; it joins parent only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.nbf_autocomplete_text_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAutocompleteTextInputFieldBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a break reports the first missing child. Order:
    // iv_error, ll_error, tiet, til, tv_error.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      // This step needs no null check and leaves id unchanged, because the root was passed in and
      // cannot be missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tiet;
      // The cast requires the view with the tiet id to be a FramedMaterialAutoCompleteTextView;
      // any other type raises a ClassCastException.
      FramedMaterialAutoCompleteTextView tiet = (FramedMaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (tiet == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (til == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as llRoot.
      return new NbfAutocompleteTextInputFieldBinding((LinearLayout) rootView, ivError, llError,
          llRoot, tiet, til, tvError);
    }
    // For example, if only tv_error is absent, id is left at R.id.tv_error and its resource name
    // is added to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13868).concat(missingId));
  }
}
