/*
 * Binds the onboarding bottom bar, a ConstraintLayout root holding one MaterialButton that its id
 * calls the next button. The inflate overloads inflate
 * gbs_digital_invoice_onboarding_navigation_bar_bottom and pass the root to bind. bind looks up
 * the button and throws if it is absent, so a built binding never holds a null button.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melviren.android.bank.sdk.R;

import app.strings.StringTable;

public final class GbsDigitalInvoiceOnboardingNavigationBarBottomBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final MaterialButton gbsBarBottomNextButton;

   private GbsDigitalInvoiceOnboardingNavigationBarBottomBinding(ConstraintLayout rootView, MaterialButton gbsBarBottomNextButton) {
      this.rootView = rootView;
      this.gbsBarBottomNextButton = gbsBarBottomNextButton;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static GbsDigitalInvoiceOnboardingNavigationBarBottomBinding inflate(LayoutInflater inflater) {
      // Uses no parent and never attaches, so the parent is never dereferenced on this path.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static GbsDigitalInvoiceOnboardingNavigationBarBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater does not attach; the root is added by hand when attachToParent is true, which
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.gbs_digital_invoice_onboarding_navigation_bar_bottom, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static GbsDigitalInvoiceOnboardingNavigationBarBottomBinding bind(View rootView) {
      // The id is kept so the failure branch can report which resource could not be found.
      int id = R.id.gbs_bar_bottom_next_button;
      MaterialButton gbsBarBottomNextButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
      if (gbsBarBottomNextButton == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException(StringTable.getString(11236).concat(missingId));
      } else {
         // The cast assumes the layout root is a ConstraintLayout; any other root type throws
         // ClassCastException.
         return new GbsDigitalInvoiceOnboardingNavigationBarBottomBinding((ConstraintLayout)rootView, gbsBarBottomNextButton);
      }
   }
}
