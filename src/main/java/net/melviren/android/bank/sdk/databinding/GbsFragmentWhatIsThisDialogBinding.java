/*
 * Wraps the what-is-this dialog layout, whose LinearLayout root holds one ListView, and gives
 * typed access to both. Either inflate overload builds the layout and hands the root to bind. bind
 * finds the ListView by id and throws a NullPointerException naming that id if it is absent.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GbsFragmentWhatIsThisDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView gbsDigitalInvoiceWhatIsThisDialogResponses;

  private GbsFragmentWhatIsThisDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView gbsDigitalInvoiceWhatIsThisDialogResponses) {
    this.rootView = rootView;
    this.gbsDigitalInvoiceWhatIsThisDialogResponses = gbsDigitalInvoiceWhatIsThisDialogResponses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsFragmentWhatIsThisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbsFragmentWhatIsThisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not parent, reaches bind; parent
    // only lends layout params and is added to below when asked.
    View root = inflater.inflate(R.layout.gbs_fragment_what_is_this_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbsFragmentWhatIsThisDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gbs_digital_invoice_what_is_this_dialog_responses;
      ListView gbsDigitalInvoiceWhatIsThisDialogResponses = ViewBindings.findChildViewById(rootView, id);
      if (gbsDigitalInvoiceWhatIsThisDialogResponses == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new GbsFragmentWhatIsThisDialogBinding((LinearLayout) rootView,
          gbsDigitalInvoiceWhatIsThisDialogResponses);
    }
    // id still holds the ListView's id here, so the message from StringTable entry 5654 ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5654).concat(missingId));
  }
}
