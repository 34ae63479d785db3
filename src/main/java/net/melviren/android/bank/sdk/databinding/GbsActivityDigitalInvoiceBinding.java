/*
 * Gives typed access to the root ConstraintLayout and the one FragmentContainerView of the
 * gbs_activity_digital_invoice layout. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly; bind checks that the required child exists and
 * throws if it does not.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.bank.sdk.R;

import app.strings.StringTable;

public final class GbsActivityDigitalInvoiceBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final FragmentContainerView fragmentDigitalInvoice;

   private GbsActivityDigitalInvoiceBinding(ConstraintLayout rootView, FragmentContainerView fragmentDigitalInvoice) {
      this.rootView = rootView;
      this.fragmentDigitalInvoice = fragmentDigitalInvoice;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent, so the root is never attached and gets no layout params from a
    * parent.
    */
   public static GbsActivityDigitalInvoiceBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static GbsActivityDigitalInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches on its own; attaching is done by hand below, so parent must be
      // non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.gbs_activity_digital_invoice, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static GbsActivityDigitalInvoiceBinding bind(View rootView) {
      // The id is held in a variable so the failure branch can name the exact resource that was
      // not found.
      int id = R.id.fragment_digital_invoice;
      FragmentContainerView fragmentDigitalInvoice = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalInvoice == null) {
         String missingId = rootView.getResources().getResourceName(id);
         // The message is a StringTable entry with the full resource name from getResourceName
         // appended, of the form package:id/fragment_digital_invoice.
         throw new NullPointerException(StringTable.getString(8200).concat(missingId));
      } else {
         // The cast requires the layout root to be a ConstraintLayout; any other root type throws
         // ClassCastException here.
         return new GbsActivityDigitalInvoiceBinding((ConstraintLayout)rootView, fragmentDigitalInvoice);
      }
   }
}
