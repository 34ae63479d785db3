/*
 * Wraps the enter-mobile-number fragment layout, whose root is a ScrollView rather than a
 * ConstraintLayout. It exposes a continue button, a page indicator, a text input field and two
 * text views. The inflate overloads expand the layout, attach it to a parent when asked, and pass
 * the root to bind. bind checks the five ids in field order and builds the holder only when every
 * one resolves; the first id that resolves to nothing is reported in a NullPointerException.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfPageIndicator;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;

import app.strings.StringTable;

public final class EpiEnterMobileNumberFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnEnterMobileNumberContinue;

  /**
   * Uses the same id name as the page indicator in EpiSelectedSenderFragmentBinding. Each lookup
   * is scoped to its own root, so the two do not clash.
   */
  @NonNull
  public final NbfPageIndicator nbiEpiProgress;

  @NonNull
  public final NbfTextInputField ntifMobileNumberInput;

  @NonNull
  public final TextView tvEpiEnterMobileInfo;

  @NonNull
  public final TextView tvEpiEnterMobileTitle;

  private EpiEnterMobileNumberFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnEnterMobileNumberContinue,
      @NonNull NbfPageIndicator nbiEpiProgress,
      @NonNull NbfTextInputField ntifMobileNumberInput,
      @NonNull TextView tvEpiEnterMobileInfo,
      @NonNull TextView tvEpiEnterMobileTitle) {
    this.rootView = rootView;
    this.btnEnterMobileNumberContinue = btnEnterMobileNumberContinue;
    this.nbiEpiProgress = nbiEpiProgress;
    this.ntifMobileNumberInput = ntifMobileNumberInput;
    this.tvEpiEnterMobileInfo = tvEpiEnterMobileInfo;
    this.tvEpiEnterMobileTitle = tvEpiEnterMobileTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiEnterMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiEnterMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root layout params that match the parent;
    // the attach itself happens in the next step.
    View root = inflater.inflate(R.layout.epi_enter_mobile_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiEnterMobileNumberFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Checks follow field order. With the input field and the title both missing, id ends at
      // ntif_mobile_number_input when the break happens, so that name is reported.
      id = R.id.btn_enter_mobile_number_continue;
      MaterialButton btnEnterMobileNumberContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterMobileNumberContinue == null) {
        break missingId;
      }

      id = R.id.nbi_epi_progress;
      NbfPageIndicator nbiEpiProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbiEpiProgress == null) {
        break missingId;
      }

      id = R.id.ntif_mobile_number_input;
      NbfTextInputField ntifMobileNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (ntifMobileNumberInput == null) {
        break missingId;
      }

      id = R.id.tv_epi_enter_mobile_info;
      TextView tvEpiEnterMobileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpiEnterMobileInfo == null) {
        break missingId;
      }

      id = R.id.tv_epi_enter_mobile_title;
      TextView tvEpiEnterMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpiEnterMobileTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView; a root of any other type throws
      // ClassCastException after all five lookups succeed.
      return new EpiEnterMobileNumberFragmentBinding((ScrollView) rootView,
          btnEnterMobileNumberContinue, nbiEpiProgress, ntifMobileNumberInput, tvEpiEnterMobileInfo,
          tvEpiEnterMobileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15054).concat(missingId));
  }
}
