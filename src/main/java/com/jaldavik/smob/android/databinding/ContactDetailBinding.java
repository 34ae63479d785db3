/*
 * Holds typed references to the contact-detail form in R.layout.contact_detail. These are a title
 * Spinner, five text inputs each paired with its TextInputLayout (name, email, phone, postal
 * address, message), a data-privacy checkbox with its text, and a receiver label. inflate creates
 * the view tree and delegates to bind, which resolves all fourteen children by id in a fixed order
 * before the constructor runs. A constructed binding therefore never holds a missing view, and a
 * layout lacking any of these ids makes bind throw instead of returning a partial binding. The
 * root must be a LinearLayout.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox contactDataprivacy;

  @NonNull
  public final TextView contactDataprivacyText;

  /**
   * Each edit field and its TextInputLayout wrapper are separate fields found by distinct ids,
   * such as contact_email and contact_email_layout, so both must exist in the layout.
   */
  @NonNull
  public final TextInputEditText contactEmail;

  @NonNull
  public final TextInputLayout contactEmailLayout;

  @NonNull
  public final TextInputEditText contactMessage;

  @NonNull
  public final TextInputLayout contactMessageLayout;

  @NonNull
  public final TextInputEditText contactName;

  @NonNull
  public final TextInputLayout contactNameLayout;

  @NonNull
  public final TextInputEditText contactPhone;

  @NonNull
  public final TextInputLayout contactPhoneLayout;

  @NonNull
  public final TextInputEditText contactPostalAddress;

  @NonNull
  public final TextInputLayout contactPostalAddressLayout;

  @NonNull
  public final Spinner contactTitle;

  @NonNull
  public final TextView receiver;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null,
   * all taken from the one tree under rootView.
   */
  private ContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox contactDataprivacy, @NonNull TextView contactDataprivacyText,
      @NonNull TextInputEditText contactEmail, @NonNull TextInputLayout contactEmailLayout,
      @NonNull TextInputEditText contactMessage, @NonNull TextInputLayout contactMessageLayout,
      @NonNull TextInputEditText contactName, @NonNull TextInputLayout contactNameLayout,
      @NonNull TextInputEditText contactPhone, @NonNull TextInputLayout contactPhoneLayout,
      @NonNull TextInputEditText contactPostalAddress,
      @NonNull TextInputLayout contactPostalAddressLayout, @NonNull Spinner contactTitle,
      @NonNull TextView receiver) {
    this.rootView = rootView;
    this.contactDataprivacy = contactDataprivacy;
    this.contactDataprivacyText = contactDataprivacyText;
    this.contactEmail = contactEmail;
    this.contactEmailLayout = contactEmailLayout;
    this.contactMessage = contactMessage;
    this.contactMessageLayout = contactMessageLayout;
    this.contactName = contactName;
    this.contactNameLayout = contactNameLayout;
    this.contactPhone = contactPhone;
    this.contactPhoneLayout = contactPhoneLayout;
    this.contactPostalAddress = contactPostalAddress;
    this.contactPostalAddressLayout = contactPostalAddressLayout;
    this.contactTitle = contactTitle;
    this.receiver = receiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed as attachToRoot so inflate returns the LinearLayout root itself, and the
    // parent, if any, only supplies layout params. A true attachToParent with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labeled block, each null lookup breaks out to the error path below with id
    // holding the id just tried. Checks run in field order, so if contact_email and receiver are
    // both absent only contact_email is reported. The next one surfaces only on a later call.
    missingId: {
      id = R.id.contact_dataprivacy;
      MaterialCheckBox contactDataprivacy = ViewBindings.findChildViewById(rootView, id);
      if (contactDataprivacy == null) {
        break missingId;
      }

      id = R.id.contact_dataprivacy_text;
      TextView contactDataprivacyText = ViewBindings.findChildViewById(rootView, id);
      if (contactDataprivacyText == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextInputEditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_email_layout;
      TextInputLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailLayout == null) {
        break missingId;
      }

      id = R.id.contact_message;
      TextInputEditText contactMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactMessage == null) {
        break missingId;
      }

      id = R.id.contact_message_layout;
      TextInputLayout contactMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactMessageLayout == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextInputEditText contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_name_layout;
      TextInputLayout contactNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextInputEditText contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_phone_layout;
      TextInputLayout contactPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneLayout == null) {
        break missingId;
      }

      id = R.id.contact_postal_address;
      TextInputEditText contactPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactPostalAddress == null) {
        break missingId;
      }

      id = R.id.contact_postal_address_layout;
      TextInputLayout contactPostalAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPostalAddressLayout == null) {
        break missingId;
      }

      id = R.id.contact_title;
      Spinner contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ContactDetailBinding((LinearLayout) rootView, contactDataprivacy,
          contactDataprivacyText, contactEmail, contactEmailLayout, contactMessage,
          contactMessageLayout, contactName, contactNameLayout, contactPhone, contactPhoneLayout,
          contactPostalAddress, contactPostalAddressLayout, contactTitle, receiver);
    }
    // The local String can reuse the label's name because Java keeps labels and variables in
    // separate namespaces. getResourceName yields the full package:type/entry name, which is
    // appended to the StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9981).concat(missingId));
  }
}
