/*
 * Holds typed references to the views of the nbf_refund_debit_mka_status_fragment layout: a
 * LinearLayout root with primary and secondary buttons, an NbfSummaryListComponent, two TextViews
 * and a ViewFlipper. The inflate overloads build the tree from that layout and hand its root to
 * bind. bind resolves the six children in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws an exception naming the first id it could not find. The
 * fields are final, so a binding always points at the views found during its single bind call.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfRefundDebitMkaStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPrimaryAction;

  @NonNull
  public final SecondaryButton btnSecondaryAction;

  @NonNull
  public final NbfSummaryListComponent nslcRefundSummary;

  @NonNull
  public final TextView tvMoreInformation;

  @NonNull
  public final TextView tvRefundStatusText;

  @NonNull
  public final ViewFlipper vfRefundStatus;

  private NbfRefundDebitMkaStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPrimaryAction, @NonNull SecondaryButton btnSecondaryAction,
      @NonNull NbfSummaryListComponent nslcRefundSummary, @NonNull TextView tvMoreInformation,
      @NonNull TextView tvRefundStatusText, @NonNull ViewFlipper vfRefundStatus) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.nslcRefundSummary = nslcRefundSummary;
    this.tvMoreInformation = tvMoreInformation;
    this.tvRefundStatusText = tvRefundStatusText;
    this.vfRefundStatus = vfRefundStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfRefundDebitMkaStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is not attached, and the inflater has no parent from
    // which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfRefundDebitMkaStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root; attaching happens
    // separately below. This ensures bind always gets the layout root and never the parent.
    View root = inflater.inflate(R.layout.nbf_refund_debit_mka_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfRefundDebitMkaStatusFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the six lookups into a chain of early exits that all reach the same
    // throw. For example, suppose both buttons and the summary are found but tv_more_information
    // is not. The break happens with id equal to R.id.tv_more_information, and
    // tv_refund_status_text and vf_refund_status are never searched.
    missingId: {
      id = R.id.btn_primary_action;
      PrimaryButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      SecondaryButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.nslc_refund_summary;
      NbfSummaryListComponent nslcRefundSummary = ViewBindings.findChildViewById(rootView, id);
      if (nslcRefundSummary == null) {
        break missingId;
      }

      id = R.id.tv_more_information;
      TextView tvMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInformation == null) {
        break missingId;
      }

      id = R.id.tv_refund_status_text;
      TextView tvRefundStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatusText == null) {
        break missingId;
      }

      id = R.id.vf_refund_status;
      // A view under vf_refund_status that is not a ViewFlipper fails with ClassCastException
      // here, not with the missing-id exception.
      ViewFlipper vfRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (vfRefundStatus == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root is a LinearLayout; a different root class
      // fails here after all six lookups have succeeded.
      return new NbfRefundDebitMkaStatusFragmentBinding((LinearLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, nslcRefundSummary, tvMoreInformation, tvRefundStatusText,
          vfRefundStatus);
    }
    // id at this point is the first id, in lookup order, that was not found. Its resource name is
    // appended to a message from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10341).concat(missingId));
  }
}
