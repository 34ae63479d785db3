/*
 * Wraps the enter-amount fragment layout, a ConstraintLayout root with a continue button, an
 * amount input field and a question text. The inflate overloads expand the layout and hand the
 * root to bind. bind looks up the three views by id in order and returns an immutable holder, or
 * throws a NullPointerException carrying the resource name of the first view it cannot find.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.nbfcomponents.amount.NbfAmountTextInputField;

import app.strings.StringTable;

public final class EpiSendMoneyEnterAmountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnterAmountContinue;

  /**
   * The generic lookup result is assigned to this type, so a view of another class under
   * tiet_enter_amount throws ClassCastException rather than reaching the missing-id path.
   */
  @NonNull
  public final NbfAmountTextInputField tietEnterAmount;

  @NonNull
  public final TextView tvAmountQuestion;

  private EpiSendMoneyEnterAmountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnterAmountContinue,
      @NonNull NbfAmountTextInputField tietEnterAmount,
      @NonNull TextView tvAmountQuestion) {
    this.rootView = rootView;
    this.btnEnterAmountContinue = btnEnterAmountContinue;
    this.tietEnterAmount = tietEnterAmount;
    this.tvAmountQuestion = tvAmountQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiSendMoneyEnterAmountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiSendMoneyEnterAmountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epi_send_money_enter_amount_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiSendMoneyEnterAmountFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // With the button present and both later views missing, id holds tiet_enter_amount at the
      // break, so that is the name reported.
      id = R.id.btn_enter_amount_continue;
      MaterialButton btnEnterAmountContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterAmountContinue == null) {
        break missingId;
      }

      id = R.id.tiet_enter_amount;
      NbfAmountTextInputField tietEnterAmount = ViewBindings.findChildViewById(rootView, id);
      if (tietEnterAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_question;
      TextView tvAmountQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountQuestion == null) {
        break missingId;
      }

      return new EpiSendMoneyEnterAmountFragmentBinding((ConstraintLayout) rootView,
          btnEnterAmountContinue, tietEnterAmount, tvAmountQuestion);
    }
    // getResourceName expands the numeric id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4960).concat(missingId));
  }
}
