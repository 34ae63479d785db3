/*
 * Binds the kea_step_1_content layout, rooted in a ScrollView, to five typed fields, including an
 * AutoCompleteTextView and a TextInputLayout. inflate creates the view tree and delegates to bind.
 * bind checks each child id in turn and throws a NullPointerException naming the first missing
 * one; otherwise it returns the binding built by the private constructor.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KeaStep1ContentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvKeaBlzHint;

  @NonNull
  public final TextView keaBLZ;

  @NonNull
  public final TextView keaHinweis;

  @NonNull
  public final LinearLayout keaSchritt1Linear;

  @NonNull
  public final TextInputLayout tilKeaBlzHint;

  private KeaStep1ContentBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvKeaBlzHint, @NonNull TextView keaBLZ,
      @NonNull TextView keaHinweis, @NonNull LinearLayout keaSchritt1Linear,
      @NonNull TextInputLayout tilKeaBlzHint) {
    this.rootView = rootView;
    this.actvKeaBlzHint = actvKeaBlzHint;
    this.keaBLZ = keaBLZ;
    this.keaHinweis = keaHinweis;
    this.keaSchritt1Linear = keaSchritt1Linear;
    this.tilKeaBlzHint = tilKeaBlzHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeaStep1ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given layout params from a container nor
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeaStep1ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. The root is added to the parent by
    // addView, and only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kea_step_1_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeaStep1ContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Each lookup first records its id, so a break out of this block carries the missing view's id
    // to the throw below.
    missingId: {
      id = R.id.actv_kea_blz_hint;
      AutoCompleteTextView actvKeaBlzHint = ViewBindings.findChildViewById(rootView, id);
      if (actvKeaBlzHint == null) {
        break missingId;
      }

      id = R.id.keaBLZ;
      TextView keaBLZ = ViewBindings.findChildViewById(rootView, id);
      if (keaBLZ == null) {
        break missingId;
      }

      id = R.id.keaHinweis;
      TextView keaHinweis = ViewBindings.findChildViewById(rootView, id);
      if (keaHinweis == null) {
        break missingId;
      }

      id = R.id.kea_schritt1_linear;
      LinearLayout keaSchritt1Linear = ViewBindings.findChildViewById(rootView, id);
      if (keaSchritt1Linear == null) {
        break missingId;
      }

      id = R.id.til_kea_blz_hint;
      TextInputLayout tilKeaBlzHint = ViewBindings.findChildViewById(rootView, id);
      if (tilKeaBlzHint == null) {
        break missingId;
      }

      // Reached only when all five views were found. A root that is not a ScrollView fails this
      // cast with a ClassCastException.
      return new KeaStep1ContentBinding((ScrollView) rootView, actvKeaBlzHint, keaBLZ, keaHinweis,
          keaSchritt1Linear, tilKeaBlzHint);
    }
    // For example, a missing til_kea_blz_hint produces a message ending in its full resource name,
    // id/til_kea_blz_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14016).concat(missingId));
  }
}
