/*
 * Wraps the view tree of the kea_step_4_content layout, whose root is a ScrollView, and exposes
 * eleven of its child views as final fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * looks up each id in a fixed order and returns a binding only when every one is found. The
 * kea_tan_medium and kea_tan_verfahren children are held as nested SettingsEditTextBinding objects
 * rather than as plain views.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KeaStep4ContentBinding implements ViewBinding {
  /**
   * Root of the tree, reached only through getRoot; it is not one of the eleven child fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout customBwTanDescription;

  @NonNull
  public final View dividerTanMedium;

  @NonNull
  public final LinearLayout keaSchritt2View;

  @NonNull
  public final TextView keaTanBeninfo;

  /**
   * Nested binding built by SettingsEditTextBinding.bind from the view found under kea_tan_medium,
   * so callers reach that row's own children through it.
   */
  @NonNull
  public final SettingsEditTextBinding keaTanMedium;

  @NonNull
  public final TextView keaTanSmsinfo;

  @NonNull
  public final SettingsEditTextBinding keaTanVerfahren;

  @NonNull
  public final TextView noteChiptanQr;

  @NonNull
  public final LinearLayout noteChiptanQrContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtSubtitle;

  private KeaStep4ContentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout customBwTanDescription, @NonNull View dividerTanMedium,
      @NonNull LinearLayout keaSchritt2View, @NonNull TextView keaTanBeninfo,
      @NonNull SettingsEditTextBinding keaTanMedium, @NonNull TextView keaTanSmsinfo,
      @NonNull SettingsEditTextBinding keaTanVerfahren, @NonNull TextView noteChiptanQr,
      @NonNull LinearLayout noteChiptanQrContainer, @NonNull TextView tvTitle,
      @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.customBwTanDescription = customBwTanDescription;
    this.dividerTanMedium = dividerTanMedium;
    this.keaSchritt2View = keaSchritt2View;
    this.keaTanBeninfo = keaTanBeninfo;
    this.keaTanMedium = keaTanMedium;
    this.keaTanSmsinfo = keaTanSmsinfo;
    this.keaTanVerfahren = keaTanVerfahren;
    this.noteChiptanQr = noteChiptanQr;
    this.noteChiptanQrContainer = noteChiptanQrContainer;
    this.tvTitle = tvTitle;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeaStep4ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeaStep4ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is forced to false, so the inflater can use parent only
    // for the root's layout params. Attaching happens separately below, so attachToParent true
    // needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.kea_step_4_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a freshly inflated tree goes through the same id checks
    // as one handed straight to bind.
    return bind(root);
  }

  @NonNull
  public static KeaStep4ContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break jumps past the return to the throw at the end. Lookups run in this order and stop
    // at the first miss: if both divider_tan_medium and tv_title are absent, only
    // divider_tan_medium is reported.
    missingId: {
      id = R.id.custom_bw_tan_description;
      FrameLayout customBwTanDescription = ViewBindings.findChildViewById(rootView, id);
      if (customBwTanDescription == null) {
        break missingId;
      }

      id = R.id.divider_tan_medium;
      View dividerTanMedium = ViewBindings.findChildViewById(rootView, id);
      if (dividerTanMedium == null) {
        break missingId;
      }

      id = R.id.kea_schritt2_view;
      LinearLayout keaSchritt2View = ViewBindings.findChildViewById(rootView, id);
      if (keaSchritt2View == null) {
        break missingId;
      }

      id = R.id.kea_tan_beninfo;
      TextView keaTanBeninfo = ViewBindings.findChildViewById(rootView, id);
      if (keaTanBeninfo == null) {
        break missingId;
      }

      id = R.id.kea_tan_medium;
      View keaTanMedium = ViewBindings.findChildViewById(rootView, id);
      if (keaTanMedium == null) {
        break missingId;
      }
      // The raw view is checked for null first and only then handed to the nested binding, which
      // may apply its own checks to that subtree.
      SettingsEditTextBinding binding_keaTanMedium = SettingsEditTextBinding.bind(keaTanMedium);

      id = R.id.kea_tan_smsinfo;
      TextView keaTanSmsinfo = ViewBindings.findChildViewById(rootView, id);
      if (keaTanSmsinfo == null) {
        break missingId;
      }

      id = R.id.kea_tan_verfahren;
      View keaTanVerfahren = ViewBindings.findChildViewById(rootView, id);
      if (keaTanVerfahren == null) {
        break missingId;
      }
      SettingsEditTextBinding binding_keaTanVerfahren = SettingsEditTextBinding.bind(keaTanVerfahren);

      id = R.id.note_chiptan_qr;
      TextView noteChiptanQr = ViewBindings.findChildViewById(rootView, id);
      if (noteChiptanQr == null) {
        break missingId;
      }

      id = R.id.note_chiptan_qr_container;
      LinearLayout noteChiptanQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteChiptanQrContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when every id was
      // found.
      return new KeaStep4ContentBinding((ScrollView) rootView, customBwTanDescription,
          dividerTanMedium, keaSchritt2View, keaTanBeninfo, binding_keaTanMedium, keaTanSmsinfo,
          binding_keaTanVerfahren, noteChiptanQr, noteChiptanQrContainer, tvTitle, txtSubtitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by StringTable.get with that resource name appended.
    throw new NullPointerException(StringTable.get(6402).concat(missingId));
  }
}
