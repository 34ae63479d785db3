/*
 * Binds the feedback layout, whose root is a ScrollView, to a next button and a text input area
 * held as final fields. Inflating hands the new root to bind. bind looks up both children by id in
 * order and throws with the first missing id's resource name if either is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputArea;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfGeneralFeedbackFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final NbfTextInputArea ntiaFeedbackInputArea;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private NbfGeneralFeedbackFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnNext, @NonNull NbfTextInputArea ntiaFeedbackInputArea) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ntiaFeedbackInputArea = ntiaFeedbackInputArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfGeneralFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfGeneralFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; attaching happens in the next
    // step. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.nbf_general_feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfGeneralFeedbackFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The button is checked before the input area, so if both are missing the error names
    // btn_next.
    missingId: {
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ntia_feedback_input_area;
      NbfTextInputArea ntiaFeedbackInputArea = ViewBindings.findChildViewById(rootView, id);
      if (ntiaFeedbackInputArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ScrollView.
      return new NbfGeneralFeedbackFragmentBinding((ScrollView) rootView, btnNext,
          ntiaFeedbackInputArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12390).concat(missingId));
  }
}
