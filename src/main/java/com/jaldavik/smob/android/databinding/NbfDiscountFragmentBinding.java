package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view-binding for the {@link R.layout#nbf_discount_fragment nbf_discount_fragment} layout file.
 */
public final class NbfDiscountFragmentBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the top view to ConstraintLayout only after all eight children
   * are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with {@link R.id#btn_accept} as its ID.
   */
  @NonNull
  public final PrimaryButton btnAccept;

  /**
   * A view with {@link R.id#btn_remove} as its ID.
   */
  @NonNull
  public final SecondaryButton btnRemove;

  /**
   * A view with {@link R.id#ll_error_notification} as its ID.
   */
  @NonNull
  public final LinearLayout llErrorNotification;

  /**
   * A view with {@link R.id#sv_invoice_amount} as its ID.
   */
  @NonNull
  public final SaldoView svInvoiceAmount;

  /**
   * A view with {@link R.id#sv_invoice_amount_discounted} as its ID.
   */
  @NonNull
  public final SaldoView svInvoiceAmountDiscounted;

  /**
   * A view with {@link R.id#tiet_input_discount} as its ID.
   */
  @NonNull
  public final AppCompatEditText tietInputDiscount;

  /**
   * A view with {@link R.id#tv_invoice_amount_description} as its ID.
   */
  @NonNull
  public final TextView tvInvoiceAmountDescription;

  /**
   * A view with {@link R.id#tv_invoice_amount_discounted_description} as its ID.
   */
  @NonNull
  public final TextView tvInvoiceAmountDiscountedDescription;

  /**
   * Reached only from bind with every lookup non-null, so all public fields are set and never
   * null.
   */
  private NbfDiscountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnAccept, @NonNull SecondaryButton btnRemove,
      @NonNull LinearLayout llErrorNotification, @NonNull SaldoView svInvoiceAmount,
      @NonNull SaldoView svInvoiceAmountDiscounted, @NonNull AppCompatEditText tietInputDiscount,
      @NonNull TextView tvInvoiceAmountDescription,
      @NonNull TextView tvInvoiceAmountDiscountedDescription) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRemove = btnRemove;
    this.llErrorNotification = llErrorNotification;
    this.svInvoiceAmount = svInvoiceAmount;
    this.svInvoiceAmountDiscounted = svInvoiceAmountDiscounted;
    this.tietInputDiscount = tietInputDiscount;
    this.tvInvoiceAmountDescription = tvInvoiceAmountDescription;
    this.tvInvoiceAmountDiscountedDescription = tvInvoiceAmountDiscountedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_discount_fragment nbf_discount_fragment} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfDiscountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfDiscountFragmentBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_discount_fragment nbf_discount_fragment} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfDiscountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for the root's LayoutParams only. Attaching by hand keeps the returned view
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.nbf_discount_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return NbfDiscountFragmentBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfDiscountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. Breaking out reports that id, so with several views
    // absent only the first in this order is named.
    missingId: {
      id = R.id.btn_accept;
      // If a view with this id is not a PrimaryButton, the assignment throws ClassCastException
      // rather than reaching the null check.
      PrimaryButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      SecondaryButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ll_error_notification;
      LinearLayout llErrorNotification = ViewBindings.findChildViewById(rootView, id);
      if (llErrorNotification == null) {
        break missingId;
      }

      id = R.id.sv_invoice_amount;
      // Both amounts use the SaldoView class under separate ids. Swapping the two ids would bind
      // each field to the other view without any error.
      SaldoView svInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (svInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.sv_invoice_amount_discounted;
      SaldoView svInvoiceAmountDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (svInvoiceAmountDiscounted == null) {
        break missingId;
      }

      id = R.id.tiet_input_discount;
      // The discount field must be an AppCompatEditText or a subclass of it, or this assignment
      // throws ClassCastException.
      AppCompatEditText tietInputDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tietInputDiscount == null) {
        break missingId;
      }

      id = R.id.tv_invoice_amount_description;
      TextView tvInvoiceAmountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceAmountDescription == null) {
        break missingId;
      }

      id = R.id.tv_invoice_amount_discounted_description;
      TextView tvInvoiceAmountDiscountedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceAmountDiscountedDescription == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException.
      return new NbfDiscountFragmentBinding((ConstraintLayout) rootView, btnAccept, btnRemove,
          llErrorNotification, svInvoiceAmount, svInvoiceAmountDiscounted, tietInputDiscount,
          tvInvoiceAmountDescription, tvInvoiceAmountDiscountedDescription);
    }
    // Resolves the id of the missing view to its resource name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19171).concat(missingId));
  }
}
