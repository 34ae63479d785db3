/*
 * Binds the gex_confirm_password_fragment layout: a TextInputLayout, a TextInputEditText, a
 * MaterialButton and two text views under a ConstraintLayout root. inflate builds the tree and
 * always ends in bind, which looks up five ids in order and builds the holder only when every one
 * resolves. The layout and its edit text are bound as separate fields, so callers can reach the
 * edit text directly. A missing view makes bind throw a NullPointerException naming its resource
 * id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class GexConfirmPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final MaterialButton mbtnConfirm;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextView titleLabelConfirm;

  @NonNull
  public final TextView tvPasswordImportanceHint;

  private GexConfirmPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull MaterialButton mbtnConfirm,
      @NonNull TextInputEditText passwordEdit, @NonNull TextView titleLabelConfirm,
      @NonNull TextView tvPasswordImportanceHint) {
    this.rootView = rootView;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.mbtnConfirm = mbtnConfirm;
    this.passwordEdit = passwordEdit;
    this.titleLabelConfirm = titleLabelConfirm;
    this.tvPasswordImportanceHint = tvPasswordImportanceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexConfirmPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexConfirmPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which bind needs. Attaching, if asked for, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gex_confirm_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexConfirmPasswordFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_password_layout;
      // findChildViewById searches the descendants of rootView, so the TextInputLayout is found
      // wherever it sits under the root.
      TextInputLayout confirmPasswordLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.mbtn_confirm;
      MaterialButton mbtnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbtnConfirm == null) {
        break missingId;
      }

      id = R.id.password_edit;
      // The edit text is looked up by its own id under rootView. Whether it sits inside
      // confirmPasswordLayout is not checked here.
      TextInputEditText passwordEdit =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.title_label_confirm;
      TextView titleLabelConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabelConfirm == null) {
        break missingId;
      }

      id = R.id.tv_password_importance_hint;
      TextView tvPasswordImportanceHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordImportanceHint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the return type of getRoot and fails with
      // ClassCastException if the layout root is another type.
      return new GexConfirmPasswordFragmentBinding((ConstraintLayout) rootView,
          confirmPasswordLayout, mbtnConfirm, passwordEdit, titleLabelConfirm,
          tvPasswordImportanceHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only via a break, with id left at the lookup that returned null.
    throw new NullPointerException(StringTable.get(4923).concat(missingId));
  }
}
