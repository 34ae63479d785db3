/*
 * Binds the gex_verification_fragment layout to typed fields. These cover a continue button, four
 * info ImageButtons, three dividers, title and text pairs for name, IBAN, PIN and TAN, a header, a
 * checkmark image, title and subtitle texts, and a ScrollView, all under a ConstraintLayout root.
 * Both inflate overloads end in bind. bind resolves the children one after another and either
 * returns a fully populated instance or throws with the name of the first ID it could not find.
 * Fields are final and set once in the private constructor, so a binding never changes which views
 * it points to.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexVerificationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  /**
   * The four info buttons are resolved as ImageButton; if a view with one of these IDs has an
   * unrelated class, the assignment in bind fails with ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final ImageButton btnVerificationInfoIban;

  @NonNull
  public final ImageButton btnVerificationInfoName;

  @NonNull
  public final ImageButton btnVerificationInfoPin;

  @NonNull
  public final ImageButton btnVerificationInfoPushtan;

  /**
   * The dividers are typed as plain View, so any view class in the layout satisfies these lookups.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView gexIbanText;

  @NonNull
  public final TextView gexIbanTitle;

  @NonNull
  public final TextView gexInfoboxHeader;

  @NonNull
  public final TextView gexNameText;

  @NonNull
  public final TextView gexNameTitle;

  @NonNull
  public final TextView gexPinText;

  @NonNull
  public final TextView gexPinTitle;

  @NonNull
  public final TextView gexTanText;

  @NonNull
  public final TextView gexTanTitle;

  @NonNull
  public final ImageView gexVerificationCheckmark;

  @NonNull
  public final TextView gexVerificationSubtitle;

  @NonNull
  public final TextView gexVerificationTitle;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * argument has been checked for null.
   */
  private GexVerificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull ImageButton btnVerificationInfoIban,
      @NonNull ImageButton btnVerificationInfoName, @NonNull ImageButton btnVerificationInfoPin,
      @NonNull ImageButton btnVerificationInfoPushtan, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView gexIbanText,
      @NonNull TextView gexIbanTitle, @NonNull TextView gexInfoboxHeader,
      @NonNull TextView gexNameText, @NonNull TextView gexNameTitle, @NonNull TextView gexPinText,
      @NonNull TextView gexPinTitle, @NonNull TextView gexTanText, @NonNull TextView gexTanTitle,
      @NonNull ImageView gexVerificationCheckmark, @NonNull TextView gexVerificationSubtitle,
      @NonNull TextView gexVerificationTitle, @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnVerificationInfoIban = btnVerificationInfoIban;
    this.btnVerificationInfoName = btnVerificationInfoName;
    this.btnVerificationInfoPin = btnVerificationInfoPin;
    this.btnVerificationInfoPushtan = btnVerificationInfoPushtan;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.gexIbanText = gexIbanText;
    this.gexIbanTitle = gexIbanTitle;
    this.gexInfoboxHeader = gexInfoboxHeader;
    this.gexNameText = gexNameText;
    this.gexNameTitle = gexNameTitle;
    this.gexPinText = gexPinText;
    this.gexPinTitle = gexPinTitle;
    this.gexTanText = gexTanText;
    this.gexTanTitle = gexTanTitle;
    this.gexVerificationCheckmark = gexVerificationCheckmark;
    this.gexVerificationSubtitle = gexVerificationSubtitle;
    this.gexVerificationTitle = gexVerificationTitle;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root element's layout_ attributes. Callers
    // that need them should use the three-argument overload with a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater: the root must be returned
    // as-is for bind. Attaching is done manually afterwards, so parent must be non-null when the
    // flag is true.
    View root = inflater.inflate(R.layout.gex_verification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexVerificationFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each of the twenty lookups writes its ID into id before searching. Breaking out of the block
    // leaves id pointing at the first missing view; views after it are not searched.
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById searches below rootView, so the root itself never matches any of these
      // IDs.
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_verification_info_iban;
      ImageButton btnVerificationInfoIban = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationInfoIban == null) {
        break missingId;
      }

      id = R.id.btn_verification_info_name;
      ImageButton btnVerificationInfoName = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationInfoName == null) {
        break missingId;
      }

      id = R.id.btn_verification_info_pin;
      ImageButton btnVerificationInfoPin = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationInfoPin == null) {
        break missingId;
      }

      id = R.id.btn_verification_info_pushtan;
      ImageButton btnVerificationInfoPushtan = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificationInfoPushtan == null) {
        break missingId;
      }

      // Divider IDs are checked after the four info buttons; if, say, divider2 is absent, the
      // message names divider2 even when later views such as gex_iban_text are missing too.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.gex_iban_text;
      TextView gexIbanText = ViewBindings.findChildViewById(rootView, id);
      if (gexIbanText == null) {
        break missingId;
      }

      id = R.id.gex_iban_title;
      TextView gexIbanTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexIbanTitle == null) {
        break missingId;
      }

      id = R.id.gex_infobox_header;
      TextView gexInfoboxHeader = ViewBindings.findChildViewById(rootView, id);
      if (gexInfoboxHeader == null) {
        break missingId;
      }

      id = R.id.gex_name_text;
      TextView gexNameText = ViewBindings.findChildViewById(rootView, id);
      if (gexNameText == null) {
        break missingId;
      }

      id = R.id.gex_name_title;
      TextView gexNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexNameTitle == null) {
        break missingId;
      }

      id = R.id.gex_pin_text;
      TextView gexPinText = ViewBindings.findChildViewById(rootView, id);
      if (gexPinText == null) {
        break missingId;
      }

      id = R.id.gex_pin_title;
      TextView gexPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexPinTitle == null) {
        break missingId;
      }

      id = R.id.gex_tan_text;
      TextView gexTanText = ViewBindings.findChildViewById(rootView, id);
      if (gexTanText == null) {
        break missingId;
      }

      id = R.id.gex_tan_title;
      TextView gexTanTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexTanTitle == null) {
        break missingId;
      }

      // The checkmark is the only plain ImageView here; all the other images in this layout are
      // the clickable ImageButtons resolved above.
      id = R.id.gex_verification_checkmark;
      ImageView gexVerificationCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationCheckmark == null) {
        break missingId;
      }

      id = R.id.gex_verification_subtitle;
      TextView gexVerificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationSubtitle == null) {
        break missingId;
      }

      id = R.id.gex_verification_title;
      TextView gexVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationTitle == null) {
        break missingId;
      }

      // sv_container is the last lookup, so its absence is reported only when all nineteen earlier
      // views were found.
      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new GexVerificationFragmentBinding((ConstraintLayout) rootView, btnContinue,
          btnVerificationInfoIban, btnVerificationInfoName, btnVerificationInfoPin,
          btnVerificationInfoPushtan, divider1, divider2, divider3, gexIbanText, gexIbanTitle,
          gexInfoboxHeader, gexNameText, gexNameTitle, gexPinText, gexPinTitle, gexTanText,
          gexTanTitle, gexVerificationCheckmark, gexVerificationSubtitle, gexVerificationTitle,
          svContainer);
    }
    // Only reachable through a break. The resource name of the failing ID is appended to a
    // StringTable message prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8768).concat(missingId));
  }
}
