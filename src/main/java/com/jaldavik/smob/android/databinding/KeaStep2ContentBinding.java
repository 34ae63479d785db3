/*
 * Binds the kea_step_2_content layout, rooted in a ScrollView, to eleven typed fields: text inputs
 * with their TextInputLayouts, a Spinner, a SwitchCompat, an ImageView, text views, a LinearLayout
 * and an NbfTextInputField. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each child by id in declaration order and, at the first lookup that returns null,
 * stops and throws a NullPointerException carrying that view's resource name. Only when every
 * lookup succeeds does it call the private constructor, which copies the views into final fields
 * that never change afterwards.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KeaStep2ContentBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only accessor and returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView keaBankIcon;

  @NonNull
  public final TextInputEditText keaBenutzerkennung;

  @NonNull
  public final TextInputLayout keaBenutzerkennungHint;

  @NonNull
  public final TextInputEditText keaKundenId;

  @NonNull
  public final TextInputLayout keaKundenIdLayout;

  @NonNull
  public final TextView keaNewBenutzerkennungHint;

  @NonNull
  public final Spinner keaOldBenutzerkennung;

  @NonNull
  public final TextView keaOldBenutzerkennungHint;

  @NonNull
  public final LinearLayout keaSchritt2View;

  @NonNull
  public final NbfTextInputField ntifPin;

  @NonNull
  public final SwitchCompat scSavePin;

  /**
   * Reachable only from bind, so each argument is known to be non-null when this runs.
   */
  private KeaStep2ContentBinding(@NonNull ScrollView rootView, @NonNull ImageView keaBankIcon,
      @NonNull TextInputEditText keaBenutzerkennung,
      @NonNull TextInputLayout keaBenutzerkennungHint, @NonNull TextInputEditText keaKundenId,
      @NonNull TextInputLayout keaKundenIdLayout, @NonNull TextView keaNewBenutzerkennungHint,
      @NonNull Spinner keaOldBenutzerkennung, @NonNull TextView keaOldBenutzerkennungHint,
      @NonNull LinearLayout keaSchritt2View, @NonNull NbfTextInputField ntifPin,
      @NonNull SwitchCompat scSavePin) {
    this.rootView = rootView;
    this.keaBankIcon = keaBankIcon;
    this.keaBenutzerkennung = keaBenutzerkennung;
    this.keaBenutzerkennungHint = keaBenutzerkennungHint;
    this.keaKundenId = keaKundenId;
    this.keaKundenIdLayout = keaKundenIdLayout;
    this.keaNewBenutzerkennungHint = keaNewBenutzerkennungHint;
    this.keaOldBenutzerkennung = keaOldBenutzerkennung;
    this.keaOldBenutzerkennungHint = keaOldBenutzerkennungHint;
    this.keaSchritt2View = keaSchritt2View;
    this.ntifPin = ntifPin;
    this.scSavePin = scSavePin;
  }

  /**
   * Overrides the ViewBinding method with the narrower ScrollView return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeaStep2ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes do not
    // produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeaStep2ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the layout's own root. If the
    // inflater attached it instead, inflate would return the parent. The explicit addView attaches
    // the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kea_step_2_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeaStep2ContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing. Views after that one are never looked up.
    missingId: {
      id = R.id.kea_bank_icon;
      ImageView keaBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (keaBankIcon == null) {
        break missingId;
      }

      id = R.id.kea_benutzerkennung;
      TextInputEditText keaBenutzerkennung = ViewBindings.findChildViewById(rootView, id);
      if (keaBenutzerkennung == null) {
        break missingId;
      }

      id = R.id.kea_benutzerkennung_hint;
      TextInputLayout keaBenutzerkennungHint = ViewBindings.findChildViewById(rootView, id);
      if (keaBenutzerkennungHint == null) {
        break missingId;
      }

      id = R.id.kea_kundenId;
      TextInputEditText keaKundenId = ViewBindings.findChildViewById(rootView, id);
      if (keaKundenId == null) {
        break missingId;
      }

      id = R.id.kea_kundenId_layout;
      TextInputLayout keaKundenIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (keaKundenIdLayout == null) {
        break missingId;
      }

      id = R.id.kea_new_benutzerkennung_hint;
      TextView keaNewBenutzerkennungHint = ViewBindings.findChildViewById(rootView, id);
      if (keaNewBenutzerkennungHint == null) {
        break missingId;
      }

      id = R.id.kea_old_benutzerkennung;
      Spinner keaOldBenutzerkennung = ViewBindings.findChildViewById(rootView, id);
      if (keaOldBenutzerkennung == null) {
        break missingId;
      }

      id = R.id.kea_old_benutzerkennung_hint;
      TextView keaOldBenutzerkennungHint = ViewBindings.findChildViewById(rootView, id);
      if (keaOldBenutzerkennungHint == null) {
        break missingId;
      }

      id = R.id.kea_schritt2_view;
      LinearLayout keaSchritt2View = ViewBindings.findChildViewById(rootView, id);
      if (keaSchritt2View == null) {
        break missingId;
      }

      // The PIN input field is looked up like the standard widgets and must be present under
      // rootView.
      id = R.id.ntif_pin;
      NbfTextInputField ntifPin = ViewBindings.findChildViewById(rootView, id);
      if (ntifPin == null) {
        break missingId;
      }

      id = R.id.sc_save_pin;
      SwitchCompat scSavePin = ViewBindings.findChildViewById(rootView, id);
      if (scSavePin == null) {
        break missingId;
      }

      // Runs only after all eleven lookups have succeeded. The root is then cast to ScrollView,
      // which throws a ClassCastException for a root of another type.
      return new KeaStep2ContentBinding((ScrollView) rootView, keaBankIcon, keaBenutzerkennung,
          keaBenutzerkennungHint, keaKundenId, keaKundenIdLayout, keaNewBenutzerkennungHint,
          keaOldBenutzerkennung, keaOldBenutzerkennungHint, keaSchritt2View, ntifPin, scSavePin);
    }
    // The full resource name of the missing id, for example one ending in id/sc_save_pin when only
    // the last view is absent, is appended to the string-table prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6098).concat(missingId));
  }
}
