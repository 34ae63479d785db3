/*
 * Holds typed references to the views of the nbf_refund_debit_mka_fragment layout, so callers can
 * reach them without repeated lookups. The layout has a ScrollView root containing a
 * PrimaryButton, an NbfSummaryListComponent and a TextView. Both inflate overloads build the view
 * tree and pass its root to bind, which is the only place the private constructor is called. bind
 * fetches each child by id in a fixed order and stops at the first one it cannot find, naming that
 * id in the exception it throws.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfRefundDebitMkaFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnRefundDebit;

  @NonNull
  public final NbfSummaryListComponent nslcRefundSummary;

  @NonNull
  public final TextView tvRefundDebitInfo;

  private NbfRefundDebitMkaFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnRefundDebit, @NonNull NbfSummaryListComponent nslcRefundSummary,
      @NonNull TextView tvRefundDebitInfo) {
    this.rootView = rootView;
    this.btnRefundDebit = btnRefundDebit;
    this.nslcRefundSummary = nslcRefundSummary;
    this.tvRefundDebitInfo = tvRefundDebitInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfRefundDebitMkaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is attached nowhere;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfRefundDebitMkaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below. With
    // attachToRoot true the inflater would return the parent, not the layout root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.nbf_refund_debit_mka_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfRefundDebitMkaFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the same throw code while id still holds the id just tried. If
    // both the button and the summary were absent, only btn_refund_debit would be reported,
    // because it is checked first.
    missingId: {
      id = R.id.btn_refund_debit;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException here rather than reaching the null check.
      PrimaryButton btnRefundDebit = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundDebit == null) {
        break missingId;
      }

      id = R.id.nslc_refund_summary;
      NbfSummaryListComponent nslcRefundSummary = ViewBindings.findChildViewById(rootView, id);
      if (nslcRefundSummary == null) {
        break missingId;
      }

      id = R.id.tv_refund_debit_info;
      TextView tvRefundDebitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDebitInfo == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ScrollView; any other root class throws
      // ClassCastException at this point.
      return new NbfRefundDebitMkaFragmentBinding((ScrollView) rootView, btnRefundDebit,
          nslcRefundSummary, tvRefundDebitInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // a message taken from StringTable.
    throw new NullPointerException(StringTable.get(9549).concat(missingId));
  }
}
