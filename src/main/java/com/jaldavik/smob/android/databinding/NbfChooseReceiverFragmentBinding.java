/*
 * Holds typed references to the views of the receiver-choosing screen, whose root is a ScrollView.
 * The inflate methods build the tree and hand its root to bind. bind looks up about twenty
 * children in a fixed order and stops at the first one that is missing. Two of the lookups are not
 * kept as plain views: each is wrapped in its own NbfPaymentsRecipientOptionEntryBinding through
 * that class's bind. The constructor runs only after every lookup has succeeded, so a constructed
 * instance never has a null field.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChooseReceiverFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnApply;

  @NonNull
  public final PrimaryButton btnContinue;

  /**
   * A nested binding for an included option-entry layout, not a plain view; bind builds it from
   * the view found under cl_invoice_qr_code_option, and callers reach that entry's children
   * through it.
   */
  @NonNull
  public final NbfPaymentsRecipientOptionEntryBinding clInvoiceQrCodeOption;

  /**
   * Built the same way as clInvoiceQrCodeOption, from the view found under cl_template_option.
   */
  @NonNull
  public final NbfPaymentsRecipientOptionEntryBinding clTemplateOption;

  @NonNull
  public final LinearLayout llBottomIbanContent;

  @NonNull
  public final LinearLayout llOptionContent;

  @NonNull
  public final LinearLayout llRecipientBicWrapper;

  @NonNull
  public final LinearLayout llRecipientIbanWrapper;

  @NonNull
  public final LinearLayout llRecipientNameWrapper;

  @NonNull
  public final RecyclerView rvAutoCompleteList;

  /**
   * The edit texts and their enclosing TextInputLayout containers have separate ids, so bind needs
   * both for each of the name, IBAN and BIC fields.
   */
  @NonNull
  public final TextInputEditText tietRecipientBic;

  @NonNull
  public final TextInputEditText tietRecipientIban;

  @NonNull
  public final TextInputEditText tietRecipientName;

  @NonNull
  public final TextInputLayout tilRecipientBic;

  @NonNull
  public final TextInputLayout tilRecipientIban;

  @NonNull
  public final TextInputLayout tilRecipientName;

  @NonNull
  public final TextView tvRecipientBicValidationError;

  @NonNull
  public final TextView tvRecipientInstituteOrValidationError;

  /**
   * Typed as ViewFlipper, a container that shows one of its children at a time; which child that
   * is gets set outside this class.
   */
  @NonNull
  public final ViewFlipper vfBottomContent;

  private NbfChooseReceiverFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnApply, @NonNull PrimaryButton btnContinue,
      @NonNull NbfPaymentsRecipientOptionEntryBinding clInvoiceQrCodeOption,
      @NonNull NbfPaymentsRecipientOptionEntryBinding clTemplateOption,
      @NonNull LinearLayout llBottomIbanContent, @NonNull LinearLayout llOptionContent,
      @NonNull LinearLayout llRecipientBicWrapper, @NonNull LinearLayout llRecipientIbanWrapper,
      @NonNull LinearLayout llRecipientNameWrapper, @NonNull RecyclerView rvAutoCompleteList,
      @NonNull TextInputEditText tietRecipientBic, @NonNull TextInputEditText tietRecipientIban,
      @NonNull TextInputEditText tietRecipientName, @NonNull TextInputLayout tilRecipientBic,
      @NonNull TextInputLayout tilRecipientIban, @NonNull TextInputLayout tilRecipientName,
      @NonNull TextView tvRecipientBicValidationError,
      @NonNull TextView tvRecipientInstituteOrValidationError, @NonNull ViewFlipper vfBottomContent) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnContinue = btnContinue;
    this.clInvoiceQrCodeOption = clInvoiceQrCodeOption;
    this.clTemplateOption = clTemplateOption;
    this.llBottomIbanContent = llBottomIbanContent;
    this.llOptionContent = llOptionContent;
    this.llRecipientBicWrapper = llRecipientBicWrapper;
    this.llRecipientIbanWrapper = llRecipientIbanWrapper;
    this.llRecipientNameWrapper = llRecipientNameWrapper;
    this.rvAutoCompleteList = rvAutoCompleteList;
    this.tietRecipientBic = tietRecipientBic;
    this.tietRecipientIban = tietRecipientIban;
    this.tietRecipientName = tietRecipientName;
    this.tilRecipientBic = tilRecipientBic;
    this.tilRecipientIban = tilRecipientIban;
    this.tilRecipientName = tilRecipientName;
    this.tvRecipientBicValidationError = tvRecipientBicValidationError;
    this.tvRecipientInstituteOrValidationError = tvRecipientInstituteOrValidationError;
    this.vfBottomContent = vfBottomContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseReceiverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseReceiverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater build layout parameters from the
    // parent; attaching is done below only when it is asked for.
    View root = inflater.inflate(R.layout.nbf_choose_receiver_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseReceiverFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each lookup stores its id in id and then breaks out of this block on null, so the code after
    // the block knows which id failed. Reaching the return inside means every lookup succeeded.
    missingId: {
      // Lookups run in the order below. If several views are missing, only the first one in this
      // order is reported: with btn_continue and vf_bottom_content both absent, the message names
      // btn_continue.
      id = R.id.btn_apply;
      PrimaryButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_invoice_qr_code_option;
      // Looked up as a plain View because its type is whatever the included layout's root is; the
      // view is then wrapped in its own binding on the next step.
      View clInvoiceQrCodeOption = ViewBindings.findChildViewById(rootView, id);
      if (clInvoiceQrCodeOption == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow it, so any exception it raises comes
      // out ahead of a missing-id report for any later view in this method.
      NbfPaymentsRecipientOptionEntryBinding binding_clInvoiceQrCodeOption = NbfPaymentsRecipientOptionEntryBinding.bind(clInvoiceQrCodeOption);

      id = R.id.cl_template_option;
      View clTemplateOption = ViewBindings.findChildViewById(rootView, id);
      if (clTemplateOption == null) {
        break missingId;
      }
      // Same pattern as the invoice option: find the included root first, then bind it as its own
      // entry.
      NbfPaymentsRecipientOptionEntryBinding binding_clTemplateOption = NbfPaymentsRecipientOptionEntryBinding.bind(clTemplateOption);

      id = R.id.ll_bottom_iban_content;
      LinearLayout llBottomIbanContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomIbanContent == null) {
        break missingId;
      }

      id = R.id.ll_option_content;
      LinearLayout llOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (llOptionContent == null) {
        break missingId;
      }

      id = R.id.ll_recipient_bic_wrapper;
      LinearLayout llRecipientBicWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientBicWrapper == null) {
        break missingId;
      }

      id = R.id.ll_recipient_iban_wrapper;
      LinearLayout llRecipientIbanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientIbanWrapper == null) {
        break missingId;
      }

      id = R.id.ll_recipient_name_wrapper;
      LinearLayout llRecipientNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientNameWrapper == null) {
        break missingId;
      }

      id = R.id.rv_autoComplete_list;
      RecyclerView rvAutoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoCompleteList == null) {
        break missingId;
      }

      id = R.id.tiet_recipient_bic;
      TextInputEditText tietRecipientBic = ViewBindings.findChildViewById(rootView, id);
      if (tietRecipientBic == null) {
        break missingId;
      }

      id = R.id.tiet_recipient_iban;
      TextInputEditText tietRecipientIban = ViewBindings.findChildViewById(rootView, id);
      if (tietRecipientIban == null) {
        break missingId;
      }

      id = R.id.tiet_recipient_name;
      TextInputEditText tietRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tietRecipientName == null) {
        break missingId;
      }

      id = R.id.til_recipient_bic;
      TextInputLayout tilRecipientBic = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientBic == null) {
        break missingId;
      }

      id = R.id.til_recipient_iban;
      TextInputLayout tilRecipientIban = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientIban == null) {
        break missingId;
      }

      id = R.id.til_recipient_name;
      TextInputLayout tilRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tilRecipientName == null) {
        break missingId;
      }

      id = R.id.tv_recipient_bic_validation_error;
      TextView tvRecipientBicValidationError = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientBicValidationError == null) {
        break missingId;
      }

      id = R.id.tv_recipient_institute_or_validation_error;
      TextView tvRecipientInstituteOrValidationError = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientInstituteOrValidationError == null) {
        break missingId;
      }

      id = R.id.vf_bottom_content;
      ViewFlipper vfBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (vfBottomContent == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups, so a root of another type
      // fails with ClassCastException only when every child was found.
      return new NbfChooseReceiverFragmentBinding((ScrollView) rootView, btnApply, btnContinue,
          binding_clInvoiceQrCodeOption, binding_clTemplateOption, llBottomIbanContent,
          llOptionContent, llRecipientBicWrapper, llRecipientIbanWrapper, llRecipientNameWrapper,
          rvAutoCompleteList, tietRecipientBic, tietRecipientIban, tietRecipientName,
          tilRecipientBic, tilRecipientIban, tilRecipientName, tvRecipientBicValidationError,
          tvRecipientInstituteOrValidationError, vfBottomContent);
    }
    // id holds the failing id at the break; getResourceName turns it into the full resource name,
    // in the form package:id/entry, so the message names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a string-table entry with the resource name appended, raised as an unchecked
    // NullPointerException, so callers need not declare or catch it.
    throw new NullPointerException(StringTable.get(990).concat(missingId));
  }
}
