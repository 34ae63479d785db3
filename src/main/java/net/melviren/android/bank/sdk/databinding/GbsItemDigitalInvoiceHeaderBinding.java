/*
 * Binds the digital invoice header layout, a FrameLayout root whose views include a card
 * background, a title, an image, two text views, a LinearLayout, a button container with a Space,
 * and three MaterialButtons. inflate creates the view tree and forwards its root to bind, and bind
 * can also be called on a header view inflated elsewhere. Eleven child views are resolved in a
 * fixed order, and the binding is built only once all are found, so its public fields are never
 * null. A missing id ends the call with a NullPointerException that names that id.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GbsItemDigitalInvoiceHeaderBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton collapseButton;

  /**
   * This container and the Space below are looked up like the other children, so bind fails unless
   * the layout gives them these ids as well.
   */
  @NonNull
  public final ConstraintLayout containerButtons;

  @NonNull
  public final Space gbsSpaceButtons;

  @NonNull
  public final CardView headerBackgroundView;

  @NonNull
  public final MaterialButton headerButton1;

  @NonNull
  public final MaterialButton headerButton2;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText1;

  @NonNull
  public final TextView headerText2;

  @NonNull
  public final TextView headerTitle;

  /**
   * Only bind calls this, once each of the eleven children has been found.
   */
  private GbsItemDigitalInvoiceHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton collapseButton, @NonNull ConstraintLayout containerButtons,
      @NonNull Space gbsSpaceButtons, @NonNull CardView headerBackgroundView,
      @NonNull MaterialButton headerButton1, @NonNull MaterialButton headerButton2,
      @NonNull LinearLayout headerContent, @NonNull ImageView headerImage,
      @NonNull TextView headerText1, @NonNull TextView headerText2, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.containerButtons = containerButtons;
    this.gbsSpaceButtons = gbsSpaceButtons;
    this.headerBackgroundView = headerBackgroundView;
    this.headerButton1 = headerButton1;
    this.headerButton2 = headerButton2;
    this.headerContent = headerContent;
    this.headerImage = headerImage;
    this.headerText1 = headerText1;
    this.headerText2 = headerText2;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsItemDigitalInvoiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbsItemDigitalInvoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the header root itself; inflating with true would
    // return parent. Parent only lends layout params.
    View root = inflater.inflate(R.layout.gbs_item_digital_invoice_header, parent, false);
    // parent must be non-null when attachToParent is true; the root is then added as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbsItemDigitalInvoiceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and survives the break. Example: if header_image is missing,
    // the seven lookups before it succeed, id stays at R.id.header_image, and the break skips the
    // last three lookups and the return.
    missingId: {
      id = R.id.collapse_button;
      // findChildViewById finds a view at any depth below rootView, so children nested inside
      // containers such as headerContent are still found.
      MaterialButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      ConstraintLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.gbs_space_buttons;
      Space gbsSpaceButtons = ViewBindings.findChildViewById(rootView, id);
      if (gbsSpaceButtons == null) {
        break missingId;
      }

      id = R.id.header_background_view;
      CardView headerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundView == null) {
        break missingId;
      }

      id = R.id.header_button_1;
      MaterialButton headerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (headerButton1 == null) {
        break missingId;
      }

      id = R.id.header_button_2;
      MaterialButton headerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (headerButton2 == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_text_1;
      TextView headerText1 = ViewBindings.findChildViewById(rootView, id);
      if (headerText1 == null) {
        break missingId;
      }

      id = R.id.header_text_2;
      TextView headerText2 = ViewBindings.findChildViewById(rootView, id);
      if (headerText2 == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new GbsItemDigitalInvoiceHeaderBinding((FrameLayout) rootView, collapseButton,
          containerButtons, gbsSpaceButtons, headerBackgroundView, headerButton1, headerButton2,
          headerContent, headerImage, headerText1, headerText2, headerTitle);
    }
    // Appends the full resource name of the failed id to the text of StringTable entry 12637.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12637).concat(missingId));
  }
}
