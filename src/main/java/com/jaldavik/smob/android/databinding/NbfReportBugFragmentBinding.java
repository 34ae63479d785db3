/*
 * Binds the nbf_report_bug_fragment layout: a ScrollView root containing a TertiaryButton, a
 * PrimaryButton btnNext and an NbfTextInputArea for feedback input. Each inflate overload inflates
 * the layout and hands the root to bind, which looks each child up once and builds the binding.
 * bind may also be called directly with a root inflated elsewhere, as long as that root is a
 * ScrollView.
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
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfReportBugFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TertiaryButton btnImportantComponents;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final NbfTextInputArea feedbackInputArea;

  private NbfReportBugFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TertiaryButton btnImportantComponents, @NonNull PrimaryButton btnNext,
      @NonNull NbfTextInputArea feedbackInputArea) {
    this.rootView = rootView;
    this.btnImportantComponents = btnImportantComponents;
    this.btnNext = btnNext;
    this.feedbackInputArea = feedbackInputArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfReportBugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfReportBugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_report_bug_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfReportBugFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_important_components;
      TertiaryButton btnImportantComponents = ViewBindings.findChildViewById(rootView, id);
      if (btnImportantComponents == null) {
        break missingId;
      }

      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.feedback_input_area;
      NbfTextInputArea feedbackInputArea = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputArea == null) {
        break missingId;
      }

      return new NbfReportBugFragmentBinding((ScrollView) rootView, btnImportantComponents,
          btnNext, feedbackInputArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17594).concat(missingId));
  }
}
