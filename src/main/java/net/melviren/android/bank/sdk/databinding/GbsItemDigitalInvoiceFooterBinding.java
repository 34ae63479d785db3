/*
 * Gives typed access to the digital invoice footer layout: three MaterialButtons and five text
 * views under a ConstraintLayout root. inflate builds the layout and passes the root to bind, or
 * callers bind an already inflated footer view directly. bind resolves the eight child ids one
 * after another and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException ending with the resource name of the first missing id.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GbsItemDigitalInvoiceFooterBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot. It is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView bottomMessage;

  @NonNull
  public final TextView grossPriceTotalFractionalPart;

  @NonNull
  public final TextView grossPriceTotalIntegralPart;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalLabelExpl;

  /**
   * Only bind calls this, after checking each child for null, so every public field is non-null
   * for the life of the binding.
   */
  private GbsItemDigitalInvoiceFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView bottomMessage,
      @NonNull TextView grossPriceTotalFractionalPart,
      @NonNull TextView grossPriceTotalIntegralPart, @NonNull MaterialButton payButton,
      @NonNull MaterialButton skipButton, @NonNull TextView totalLabel,
      @NonNull TextView totalLabelExpl) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomMessage = bottomMessage;
    this.grossPriceTotalFractionalPart = grossPriceTotalFractionalPart;
    this.grossPriceTotalIntegralPart = grossPriceTotalIntegralPart;
    this.payButton = payButton;
    this.skipButton = skipButton;
    this.totalLabel = totalLabel;
    this.totalLabelExpl = totalLabelExpl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsItemDigitalInvoiceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbsItemDigitalInvoiceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the footer's own root rather than parent. Parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.gbs_item_digital_invoice_footer, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbsItemDigitalInvoiceFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and the first null lookup breaks out of this block. If both
    // pay_button and skip_button were absent, only pay_button would be reported, because id was
    // last set to it before the break.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.bottom_message;
      TextView bottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessage == null) {
        break missingId;
      }

      id = R.id.gross_price_total_fractional_part;
      TextView grossPriceTotalFractionalPart = ViewBindings.findChildViewById(rootView, id);
      if (grossPriceTotalFractionalPart == null) {
        break missingId;
      }

      id = R.id.gross_price_total_integral_part;
      TextView grossPriceTotalIntegralPart = ViewBindings.findChildViewById(rootView, id);
      if (grossPriceTotalIntegralPart == null) {
        break missingId;
      }

      id = R.id.pay_button;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_label_expl;
      TextView totalLabelExpl = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelExpl == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new GbsItemDigitalInvoiceFooterBinding((ConstraintLayout) rootView, addButton,
          bottomMessage, grossPriceTotalFractionalPart, grossPriceTotalIntegralPart, payButton,
          skipButton, totalLabel, totalLabelExpl);
    }
    // Builds the message from the text of StringTable entry 3020 followed by the full resource
    // name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3020).concat(missingId));
  }
}
