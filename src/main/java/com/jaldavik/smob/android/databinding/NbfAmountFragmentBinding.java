/*
 * Binds the nbf_amount_fragment layout, whose root is a ScrollView, to eleven public view fields.
 * inflate builds the tree and passes its root to bind. bind looks up ten children by id in a fixed
 * order and uses the root itself for the eleventh field, then calls the private constructor.
 * Because the root serves both as getRoot's value and as svRootAddTransferInput, the two always
 * refer to the same ScrollView object. A missing child makes bind throw instead of returning a
 * partial binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.nbfcomponents.amount.NbfAmountTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAmountFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as svRootAddTransferInput.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final TextButton discountButton;

  @NonNull
  public final ImageView ivBalanceInfo;

  @NonNull
  public final SaldoView svBalanceAmountInput;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it duplicates getRoot under a
   * second name.
   */
  @NonNull
  public final ScrollView svRootAddTransferInput;

  /**
   * Declared as NbfAmountTextInputField although its id uses the tiet prefix; the lookup only
   * requires the view under that id to be of this class.
   */
  @NonNull
  public final NbfAmountTextInputField tietInputTransferBalance;

  @NonNull
  public final TextInputEditText tietTransferReferenceInput;

  @NonNull
  public final TextInputLayout tilTransferUseCase;

  @NonNull
  public final TextView tvBalanceDescription;

  @NonNull
  public final TextView tvDiscountDescription;

  @NonNull
  public final TextView tvTextCounter;

  /**
   * Only bind calls this, after every lookup has succeeded; rootView and svRootAddTransferInput
   * receive the same instance.
   */
  private NbfAmountFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnContinue, @NonNull TextButton discountButton,
      @NonNull ImageView ivBalanceInfo, @NonNull SaldoView svBalanceAmountInput,
      @NonNull ScrollView svRootAddTransferInput,
      @NonNull NbfAmountTextInputField tietInputTransferBalance,
      @NonNull TextInputEditText tietTransferReferenceInput,
      @NonNull TextInputLayout tilTransferUseCase, @NonNull TextView tvBalanceDescription,
      @NonNull TextView tvDiscountDescription, @NonNull TextView tvTextCounter) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.discountButton = discountButton;
    this.ivBalanceInfo = ivBalanceInfo;
    this.svBalanceAmountInput = svBalanceAmountInput;
    this.svRootAddTransferInput = svRootAddTransferInput;
    this.tietInputTransferBalance = tietInputTransferBalance;
    this.tietTransferReferenceInput = tietTransferReferenceInput;
    this.tilTransferUseCase = tilTransferUseCase;
    this.tvBalanceDescription = tvBalanceDescription;
    this.tvDiscountDescription = tvDiscountDescription;
    this.tvTextCounter = tvTextCounter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout params that depend on a parent are not
   * applied to the root.
   */
  @NonNull
  public static NbfAmountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAmountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than parent, which bind
    // needs; attaching happens by hand afterwards. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nbf_amount_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the fragment's ScrollView, since it is cast partway through the checks
   * and again at construction.
   */
  @NonNull
  public static NbfAmountFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // A failed lookup breaks out with id holding the id just tried, so only the first missing
    // child in this order is reported. A view found under an id but of another class fails with
    // ClassCastException at its typed assignment.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.discount_button;
      TextButton discountButton = ViewBindings.findChildViewById(rootView, id);
      if (discountButton == null) {
        break missingId;
      }

      id = R.id.iv_balance_info;
      ImageView ivBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceInfo == null) {
        break missingId;
      }

      id = R.id.sv_balance_amount_input;
      SaldoView svBalanceAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (svBalanceAmountInput == null) {
        break missingId;
      }

      // The cast happens here, between lookups, so a root that is not a ScrollView throws
      // ClassCastException before tiet_input_transfer_balance and the later ids are checked. id is
      // not changed, because the root has no lookup that could fail.
      ScrollView svRootAddTransferInput = (ScrollView) rootView;

      id = R.id.tiet_input_transfer_balance;
      NbfAmountTextInputField tietInputTransferBalance = ViewBindings.findChildViewById(rootView, id);
      if (tietInputTransferBalance == null) {
        break missingId;
      }

      id = R.id.tiet_transfer_reference_input;
      TextInputEditText tietTransferReferenceInput = ViewBindings.findChildViewById(rootView, id);
      if (tietTransferReferenceInput == null) {
        break missingId;
      }

      id = R.id.til_transfer_use_case;
      TextInputLayout tilTransferUseCase = ViewBindings.findChildViewById(rootView, id);
      if (tilTransferUseCase == null) {
        break missingId;
      }

      id = R.id.tv_balance_description;
      TextView tvBalanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDescription == null) {
        break missingId;
      }

      id = R.id.tv_discount_description;
      TextView tvDiscountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDescription == null) {
        break missingId;
      }

      id = R.id.tv_text_counter;
      TextView tvTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCounter == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one above and yields the same object passed as
      // svRootAddTransferInput.
      return new NbfAmountFragmentBinding((ScrollView) rootView, btnContinue, discountButton,
          ivBalanceInfo, svBalanceAmountInput, svRootAddTransferInput, tietInputTransferBalance,
          tietTransferReferenceInput, tilTransferUseCase, tvBalanceDescription,
          tvDiscountDescription, tvTextCounter);
    }
    // The id from the failed step becomes its full resource name, such as
    // package:id/tv_text_counter, and is appended to a StringTable message prefix for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19585).concat(missingId));
  }
}
