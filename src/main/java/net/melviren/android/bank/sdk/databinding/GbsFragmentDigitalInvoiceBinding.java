/*
 * Binds the gbs_fragment_digital_invoice layout, exposing its root and ten child views as typed
 * fields. inflate builds the tree and always passes it to bind. bind looks up each child by id and
 * throws naming the first required one that is absent; otherwise it builds the binding. Nine
 * fields are guaranteed non-null, and gbsBottomDivider alone may be null because bind accepts its
 * absence.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import net.melviren.android.bank.sdk.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

@SuppressWarnings("all")
public final class GbsFragmentDigitalInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gbsArticleTxt;

  @NonNull
  public final InjectedViewContainer gbsBottomBarNavigation;

  /**
   * May be null: bind stores whatever the lookup returns without checking, so code touching this
   * divider must test it first.
   */
  @Nullable
  public final MaterialDivider gbsBottomDivider;

  @NonNull
  public final ConstraintLayout gbsBottomWrapper;

  @NonNull
  public final MaterialButton gbsPay;

  @NonNull
  public final InjectedViewContainer gbsTopBarNavigation;

  @NonNull
  public final TextView grossPriceTotalFractionalPart;

  @NonNull
  public final TextView grossPriceTotalIntegralPart;

  @NonNull
  public final RecyclerView lineItems;

  @NonNull
  public final TextView totalLabel;

  /**
   * Private, so instances come only from bind after its checks; the divider argument is the one
   * value it accepts as null.
   */
  private GbsFragmentDigitalInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gbsArticleTxt, @NonNull InjectedViewContainer gbsBottomBarNavigation,
      @Nullable MaterialDivider gbsBottomDivider, @NonNull ConstraintLayout gbsBottomWrapper,
      @NonNull MaterialButton gbsPay, @NonNull InjectedViewContainer gbsTopBarNavigation,
      @NonNull TextView grossPriceTotalFractionalPart,
      @NonNull TextView grossPriceTotalIntegralPart, @NonNull RecyclerView lineItems,
      @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.gbsArticleTxt = gbsArticleTxt;
    this.gbsBottomBarNavigation = gbsBottomBarNavigation;
    this.gbsBottomDivider = gbsBottomDivider;
    this.gbsBottomWrapper = gbsBottomWrapper;
    this.gbsPay = gbsPay;
    this.gbsTopBarNavigation = gbsTopBarNavigation;
    this.grossPriceTotalFractionalPart = grossPriceTotalFractionalPart;
    this.grossPriceTotalIntegralPart = grossPriceTotalIntegralPart;
    this.lineItems = lineItems;
    this.totalLabel = totalLabel;
  }

  /**
   * Returns the narrower ConstraintLayout type that bind cast the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static GbsFragmentDigitalInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView; otherwise the parent is used
   * only to give the root suitable layout params.
   */
  @NonNull
  public static GbsFragmentDigitalInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gbs_fragment_digital_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine ids in a fixed order, so the earliest absent one in that order is the one
   * reported; the divider is never checked.
   */
  @NonNull
  public static GbsFragmentDigitalInvoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gbs_article_txt;
      TextView gbsArticleTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsArticleTxt == null) {
        break missingId;
      }

      id = R.id.gbs_bottom_bar_navigation;
      InjectedViewContainer gbsBottomBarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (gbsBottomBarNavigation == null) {
        break missingId;
      }

      // The divider is optional.
      MaterialDivider gbsBottomDivider = ViewBindings.findChildViewById(rootView, R.id.gbs_bottom_divider);

      // The optional lookup did not change id, so it still held gbs_bottom_bar_navigation until
      // here; that is harmless because no break can occur between the two assignments.
      id = R.id.gbs_bottom_wrapper;
      ConstraintLayout gbsBottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gbsBottomWrapper == null) {
        break missingId;
      }

      id = R.id.gbs_pay;
      MaterialButton gbsPay = ViewBindings.findChildViewById(rootView, id);
      if (gbsPay == null) {
        break missingId;
      }

      id = R.id.gbs_top_bar_navigation;
      InjectedViewContainer gbsTopBarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (gbsTopBarNavigation == null) {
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

      id = R.id.line_items;
      RecyclerView lineItems = ViewBindings.findChildViewById(rootView, id);
      if (lineItems == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; a null divider passes
      // through to the constructor unchanged.
      return new GbsFragmentDigitalInvoiceBinding((ConstraintLayout) rootView, gbsArticleTxt,
          gbsBottomBarNavigation, gbsBottomDivider, gbsBottomWrapper, gbsPay, gbsTopBarNavigation,
          grossPriceTotalFractionalPart, grossPriceTotalIntegralPart, lineItems, totalLabel);
    }
    // Builds the message from a StringTable text and the full resource name of the missing id,
    // then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6184).concat(missingId));
  }
}
