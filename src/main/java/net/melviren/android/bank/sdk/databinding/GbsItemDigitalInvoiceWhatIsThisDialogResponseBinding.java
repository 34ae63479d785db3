/*
 * Wraps a layout whose root is a single TextView, so the binding's root and its text field are the
 * same view. No child lookup happens: bind only checks for null and casts.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

public final class GbsItemDigitalInvoiceWhatIsThisDialogResponseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private GbsItemDigitalInvoiceWhatIsThisDialogResponseBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsItemDigitalInvoiceWhatIsThisDialogResponseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbsItemDigitalInvoiceWhatIsThisDialogResponseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the TextView itself rather than parent.
    View root = inflater.inflate(R.layout.gbs_item_digital_invoice_what_is_this_dialog_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbsItemDigitalInvoiceWhatIsThisDialogResponseBinding bind(@NonNull View rootView) {
    // A null root throws with the text of StringTable entry 1299, instead of producing a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(1299));
    }
    // The root is reused as the text view; a root of any other type throws ClassCastException
    // here.
    TextView text = ((TextView) rootView);

    return new GbsItemDigitalInvoiceWhatIsThisDialogResponseBinding((TextView) rootView, text);
  }
}
