/*
 * Binds the nbf_feedback_summary_fragment layout: a ScrollView root with a PrimaryButton and an
 * NbfSummaryListComponent. The inflate overloads lead to bind, which finds both views below the
 * root and builds the binding only when both exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfFeedbackSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnAction;

  @NonNull
  public final NbfSummaryListComponent nslcSummary;

  /**
   * Reachable only through bind, so both view arguments are non-null.
   */
  private NbfFeedbackSummaryFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnAction, @NonNull NbfSummaryListComponent nslcSummary) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.nslcSummary = nslcSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfFeedbackSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfFeedbackSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching; attachToParent below decides whether addView
    // runs, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_feedback_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfFeedbackSummaryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // btn_action is checked first, so if both views are missing the message names btn_action and
      // nslc_summary is never looked up.
      id = R.id.btn_action;
      PrimaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.nslc_summary;
      NbfSummaryListComponent nslcSummary = ViewBindings.findChildViewById(rootView, id);
      if (nslcSummary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new NbfFeedbackSummaryFragmentBinding((ScrollView) rootView, btnAction, nslcSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringTable entry 9553 followed by the package:type/entry name of the failed
    // id.
    throw new NullPointerException(StringTable.get(9553).concat(missingId));
  }
}
