/*
 * Binds the PIN entry dialog layout: a title area, a PIN text field inside its input layout, table
 * rows for the user ID and account name, a save-PIN checkbox with its container, a purpose text
 * and an OK button. inflate creates the layout with a LinearLayout root, optionally adds it to a
 * parent, and passes it to bind. bind checks the fourteen child ids one after another and builds
 * the binding only when every one resolves. At the first missing id it stops and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Each public field is final and non-null once constructed, so code using the dialog can read any
 * view without its own null checks.
 */
public final class PinInputDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox chkboxPinSpeichern;

  @NonNull
  public final LinearLayout containerPinSpeichern;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout dialogTitleLayout;

  @NonNull
  public final TextInputEditText edittextPin;

  @NonNull
  public final TextInputLayout edittextPinLayout;

  @NonNull
  public final TextView pinBenutzerkennungBez;

  @NonNull
  public final TextView pinBenutzerkennungText;

  @NonNull
  public final TableRow pinBenutzerkennungZeile;

  @NonNull
  public final TextView pinKontonameBez;

  @NonNull
  public final TextView pinKontonameText;

  @NonNull
  public final TableRow pinKontonameZeile;

  @NonNull
  public final TextButton pinOk;

  @NonNull
  public final TextView pinZweck;

  /**
   * Private, so instances come only from bind, which passes the casted LinearLayout root and the
   * fourteen views in the same order as the fields.
   */
  private PinInputDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox chkboxPinSpeichern,
      @NonNull LinearLayout containerPinSpeichern, @NonNull TextView dialogTitle,
      @NonNull LinearLayout dialogTitleLayout, @NonNull TextInputEditText edittextPin,
      @NonNull TextInputLayout edittextPinLayout, @NonNull TextView pinBenutzerkennungBez,
      @NonNull TextView pinBenutzerkennungText, @NonNull TableRow pinBenutzerkennungZeile,
      @NonNull TextView pinKontonameBez, @NonNull TextView pinKontonameText,
      @NonNull TableRow pinKontonameZeile, @NonNull TextButton pinOk, @NonNull TextView pinZweck) {
    this.rootView = rootView;
    this.chkboxPinSpeichern = chkboxPinSpeichern;
    this.containerPinSpeichern = containerPinSpeichern;
    this.dialogTitle = dialogTitle;
    this.dialogTitleLayout = dialogTitleLayout;
    this.edittextPin = edittextPin;
    this.edittextPinLayout = edittextPinLayout;
    this.pinBenutzerkennungBez = pinBenutzerkennungBez;
    this.pinBenutzerkennungText = pinBenutzerkennungText;
    this.pinBenutzerkennungZeile = pinBenutzerkennungZeile;
    this.pinKontonameBez = pinKontonameBez;
    this.pinKontonameText = pinKontonameText;
    this.pinKontonameZeile = pinKontonameZeile;
    this.pinOk = pinOk;
    this.pinZweck = pinZweck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent, when given, only shapes the layout
    // parameters, and the flag below decides whether it is added.
    View root = inflater.inflate(R.layout.pin_input_dialog_fragment, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers
    // wanting attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinInputDialogFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the failure path below can report which view was
    // absent.
    int id;
    // A null result at any step breaks out of this block. The constructor call at its end
    // therefore runs only when all fourteen views exist.
    missingId: {
      id = R.id.chkbox_pin_speichern;
      MaterialCheckBox chkboxPinSpeichern = ViewBindings.findChildViewById(rootView, id);
      if (chkboxPinSpeichern == null) {
        break missingId;
      }

      id = R.id.container_pin_speichern;
      LinearLayout containerPinSpeichern = ViewBindings.findChildViewById(rootView, id);
      if (containerPinSpeichern == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_layout;
      LinearLayout dialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLayout == null) {
        break missingId;
      }

      id = R.id.edittext_pin;
      // The edit text and its surrounding TextInputLayout are looked up separately by their own
      // ids, so both must carry ids in the layout even though one contains the other.
      TextInputEditText edittextPin = ViewBindings.findChildViewById(rootView, id);
      if (edittextPin == null) {
        break missingId;
      }

      id = R.id.edittext_pin_layout;
      TextInputLayout edittextPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextPinLayout == null) {
        break missingId;
      }

      id = R.id.pin_benutzerkennung_bez;
      TextView pinBenutzerkennungBez = ViewBindings.findChildViewById(rootView, id);
      if (pinBenutzerkennungBez == null) {
        break missingId;
      }

      id = R.id.pin_benutzerkennung_text;
      TextView pinBenutzerkennungText = ViewBindings.findChildViewById(rootView, id);
      if (pinBenutzerkennungText == null) {
        break missingId;
      }

      id = R.id.pin_benutzerkennung_zeile;
      // TableRow views are found by id like any other child. Their nesting inside a table does not
      // change the lookup, since it searches under the root.
      TableRow pinBenutzerkennungZeile = ViewBindings.findChildViewById(rootView, id);
      if (pinBenutzerkennungZeile == null) {
        break missingId;
      }

      id = R.id.pin_kontoname_bez;
      TextView pinKontonameBez = ViewBindings.findChildViewById(rootView, id);
      if (pinKontonameBez == null) {
        break missingId;
      }

      id = R.id.pin_kontoname_text;
      TextView pinKontonameText = ViewBindings.findChildViewById(rootView, id);
      if (pinKontonameText == null) {
        break missingId;
      }

      id = R.id.pin_kontoname_zeile;
      TableRow pinKontonameZeile = ViewBindings.findChildViewById(rootView, id);
      if (pinKontonameZeile == null) {
        break missingId;
      }

      id = R.id.pin_ok;
      // TextButton comes from the component library. A view with this id of another class fails at
      // this assignment with ClassCastException.
      TextButton pinOk = ViewBindings.findChildViewById(rootView, id);
      if (pinOk == null) {
        break missingId;
      }

      id = R.id.pin_zweck;
      TextView pinZweck = ViewBindings.findChildViewById(rootView, id);
      if (pinZweck == null) {
        break missingId;
      }

      // The root cast to LinearLayout is done last, so a wrong root type is only detected after
      // every child lookup succeeded.
      return new PinInputDialogFragmentBinding((LinearLayout) rootView, chkboxPinSpeichern,
          containerPinSpeichern, dialogTitle, dialogTitleLayout, edittextPin, edittextPinLayout,
          pinBenutzerkennungBez, pinBenutzerkennungText, pinBenutzerkennungZeile, pinKontonameBez,
          pinKontonameText, pinKontonameZeile, pinOk, pinZweck);
    }
    // getResourceName converts the saved id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the StringTable text with the missing resource name appended.
    throw new NullPointerException(StringTable.get(14662).concat(missingId));
  }
}
