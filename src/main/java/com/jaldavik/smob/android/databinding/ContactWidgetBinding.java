/*
 * Wraps the contact card in R.layout.contact_widget: name, group, address and title labels, a
 * contact picture, a separate CardView named cvContactPictureWrapper, a speech-bubble image and a
 * LinearLayout container. inflate creates the card and passes it to bind, which finds all eight
 * children by id and throws if any is missing. The card's root must itself be a CardView.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ContactWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contactAddress;

  @NonNull
  public final TextView contactGroup;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView contactPicture;

  /**
   * This CardView is distinct from the rootView field: it is found by id under the root, while
   * rootView is the root itself cast to CardView.
   */
  @NonNull
  public final CardView cvContactPictureWrapper;

  @NonNull
  public final ImageView ivSpeechbubble;

  @NonNull
  public final LinearLayout llContactContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes the root plus eight views already checked for
   * null.
   */
  private ContactWidgetBinding(@NonNull CardView rootView, @NonNull TextView contactAddress,
      @NonNull TextView contactGroup, @NonNull TextView contactName,
      @NonNull ImageView contactPicture, @NonNull CardView cvContactPictureWrapper,
      @NonNull ImageView ivSpeechbubble, @NonNull LinearLayout llContactContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contactAddress = contactAddress;
    this.contactGroup = contactGroup;
    this.contactName = contactName;
    this.contactPicture = contactPicture;
    this.cvContactPictureWrapper = cvContactPictureWrapper;
    this.ivSpeechbubble = ivSpeechbubble;
    this.llContactContainer = llContactContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the card itself even when a parent is
    // given. attachToParent true then requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.contact_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so a break leaves id on the first missing view.
    // For example, with contact_picture absent, id is R.id.contact_picture and the later lookups
    // never run.
    missingId: {
      id = R.id.contact_address;
      TextView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contact_group;
      TextView contactGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactGroup == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_picture;
      ImageView contactPicture = ViewBindings.findChildViewById(rootView, id);
      if (contactPicture == null) {
        break missingId;
      }

      id = R.id.cv_contact_picture_wrapper;
      CardView cvContactPictureWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cvContactPictureWrapper == null) {
        break missingId;
      }

      id = R.id.iv_speechbubble;
      ImageView ivSpeechbubble = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechbubble == null) {
        break missingId;
      }

      id = R.id.ll_contact_container;
      LinearLayout llContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContactContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all lookups have
      // succeeded.
      return new ContactWidgetBinding((CardView) rootView, contactAddress, contactGroup,
          contactName, contactPicture, cvContactPictureWrapper, ivSpeechbubble, llContactContainer,
          title);
    }
    // The error text is a StringTable prefix followed by the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8131).concat(missingId));
  }
}
