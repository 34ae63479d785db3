/*
 * Binds the slide-menu layout: a LinearLayout root holding branding, a contact area with button,
 * picture, name, title and a divider, a scrollable entry container, and two teaser blocks each
 * with an image, image button, layout and text. inflate builds the layout and hands it to bind,
 * which looks up twenty-one child views by id in a fixed order and stops at the first that is
 * missing. The divider is found as a plain View and wrapped in its own MenuDeviderBinding, so this
 * binding holds a nested binding rather than a raw view for that slot. Every lookup must succeed
 * before the constructor runs, which is why every field can be declared non-null.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout menuBranding;

  @NonNull
  public final ImageView slidemenuBranding;

  /**
   * PrimaryButton comes from the nbfcomponents package; the lookup below assigns the found view to
   * this type, so the view under that id must be a PrimaryButton.
   */
  @NonNull
  public final PrimaryButton slidemenuContactButton;

  @NonNull
  public final LinearLayout slidemenuContactContainer;

  /**
   * A nested binding, not a view; the divider's root is reached through its getRoot.
   */
  @NonNull
  public final MenuDeviderBinding slidemenuContactDevider;

  @NonNull
  public final TextView slidemenuContactName;

  @NonNull
  public final ImageView slidemenuContactPicture;

  @NonNull
  public final TextView slidemenuContactTitle;

  @NonNull
  public final LinearLayout slidemenuEntryContainer;

  @NonNull
  public final ScrollView slidemenuEntryScrollview;

  @NonNull
  public final RelativeLayout slidemenuMenu;

  @NonNull
  public final LinearLayout slidemenuTeaser;

  @NonNull
  public final ImageView slidemenuTeaserOneImage;

  @NonNull
  public final ImageButton slidemenuTeaserOneImagebutton;

  @NonNull
  public final LinearLayout slidemenuTeaserOneLayout;

  @NonNull
  public final TextView slidemenuTeaserOneText;

  @NonNull
  public final TextView slidemenuTeaserTwoBadge;

  @NonNull
  public final ImageView slidemenuTeaserTwoImage;

  @NonNull
  public final ImageButton slidemenuTeaserTwoImagebutton;

  @NonNull
  public final LinearLayout slidemenuTeaserTwoLayout;

  @NonNull
  public final TextView slidemenuTeaserTwoText;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private MenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout menuBranding,
      @NonNull ImageView slidemenuBranding, @NonNull PrimaryButton slidemenuContactButton,
      @NonNull LinearLayout slidemenuContactContainer,
      @NonNull MenuDeviderBinding slidemenuContactDevider, @NonNull TextView slidemenuContactName,
      @NonNull ImageView slidemenuContactPicture, @NonNull TextView slidemenuContactTitle,
      @NonNull LinearLayout slidemenuEntryContainer, @NonNull ScrollView slidemenuEntryScrollview,
      @NonNull RelativeLayout slidemenuMenu, @NonNull LinearLayout slidemenuTeaser,
      @NonNull ImageView slidemenuTeaserOneImage,
      @NonNull ImageButton slidemenuTeaserOneImagebutton,
      @NonNull LinearLayout slidemenuTeaserOneLayout, @NonNull TextView slidemenuTeaserOneText,
      @NonNull TextView slidemenuTeaserTwoBadge, @NonNull ImageView slidemenuTeaserTwoImage,
      @NonNull ImageButton slidemenuTeaserTwoImagebutton,
      @NonNull LinearLayout slidemenuTeaserTwoLayout, @NonNull TextView slidemenuTeaserTwoText) {
    this.rootView = rootView;
    this.menuBranding = menuBranding;
    this.slidemenuBranding = slidemenuBranding;
    this.slidemenuContactButton = slidemenuContactButton;
    this.slidemenuContactContainer = slidemenuContactContainer;
    this.slidemenuContactDevider = slidemenuContactDevider;
    this.slidemenuContactName = slidemenuContactName;
    this.slidemenuContactPicture = slidemenuContactPicture;
    this.slidemenuContactTitle = slidemenuContactTitle;
    this.slidemenuEntryContainer = slidemenuEntryContainer;
    this.slidemenuEntryScrollview = slidemenuEntryScrollview;
    this.slidemenuMenu = slidemenuMenu;
    this.slidemenuTeaser = slidemenuTeaser;
    this.slidemenuTeaserOneImage = slidemenuTeaserOneImage;
    this.slidemenuTeaserOneImagebutton = slidemenuTeaserOneImagebutton;
    this.slidemenuTeaserOneLayout = slidemenuTeaserOneLayout;
    this.slidemenuTeaserOneText = slidemenuTeaserOneText;
    this.slidemenuTeaserTwoBadge = slidemenuTeaserTwoBadge;
    this.slidemenuTeaserTwoImage = slidemenuTeaserTwoImage;
    this.slidemenuTeaserTwoImagebutton = slidemenuTeaserTwoImagebutton;
    this.slidemenuTeaserTwoLayout = slidemenuTeaserTwoLayout;
    this.slidemenuTeaserTwoText = slidemenuTeaserTwoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches, and calling it with
    // attachToParent true and a null parent would throw.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Lookups run in the same order as the constructor arguments; id is overwritten before each
    // one, so on exit it names exactly the view that was not found.
    missingId: {
      // findChildViewById searches below rootView, so an id carried by the root itself would not
      // match.
      id = R.id.menu_branding;
      FrameLayout menuBranding = ViewBindings.findChildViewById(rootView, id);
      if (menuBranding == null) {
        break missingId;
      }

      id = R.id.slidemenu_branding;
      ImageView slidemenuBranding = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuBranding == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_button;
      PrimaryButton slidemenuContactButton = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactButton == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_container;
      LinearLayout slidemenuContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactContainer == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_devider;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding below.
      View slidemenuContactDevider = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactDevider == null) {
        break missingId;
      }
      // MenuDeviderBinding.bind casts the found view to LinearLayout, so the included divider
      // layout must have a LinearLayout root or this throws ClassCastException.
      MenuDeviderBinding binding_slidemenuContactDevider = MenuDeviderBinding.bind(slidemenuContactDevider);

      id = R.id.slidemenu_contact_name;
      TextView slidemenuContactName = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactName == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_picture;
      ImageView slidemenuContactPicture = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactPicture == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_title;
      TextView slidemenuContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactTitle == null) {
        break missingId;
      }

      id = R.id.slidemenu_entry_container;
      LinearLayout slidemenuEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryContainer == null) {
        break missingId;
      }

      id = R.id.slidemenu_entry_scrollview;
      ScrollView slidemenuEntryScrollview = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryScrollview == null) {
        break missingId;
      }

      // The RelativeLayout under slidemenu_menu is a separate child; getRoot still returns the
      // outer LinearLayout.
      id = R.id.slidemenu_menu;
      RelativeLayout slidemenuMenu = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuMenu == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser;
      LinearLayout slidemenuTeaser = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaser == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_image;
      ImageView slidemenuTeaserOneImage = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneImage == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_imagebutton;
      ImageButton slidemenuTeaserOneImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneImagebutton == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_layout;
      LinearLayout slidemenuTeaserOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneLayout == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_text;
      TextView slidemenuTeaserOneText = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneText == null) {
        break missingId;
      }

      // Only the second teaser has a badge view; the first teaser has image, image button, layout
      // and text but no badge.
      id = R.id.slidemenu_teaser_two_badge;
      TextView slidemenuTeaserTwoBadge = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoBadge == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_image;
      ImageView slidemenuTeaserTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoImage == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_imagebutton;
      ImageButton slidemenuTeaserTwoImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoImagebutton == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_layout;
      LinearLayout slidemenuTeaserTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoLayout == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_text;
      TextView slidemenuTeaserTwoText = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new MenuBinding((LinearLayout) rootView, menuBranding, slidemenuBranding,
          slidemenuContactButton, slidemenuContactContainer, binding_slidemenuContactDevider,
          slidemenuContactName, slidemenuContactPicture, slidemenuContactTitle,
          slidemenuEntryContainer, slidemenuEntryScrollview, slidemenuMenu, slidemenuTeaser,
          slidemenuTeaserOneImage, slidemenuTeaserOneImagebutton, slidemenuTeaserOneLayout,
          slidemenuTeaserOneText, slidemenuTeaserTwoBadge, slidemenuTeaserTwoImage,
          slidemenuTeaserTwoImagebutton, slidemenuTeaserTwoLayout, slidemenuTeaserTwoText);
    }
    // Example: if every view up to slidemenu_teaser_one_text exists but slidemenu_teaser_two_badge
    // does not, id holds R.id.slidemenu_teaser_two_badge and its resource name is appended to the
    // StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5092)
        .concat(missingId));
  }
}
