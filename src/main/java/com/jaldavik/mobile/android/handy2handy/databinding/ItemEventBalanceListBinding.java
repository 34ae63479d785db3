/*
 * Holds typed references to the views of one row of the event balance list, so callers can reach
 * them without repeated id lookups. An instance comes from inflate, which builds
 * R.layout.item_event_balance_list and passes the result to bind, or from calling bind directly on
 * a view already inflated from that layout. bind looks up each required child in a fixed order. It
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find. Every field is final and set once in the private constructor.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import app.strings.StringTable;

public final class ItemEventBalanceListBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; groupContainer holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView balancesMoreMenu;

  @NonNull
  public final ImageView buttonSendRequest;

  @NonNull
  public final LinearLayout contactItemInfoContainer;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout groupContainer;

  @NonNull
  public final TextView h2hAmount;

  @NonNull
  public final TextView h2hBalanceStatus;

  @NonNull
  public final TextView h2hContactChar;

  @NonNull
  public final CircleColorView h2hContactColor;

  @NonNull
  public final CircleImageView h2hContactImage;

  @NonNull
  public final TextView h2hContactName;

  @NonNull
  public final ImageView h2hImageSupportedStatus;

  @NonNull
  public final ImageView h2hRegisteredStatus;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemEventBalanceListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView balancesMoreMenu, @NonNull ImageView buttonSendRequest,
      @NonNull LinearLayout contactItemInfoContainer, @NonNull RelativeLayout groupContainer,
      @NonNull TextView h2hAmount, @NonNull TextView h2hBalanceStatus,
      @NonNull TextView h2hContactChar, @NonNull CircleColorView h2hContactColor,
      @NonNull CircleImageView h2hContactImage, @NonNull TextView h2hContactName,
      @NonNull ImageView h2hImageSupportedStatus, @NonNull ImageView h2hRegisteredStatus) {
    this.rootView = rootView;
    this.balancesMoreMenu = balancesMoreMenu;
    this.buttonSendRequest = buttonSendRequest;
    this.contactItemInfoContainer = contactItemInfoContainer;
    this.groupContainer = groupContainer;
    this.h2hAmount = h2hAmount;
    this.h2hBalanceStatus = h2hBalanceStatus;
    this.h2hContactChar = h2hContactChar;
    this.h2hContactColor = h2hContactColor;
    this.h2hContactImage = h2hContactImage;
    this.h2hContactName = h2hContactName;
    this.h2hImageSupportedStatus = h2hImageSupportedStatus;
    this.h2hRegisteredStatus = h2hRegisteredStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout parameters; the
    // explicit addView below does any attaching, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.item_event_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBalanceListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the view that failed.
    // Because the lookups run in this order, when two views are missing only the earlier one is
    // reported.
    missingId: {
      id = R.id.balances_more_menu;
      ImageView balancesMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (balancesMoreMenu == null) {
        break missingId;
      }

      id = R.id.button_send_request;
      ImageView buttonSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendRequest == null) {
        break missingId;
      }

      id = R.id.contact_item_info_container;
      LinearLayout contactItemInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemInfoContainer == null) {
        break missingId;
      }

      // Precondition: the root must be a RelativeLayout, otherwise this cast throws
      // ClassCastException; the lookups above it have already passed by then.
      RelativeLayout groupContainer = (RelativeLayout) rootView;

      id = R.id.h2h_amount;
      TextView h2hAmount = ViewBindings.findChildViewById(rootView, id);
      if (h2hAmount == null) {
        break missingId;
      }

      id = R.id.h2h_balance_status;
      TextView h2hBalanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (h2hBalanceStatus == null) {
        break missingId;
      }

      id = R.id.h2h_contact_char;
      TextView h2hContactChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactChar == null) {
        break missingId;
      }

      id = R.id.h2h_contact_color;
      CircleColorView h2hContactColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactColor == null) {
        break missingId;
      }

      id = R.id.h2h_contact_image;
      CircleImageView h2hContactImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactImage == null) {
        break missingId;
      }

      id = R.id.h2h_contact_name;
      TextView h2hContactName = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactName == null) {
        break missingId;
      }

      id = R.id.h2h_image_supported_status;
      ImageView h2hImageSupportedStatus = ViewBindings.findChildViewById(rootView, id);
      if (h2hImageSupportedStatus == null) {
        break missingId;
      }

      id = R.id.h2h_registered_status;
      ImageView h2hRegisteredStatus = ViewBindings.findChildViewById(rootView, id);
      if (h2hRegisteredStatus == null) {
        break missingId;
      }

      return new ItemEventBalanceListBinding((RelativeLayout) rootView, balancesMoreMenu,
          buttonSendRequest, contactItemInfoContainer, groupContainer, h2hAmount, h2hBalanceStatus,
          h2hContactChar, h2hContactColor, h2hContactImage, h2hContactName,
          h2hImageSupportedStatus, h2hRegisteredStatus);
    }
    // Reached only through a break. Converts the numeric id into its resource name, which is
    // appended to the message prefix held in StringTable entry 9290.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9290).concat(missingId));
  }
}
