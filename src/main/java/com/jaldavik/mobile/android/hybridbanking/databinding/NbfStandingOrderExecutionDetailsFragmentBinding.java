/*
 * Holds typed references to the views of the nbf_standing_order_execution_details_fragment layout:
 * a LinearLayout root holding a PrimaryButton and an NbfSummaryList. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves the two children in order and throws an
 * exception naming the first id it does not find. A binding is therefore never returned with a
 * null field.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfStandingOrderExecutionDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnToSummary;

  @NonNull
  public final NbfSummaryList llExecution;

  private NbfStandingOrderExecutionDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnToSummary, @NonNull NbfSummaryList llExecution) {
    this.rootView = rootView;
    this.btnToSummary = btnToSummary;
    this.llExecution = llExecution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStandingOrderExecutionDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStandingOrderExecutionDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Attaching is handled by
    // addView below, keeping bind's input the layout root.
    View root = inflater.inflate(R.layout.nbf_standing_order_execution_details_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStandingOrderExecutionDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id that failed. If btn_to_summary is
    // missing, ll_execution is never searched and the exception names btn_to_summary.
    missingId: {
      id = R.id.btn_to_summary;
      PrimaryButton btnToSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnToSummary == null) {
        break missingId;
      }

      id = R.id.ll_execution;
      // llExecution is typed as NbfSummaryList, so a view of another class under ll_execution
      // throws ClassCastException here instead of the missing-id exception.
      NbfSummaryList llExecution = ViewBindings.findChildViewById(rootView, id);
      if (llExecution == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root class throws
      // ClassCastException.
      return new NbfStandingOrderExecutionDetailsFragmentBinding((LinearLayout) rootView,
          btnToSummary, llExecution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the missing id's full resource name, which is appended to a message
    // from StringTable.
    throw new NullPointerException(StringTable.get(10007).concat(missingId));
  }
}
