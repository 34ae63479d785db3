/*
 * Wraps the mail layout. inflate builds the view tree from R.layout.nbf_mail_fragment and passes
 * its root to bind. bind looks up the next button, the mail input field and the description text
 * by id, then stores them in final fields. Callers reach these views through the public fields and
 * reach the ScrollView root through getRoot. If a view is missing, bind stops with a
 * NullPointerException that names that view's resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfMailFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final NbfTextInputField ntifMailInputField;

  @NonNull
  public final TextView tvMailDescription;

  private NbfMailFragmentBinding(@NonNull ScrollView rootView, @NonNull PrimaryButton btnNext,
      @NonNull NbfTextInputField ntifMailInputField, @NonNull TextView tvMailDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ntifMailInputField = ntifMailInputField;
    this.tvMailDescription = tvMailDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, and inflate still returns this layout's own root. The add happens
    // next, only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.nbf_mail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ntif_mail_input_field;
      NbfTextInputField ntifMailInputField = ViewBindings.findChildViewById(rootView, id);
      if (ntifMailInputField == null) {
        break missingId;
      }

      id = R.id.tv_mail_description;
      TextView tvMailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMailDescription == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new NbfMailFragmentBinding((ScrollView) rootView, btnNext, ntifMailInputField,
          tvMailDescription);
    }
    // id still holds the last id tried. If btn_next was found but the input field was not, the
    // message names ntif_mail_input_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12629).concat(missingId));
  }
}
