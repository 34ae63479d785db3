/*
 * Binds the nbf_mka_amount_available_fragment layout, a LinearLayout root holding three
 * label/value rows plus refresh and no-data texts, to final typed fields. A caller either inflates
 * the layout through one of the inflate overloads or passes an already built root to bind. bind
 * resolves every child by id in a fixed order. If any child is missing, it throws a
 * NullPointerException that names that view, so a caller never receives a partly filled binding.
 * The row containers and their text views are separate fields, so callers can address a whole row
 * or only its label or value.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfMkaAmountAvailableFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, not a child; bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout llAmountAvailable;

  @NonNull
  public final LinearLayout llNbfAmountAvailable;

  @NonNull
  public final LinearLayout llNbfAttachableAmount;

  @NonNull
  public final LinearLayout llNbfCreditLimit;

  @NonNull
  public final TextView tvNbfAmountAvailableLabel;

  @NonNull
  public final TextView tvNbfAmountAvailableValue;

  @NonNull
  public final TextView tvNbfAttachableAmountLabel;

  @NonNull
  public final TextView tvNbfAttachableAmountValue;

  @NonNull
  public final TextView tvNbfCreditLimitLabel;

  @NonNull
  public final TextView tvNbfCreditLimitValue;

  @NonNull
  public final TextView tvNbfRefreshData;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only non-null views.
   */
  private NbfMkaAmountAvailableFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAmountAvailable, @NonNull LinearLayout llNbfAmountAvailable,
      @NonNull LinearLayout llNbfAttachableAmount, @NonNull LinearLayout llNbfCreditLimit,
      @NonNull TextView tvNbfAmountAvailableLabel, @NonNull TextView tvNbfAmountAvailableValue,
      @NonNull TextView tvNbfAttachableAmountLabel, @NonNull TextView tvNbfAttachableAmountValue,
      @NonNull TextView tvNbfCreditLimitLabel, @NonNull TextView tvNbfCreditLimitValue,
      @NonNull TextView tvNbfRefreshData, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.llAmountAvailable = llAmountAvailable;
    this.llNbfAmountAvailable = llNbfAmountAvailable;
    this.llNbfAttachableAmount = llNbfAttachableAmount;
    this.llNbfCreditLimit = llNbfCreditLimit;
    this.tvNbfAmountAvailableLabel = tvNbfAmountAvailableLabel;
    this.tvNbfAmountAvailableValue = tvNbfAmountAvailableValue;
    this.tvNbfAttachableAmountLabel = tvNbfAttachableAmountLabel;
    this.tvNbfAttachableAmountValue = tvNbfAttachableAmountValue;
    this.tvNbfCreditLimitLabel = tvNbfCreditLimitLabel;
    this.tvNbfCreditLimitValue = tvNbfCreditLimitValue;
    this.tvNbfRefreshData = tvNbfRefreshData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached to a container nor given layout params
   * from one.
   */
  @NonNull
  public static NbfMkaAmountAvailableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMkaAmountAvailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout root itself; addView then
    // attaches it on request. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.nbf_mka_amount_available_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMkaAmountAvailableFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id of the first child
    // not found.
    missingId: {
      // The root itself serves as this field, so it needs no lookup and can never trigger the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here,
      // before any child is checked.
      LinearLayout llAmountAvailable = (LinearLayout) rootView;
      id = R.id.ll_nbf_amount_available;
      LinearLayout llNbfAmountAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llNbfAmountAvailable == null) {
        break missingId;
      }

      id = R.id.ll_nbf_attachable_amount;
      LinearLayout llNbfAttachableAmount = ViewBindings.findChildViewById(rootView, id);
      if (llNbfAttachableAmount == null) {
        break missingId;
      }

      id = R.id.ll_nbf_credit_limit;
      LinearLayout llNbfCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (llNbfCreditLimit == null) {
        break missingId;
      }

      // Label and value views are looked up directly under the root rather than inside their row
      // containers, so finding them does not depend on which row holds them.
      id = R.id.tv_nbf_amount_available_label;
      TextView tvNbfAmountAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfAmountAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_nbf_amount_available_value;
      TextView tvNbfAmountAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfAmountAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_nbf_attachable_amount_label;
      TextView tvNbfAttachableAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfAttachableAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_nbf_attachable_amount_value;
      TextView tvNbfAttachableAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfAttachableAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_nbf_credit_limit_label;
      TextView tvNbfCreditLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfCreditLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_nbf_credit_limit_value;
      TextView tvNbfCreditLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfCreditLimitValue == null) {
        break missingId;
      }

      id = R.id.tv_nbf_refresh_data;
      TextView tvNbfRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (tvNbfRefreshData == null) {
        break missingId;
      }

      // This is the last check. If tv_no_data alone is absent, all ten earlier lookups succeed and
      // the error names tv_no_data.
      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // rootView is cast again here; this is the same object as llAmountAvailable, so both
      // references point at one view.
      return new NbfMkaAmountAvailableFragmentBinding((LinearLayout) rootView, llAmountAvailable,
          llNbfAmountAvailable, llNbfAttachableAmount, llNbfCreditLimit, tvNbfAmountAvailableLabel,
          tvNbfAmountAvailableValue, tvNbfAttachableAmountLabel, tvNbfAttachableAmountValue,
          tvNbfCreditLimitLabel, tvNbfCreditLimitValue, tvNbfRefreshData, tvNoData);
    }
    // Turns the int id into its resource name and appends it to a StringTable entry to form the
    // message. An unknown id would throw from getResourceName instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2937).concat(missingId));
  }
}
