/*
 * Binds the bottom bar of the digital invoice screen: a divider, a help ImageButton, a
 * MaterialButton labelled by its id as pay, a Space placeholder and two TextViews for a total and
 * its label. The inflate overloads inflate gbs_digital_invoice_navigation_bar_bottom and delegate
 * to bind. bind looks up the children in a fixed order and throws on the first one it cannot find.
 * A successful bind therefore leaves every field non-null, and two of those fields point at the
 * same root view.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import net.melviren.android.bank.sdk.R;

import app.strings.StringTable;

public final class GbsDigitalInvoiceNavigationBarBottomBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final MaterialDivider gbsBottomDivider;
   /**
    * Refers to the same ConstraintLayout object as rootView; it is not a separate child.
    */
   public final ConstraintLayout gbsBottomWrapper;
   public final ImageButton gbsHelpBtn;
   public final MaterialButton gbsPay;
   public final Space gbsPlaceholder;
   public final TextView grossPriceTotal;
   public final TextView totalLabel;

   private GbsDigitalInvoiceNavigationBarBottomBinding(ConstraintLayout rootView, MaterialDivider gbsBottomDivider, ConstraintLayout gbsBottomWrapper, ImageButton gbsHelpBtn, MaterialButton gbsPay, Space gbsPlaceholder, TextView grossPriceTotal, TextView totalLabel) {
      this.rootView = rootView;
      this.gbsBottomDivider = gbsBottomDivider;
      this.gbsBottomWrapper = gbsBottomWrapper;
      this.gbsHelpBtn = gbsHelpBtn;
      this.gbsPay = gbsPay;
      this.gbsPlaceholder = gbsPlaceholder;
      this.grossPriceTotal = grossPriceTotal;
      this.totalLabel = totalLabel;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static GbsDigitalInvoiceNavigationBarBottomBinding inflate(LayoutInflater inflater) {
      // Uses no parent and never attaches; layout params that the root would get from a parent are
      // not applied.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static GbsDigitalInvoiceNavigationBarBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach; when attachToParent is true the root is added by hand,
      // so parent must then be non-null.
      View root = inflater.inflate(R.layout.gbs_digital_invoice_navigation_bar_bottom, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Lookup order is divider, help button, pay button, placeholder, gross price total, then total
    * label. id always names the lookup in progress, so the failure path reports the first child
    * that is absent.
    */
   public static GbsDigitalInvoiceNavigationBarBottomBinding bind(View rootView) {
      int id = R.id.gbs_bottom_divider;
      MaterialDivider gbsBottomDivider = (MaterialDivider)ViewBindings.findChildViewById(rootView, id);
      if (gbsBottomDivider != null) {
         // The wrapper is the root itself, taken by cast rather than by lookup, so it cannot be
         // missing; a root that is not a ConstraintLayout throws ClassCastException here instead.
         ConstraintLayout gbsBottomWrapper = (ConstraintLayout)rootView;
         id = R.id.gbs_help_btn;
         ImageButton gbsHelpBtn = (ImageButton)ViewBindings.findChildViewById(rootView, id);
         if (gbsHelpBtn != null) {
            id = R.id.gbs_pay;
            MaterialButton gbsPay = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (gbsPay != null) {
               id = R.id.gbs_placeholder;
               Space gbsPlaceholder = (Space)ViewBindings.findChildViewById(rootView, id);
               if (gbsPlaceholder != null) {
                  id = R.id.gross_price_total;
                  TextView grossPriceTotal = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (grossPriceTotal != null) {
                     id = R.id.total_label;
                     TextView totalLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (totalLabel != null) {
                        // gbsBottomWrapper is passed twice, once as the root and once as the
                        // wrapper field, so getRoot and gbsBottomWrapper return the same view.
                        return new GbsDigitalInvoiceNavigationBarBottomBinding(gbsBottomWrapper, gbsBottomDivider, gbsBottomWrapper, gbsHelpBtn, gbsPay, gbsPlaceholder, grossPriceTotal, totalLabel);
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups returned null; the message is a StringTable entry
      // with the missing resource name appended.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.getString(198).concat(missingId));
   }
}
