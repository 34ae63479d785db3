/*
 * Binds the gex_pin_selection_fragment layout: a title and body text, two radio buttons with a
 * text beside each, a primary button and a text button for more information. Both inflate
 * overloads produce the layout and pass its root to bind. bind resolves the eight children by id
 * in declaration order and either returns a fully populated binding or throws naming the first
 * missing view. Nothing here links the radio buttons or reads their state; the binding only hands
 * out references, and the fields never change after construction.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexPinSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnPinSelection;

  @NonNull
  public final TextButton btnPinSelectionMoreInformation;

  @NonNull
  public final RadioButton rb5DigitPin;

  @NonNull
  public final RadioButton rb6DigitPin;

  @NonNull
  public final TextView tv5DigitPinText;

  @NonNull
  public final TextView tv6DigitPinText;

  @NonNull
  public final TextView tvPinSelectionText;

  @NonNull
  public final TextView tvPinSelectionTitle;

  private GexPinSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnPinSelection,
      @NonNull TextButton btnPinSelectionMoreInformation, @NonNull RadioButton rb5DigitPin,
      @NonNull RadioButton rb6DigitPin, @NonNull TextView tv5DigitPinText,
      @NonNull TextView tv6DigitPinText, @NonNull TextView tvPinSelectionText,
      @NonNull TextView tvPinSelectionTitle) {
    this.rootView = rootView;
    this.btnPinSelection = btnPinSelection;
    this.btnPinSelectionMoreInformation = btnPinSelectionMoreInformation;
    this.rb5DigitPin = rb5DigitPin;
    this.rb6DigitPin = rb6DigitPin;
    this.tv5DigitPinText = tv5DigitPinText;
    this.tv6DigitPinText = tv6DigitPinText;
    this.tvPinSelectionText = tvPinSelectionText;
    this.tvPinSelectionTitle = tvPinSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexPinSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexPinSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. The following addView does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gex_pin_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexPinSelectionFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The first lookup; each later one runs only if every earlier view was found.
      id = R.id.btn_pin_selection;
      PrimaryButton btnPinSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnPinSelection == null) {
        break missingId;
      }

      id = R.id.btn_pin_selection_more_information;
      TextButton btnPinSelectionMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnPinSelectionMoreInformation == null) {
        break missingId;
      }

      // Both radio buttons must exist. If rb_5_digit_pin is absent, rb_6_digit_pin is not checked
      // at all and the error names rb_5_digit_pin.
      id = R.id.rb_5_digit_pin;
      RadioButton rb5DigitPin = ViewBindings.findChildViewById(rootView, id);
      if (rb5DigitPin == null) {
        break missingId;
      }

      id = R.id.rb_6_digit_pin;
      RadioButton rb6DigitPin = ViewBindings.findChildViewById(rootView, id);
      if (rb6DigitPin == null) {
        break missingId;
      }

      id = R.id.tv_5_digit_pin_text;
      TextView tv5DigitPinText = ViewBindings.findChildViewById(rootView, id);
      if (tv5DigitPinText == null) {
        break missingId;
      }

      id = R.id.tv_6_digit_pin_text;
      TextView tv6DigitPinText = ViewBindings.findChildViewById(rootView, id);
      if (tv6DigitPinText == null) {
        break missingId;
      }

      id = R.id.tv_pin_selection_text;
      TextView tvPinSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPinSelectionText == null) {
        break missingId;
      }

      id = R.id.tv_pin_selection_title;
      TextView tvPinSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinSelectionTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the root of the layout is a
      // ConstraintLayout.
      return new GexPinSelectionFragmentBinding((ConstraintLayout) rootView, btnPinSelection,
          btnPinSelectionMoreInformation, rb5DigitPin, rb6DigitPin, tv5DigitPinText, tv6DigitPinText,
          tvPinSelectionText, tvPinSelectionTitle);
    }
    // id is left at the failed lookup, so the message ends with that view's full resource name
    // after a prefix taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17133).concat(missingId));
  }
}
