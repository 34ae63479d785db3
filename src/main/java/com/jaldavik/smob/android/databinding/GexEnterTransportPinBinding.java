/*
 * Gives typed access to the gex_enter_transport_pin layout. A holder is produced only after bind
 * has found every required child. The entry point is either inflate, which builds the tree from
 * the layout resource, or bind, for a root that already exists. bind checks four ids in sequence
 * and either constructs the holder with all of them or throws at the first id missing. The fields
 * are final and public, and there are no setters.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexEnterTransportPinBinding implements ViewBinding {
  /**
   * Stored so getRoot can return the root typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final TextInputEditText tietTransportPin;

  @NonNull
  public final TextInputLayout tilEnterTransportPin;

  @NonNull
  public final TextView tvEnterTransportPinTitle;

  /**
   * Assignment only; all validation happens in bind before this runs.
   */
  private GexEnterTransportPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull TextInputEditText tietTransportPin,
      @NonNull TextInputLayout tilEnterTransportPin, @NonNull TextView tvEnterTransportPinTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tietTransportPin = tietTransportPin;
    this.tilEnterTransportPin = tilEnterTransportPin;
    this.tvEnterTransportPinTitle = tvEnterTransportPinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexEnterTransportPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexEnterTransportPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout root that bind
    // expects. Attachment is then done by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.gex_enter_transport_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexEnterTransportPinBinding bind(@NonNull View rootView) {
    int id;
    // Structured as a labeled block rather than nested ifs. Every failure shares one error path,
    // and the value left in id identifies the failure.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tiet_transport_pin;
      TextInputEditText tietTransportPin = ViewBindings.findChildViewById(rootView, id);
      if (tietTransportPin == null) {
        break missingId;
      }

      // A null here means the layout has no view with this id, or the search did not reach it;
      // either case aborts binding.
      id = R.id.til_enter_transport_pin;
      TextInputLayout tilEnterTransportPin = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterTransportPin == null) {
        break missingId;
      }

      id = R.id.tv_enter_transport_pin_title;
      TextView tvEnterTransportPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTransportPinTitle == null) {
        break missingId;
      }

      // Only reached when all four views were found; the root must be a ConstraintLayout or the
      // cast fails.
      return new GexEnterTransportPinBinding((ConstraintLayout) rootView, btnContinue,
          tietTransportPin, tilEnterTransportPin, tvEnterTransportPinTitle);
    }
    // For example, with only the title missing, id equals R.id.tv_enter_transport_pin_title and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(14613).concat(missingId));
  }
}
