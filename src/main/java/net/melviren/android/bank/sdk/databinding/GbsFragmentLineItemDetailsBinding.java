/*
 * Holds typed references to the views of the line item details layout, so callers reach the
 * switch, text fields, labels and save button without repeated id lookups. Callers get an instance
 * from either inflate overload, which builds the layout and passes its root to bind, or call bind
 * directly on a view tree already inflated from the same layout. bind looks up all seventeen child
 * views by id in a fixed order and builds the binding only when each one is found. The first id
 * that comes back empty is named in a NullPointerException.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GbsFragmentLineItemDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial checkbox;

  @NonNull
  public final TextView checkboxLabel;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionContainer;

  @NonNull
  public final TextView descriptionHint;

  @NonNull
  public final TextInputEditText grossPrice;

  @NonNull
  public final TextInputLayout grossPriceContainer;

  @NonNull
  public final TextView grossPriceLabel;

  @NonNull
  public final TextView grossPriceTotalFractionalPart;

  @NonNull
  public final TextView grossPriceTotalIntegralPart;

  @NonNull
  public final TextView priceHint;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputLayout quantityContainer;

  @NonNull
  public final TextView quantityHint;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView totalLabel;

  /**
   * Private so that instances come only from bind, which has already checked each child view for
   * null before calling this.
   */
  private GbsFragmentLineItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial checkbox, @NonNull TextView checkboxLabel,
      @NonNull TextView currency, @NonNull TextInputEditText description,
      @NonNull TextInputLayout descriptionContainer, @NonNull TextView descriptionHint,
      @NonNull TextInputEditText grossPrice, @NonNull TextInputLayout grossPriceContainer,
      @NonNull TextView grossPriceLabel, @NonNull TextView grossPriceTotalFractionalPart,
      @NonNull TextView grossPriceTotalIntegralPart, @NonNull TextView priceHint,
      @NonNull TextInputEditText quantity, @NonNull TextInputLayout quantityContainer,
      @NonNull TextView quantityHint, @NonNull Button saveButton, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxLabel = checkboxLabel;
    this.currency = currency;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.descriptionHint = descriptionHint;
    this.grossPrice = grossPrice;
    this.grossPriceContainer = grossPriceContainer;
    this.grossPriceLabel = grossPriceLabel;
    this.grossPriceTotalFractionalPart = grossPriceTotalFractionalPart;
    this.grossPriceTotalIntegralPart = grossPriceTotalIntegralPart;
    this.priceHint = priceHint;
    this.quantity = quantity;
    this.quantityContainer = quantityContainer;
    this.quantityHint = quantityHint;
    this.saveButton = saveButton;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsFragmentLineItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and the caller
    // decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbsFragmentLineItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, because inflating with true
    // would return the parent instead of the layout's own root. Here the parent only supplies
    // layout params, and attaching happens in the next step, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.gbs_fragment_line_item_details, parent, false);
    // parent must be non-null when attachToParent is true; the root is then appended as parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbsFragmentLineItemDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the message below is built from.
    int id;
    // Each lookup sets id first, then breaks out of this block on null. Example: if the layout has
    // no view with R.id.currency, the checkbox and checkboxLabel lookups succeed, id is left at
    // R.id.currency, and control jumps past the return to the throw.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById returns a matching view nested at any depth below rootView, or null when
      // none has the id.
      SwitchMaterial checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_label;
      TextView checkboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabel == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      TextInputLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_hint;
      TextView descriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHint == null) {
        break missingId;
      }

      id = R.id.gross_price;
      TextInputEditText grossPrice = ViewBindings.findChildViewById(rootView, id);
      if (grossPrice == null) {
        break missingId;
      }

      id = R.id.gross_price_container;
      TextInputLayout grossPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (grossPriceContainer == null) {
        break missingId;
      }

      id = R.id.gross_price_label;
      TextView grossPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (grossPriceLabel == null) {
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

      id = R.id.price_hint;
      TextView priceHint = ViewBindings.findChildViewById(rootView, id);
      if (priceHint == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextInputEditText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      TextInputLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantity_hint;
      TextView quantityHint = ViewBindings.findChildViewById(rootView, id);
      if (quantityHint == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new GbsFragmentLineItemDetailsBinding((ConstraintLayout) rootView, checkbox,
          checkboxLabel, currency, description, descriptionContainer, descriptionHint, grossPrice,
          grossPriceContainer, grossPriceLabel, grossPriceTotalFractionalPart,
          grossPriceTotalIntegralPart, priceHint, quantity, quantityContainer, quantityHint,
          saveButton, totalLabel);
    }
    // Turns the failing numeric id into its full resource name, which is appended to the text of
    // StringTable entry 5309 to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5309).concat(missingId));
  }
}
