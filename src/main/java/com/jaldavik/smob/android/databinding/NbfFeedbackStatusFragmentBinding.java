/*
 * Binds the nbf_feedback_status_fragment layout: a ConstraintLayout root holding a PrimaryButton,
 * a LottieAnimationView, an NbfSummaryListComponent and a TextView. Inflation leads to bind, which
 * looks up the four views in order and constructs the binding only when all are present. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfFeedbackStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnAction;

  @NonNull
  public final LottieAnimationView lavSuccess;

  @NonNull
  public final NbfSummaryListComponent nslcSummary;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Reached only from bind, with four non-null views.
   */
  private NbfFeedbackStatusFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnAction, @NonNull LottieAnimationView lavSuccess,
      @NonNull NbfSummaryListComponent nslcSummary, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.lavSuccess = lavSuccess;
    this.nslcSummary = nslcSummary;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfFeedbackStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfFeedbackStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root joins parent only through addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.nbf_feedback_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfFeedbackStatusFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // R.id values are app-wide, so btn_action and nslc_summary are the same ids that
      // NbfFeedbackSummaryFragmentBinding looks up; the search is scoped to this root, so only
      // this layout's views are found.
      id = R.id.btn_action;
      // The generic result is cast to PrimaryButton on assignment, so a view with this id but
      // another type throws ClassCastException here instead of breaking out.
      PrimaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.lav_success;
      LottieAnimationView lavSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lavSuccess == null) {
        break missingId;
      }

      id = R.id.nslc_summary;
      NbfSummaryListComponent nslcSummary = ViewBindings.findChildViewById(rootView, id);
      if (nslcSummary == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NbfFeedbackStatusFragmentBinding((ConstraintLayout) rootView, btnAction,
          lavSuccess, nslcSummary, tvSuccess);
    }
    // id is the lookup that returned null; for example, if only lav_success is missing, the
    // message is StringTable entry 762 followed by lav_success's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(762).concat(missingId));
  }
}
