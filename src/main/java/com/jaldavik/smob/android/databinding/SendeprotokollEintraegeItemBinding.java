/*
 * Binds the sendeprotokoll_eintraege_item layout to typed fields for an ExpandingLayout, an image
 * view and three text views, all found beneath a LinearLayout root. Both inflate methods end in
 * bind, which looks up the five children in a fixed order and stops at the first missing one. A
 * binding is only built once every lookup succeeds, so none of its public fields is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandingLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SendeprotokollEintraegeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandingLayout sendeprotokollEintraegeItemExpanding;

  @NonNull
  public final ImageView sendeprotokollEintraegeItemImage;

  @NonNull
  public final TextView sendeprotokollEintraegeItemNummer;

  @NonNull
  public final TextView sendeprotokollEintraegeItemText;

  @NonNull
  public final TextView sendeprotokollEintraegeItemTitle;

  /**
   * Private, so bind is the only way to obtain an instance and its checks always apply.
   */
  private SendeprotokollEintraegeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandingLayout sendeprotokollEintraegeItemExpanding,
      @NonNull ImageView sendeprotokollEintraegeItemImage,
      @NonNull TextView sendeprotokollEintraegeItemNummer,
      @NonNull TextView sendeprotokollEintraegeItemText,
      @NonNull TextView sendeprotokollEintraegeItemTitle) {
    this.rootView = rootView;
    this.sendeprotokollEintraegeItemExpanding = sendeprotokollEintraegeItemExpanding;
    this.sendeprotokollEintraegeItemImage = sendeprotokollEintraegeItemImage;
    this.sendeprotokollEintraegeItemNummer = sendeprotokollEintraegeItemNummer;
    this.sendeprotokollEintraegeItemText = sendeprotokollEintraegeItemText;
    this.sendeprotokollEintraegeItemTitle = sendeprotokollEintraegeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendeprotokollEintraegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from the layout file are dropped and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendeprotokollEintraegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than parent; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sendeprotokoll_eintraege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendeprotokollEintraegeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups go expanding, image, nummer, text, title; each miss breaks out with id left at
      // that step, so later ids are never searched.
      id = R.id.sendeprotokoll_eintraege_item_expanding;
      ExpandingLayout sendeprotokollEintraegeItemExpanding = ViewBindings.findChildViewById(rootView, id);
      if (sendeprotokollEintraegeItemExpanding == null) {
        break missingId;
      }

      id = R.id.sendeprotokoll_eintraege_item_image;
      ImageView sendeprotokollEintraegeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (sendeprotokollEintraegeItemImage == null) {
        break missingId;
      }

      id = R.id.sendeprotokoll_eintraege_item_nummer;
      TextView sendeprotokollEintraegeItemNummer = ViewBindings.findChildViewById(rootView, id);
      if (sendeprotokollEintraegeItemNummer == null) {
        break missingId;
      }

      id = R.id.sendeprotokoll_eintraege_item_text;
      TextView sendeprotokollEintraegeItemText = ViewBindings.findChildViewById(rootView, id);
      if (sendeprotokollEintraegeItemText == null) {
        break missingId;
      }

      id = R.id.sendeprotokoll_eintraege_item_title;
      TextView sendeprotokollEintraegeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendeprotokollEintraegeItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SendeprotokollEintraegeItemBinding((LinearLayout) rootView,
          sendeprotokollEintraegeItemExpanding, sendeprotokollEintraegeItemImage,
          sendeprotokollEintraegeItemNummer, sendeprotokollEintraegeItemText,
          sendeprotokollEintraegeItemTitle);
    }
    // For example, if the expanding layout and image are found but
    // sendeprotokoll_eintraege_item_nummer is not, text and title are skipped and the exception
    // message is the StringTable entry followed by the nummer view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1971).concat(missingId));
  }
}
