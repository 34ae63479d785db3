/*
 * Ties the menu_land layout to typed fields. Its LinearLayout root holds branding, a contact block
 * (button, name, title, picture and an included divider layout), a scrollable entry list, and two
 * teaser slots, each with a badge, image, image button, layout and text. Callers get a binding
 * from inflate, which inflates the layout and hands its root to bind, or they call bind directly
 * on a view already inflated from this layout. bind resolves every id in a fixed order and builds
 * the instance only when all are found. The first missing id ends the search and is reported by
 * resource name in a NullPointerException.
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

public final class MenuLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field, it is assigned once in the constructor and is non-null after a
   * successful bind.
   */
  @NonNull
  public final FrameLayout menuBranding;

  @NonNull
  public final ImageView slidemenuBranding;

  @NonNull
  public final PrimaryButton slidemenuContactButton;

  @NonNull
  public final LinearLayout slidemenuContactContainer;

  /**
   * Unlike the other fields, this is a nested binding over the included divider layout, not a
   * View. Reach its view through getRoot.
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

  /**
   * Teaser slots one and two have the same five parts under separate ids, so each slot can be
   * filled independently.
   */
  @NonNull
  public final TextView slidemenuTeaserOneBadge;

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
   * Private, so instances come only from bind, which has already found every argument in the view
   * tree. The parameter order must match the call in bind, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private MenuLandBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout menuBranding, @NonNull final ImageView slidemenuBranding,
      @NonNull final PrimaryButton slidemenuContactButton,
      @NonNull final LinearLayout slidemenuContactContainer,
      @NonNull final MenuDeviderBinding slidemenuContactDevider,
      @NonNull final TextView slidemenuContactName,
      @NonNull final ImageView slidemenuContactPicture,
      @NonNull final TextView slidemenuContactTitle,
      @NonNull final LinearLayout slidemenuEntryContainer,
      @NonNull final ScrollView slidemenuEntryScrollview,
      @NonNull final RelativeLayout slidemenuMenu, @NonNull final LinearLayout slidemenuTeaser,
      @NonNull final TextView slidemenuTeaserOneBadge,
      @NonNull final ImageView slidemenuTeaserOneImage,
      @NonNull final ImageButton slidemenuTeaserOneImagebutton,
      @NonNull final LinearLayout slidemenuTeaserOneLayout,
      @NonNull final TextView slidemenuTeaserOneText,
      @NonNull final TextView slidemenuTeaserTwoBadge,
      @NonNull final ImageView slidemenuTeaserTwoImage,
      @NonNull final ImageButton slidemenuTeaserTwoImagebutton,
      @NonNull final LinearLayout slidemenuTeaserTwoLayout,
      @NonNull final TextView slidemenuTeaserTwoText) {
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
    this.slidemenuTeaserOneBadge = slidemenuTeaserOneBadge;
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

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static MenuLandBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLandBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Parent is passed with attachToRoot false so the root gets layout parameters generated by
    // parent, while adding it is done separately below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.menu_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only accepts a view inflated from menu_land. The root is cast to LinearLayout at the end, so
   * any other root type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static MenuLandBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path
    // after the block. Leaving the block without returning happens only through a break, and every
    // break follows an assignment to id.
    missingId: {
      id = R.id.menu_branding;
      // findChildViewById is generic and its result is assigned to the declared type without a
      // check. A view of a different class under this id fails with ClassCastException, not with
      // the missing-view exception.
      final FrameLayout menuBranding = ViewBindings.findChildViewById(rootView, id);
      if (menuBranding == null) {
        break missingId;
      }

      id = R.id.slidemenu_branding;
      final ImageView slidemenuBranding = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuBranding == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_button;
      final PrimaryButton slidemenuContactButton = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactButton == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_container;
      final LinearLayout slidemenuContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactContainer == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_devider;
      // Looked up as a plain View because it is the root of an included layout, which its own
      // binding wraps next.
      final View slidemenuContactDevider = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactDevider == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found. Its own lookups are left to
      // MenuDeviderBinding.bind, and the constructor receives this binding rather than the raw
      // view.
      final MenuDeviderBinding binding_slidemenuContactDevider = MenuDeviderBinding.bind(slidemenuContactDevider);

      id = R.id.slidemenu_contact_name;
      final TextView slidemenuContactName = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactName == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_picture;
      final ImageView slidemenuContactPicture = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactPicture == null) {
        break missingId;
      }

      id = R.id.slidemenu_contact_title;
      final TextView slidemenuContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuContactTitle == null) {
        break missingId;
      }

      id = R.id.slidemenu_entry_container;
      final LinearLayout slidemenuEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryContainer == null) {
        break missingId;
      }

      id = R.id.slidemenu_entry_scrollview;
      final ScrollView slidemenuEntryScrollview = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryScrollview == null) {
        break missingId;
      }

      id = R.id.slidemenu_menu;
      final RelativeLayout slidemenuMenu = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuMenu == null) {
        break missingId;
      }

      // The teaser container and its two slots are checked in the order given here, which decides
      // which gap the error names. For example, if both slidemenu_teaser_one_badge and
      // slidemenu_teaser_two_text are absent, only the first is reported.
      id = R.id.slidemenu_teaser;
      final LinearLayout slidemenuTeaser = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaser == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_badge;
      final TextView slidemenuTeaserOneBadge = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneBadge == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_image;
      final ImageView slidemenuTeaserOneImage = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneImage == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_imagebutton;
      final ImageButton slidemenuTeaserOneImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneImagebutton == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_layout;
      final LinearLayout slidemenuTeaserOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneLayout == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_one_text;
      final TextView slidemenuTeaserOneText = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserOneText == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_badge;
      final TextView slidemenuTeaserTwoBadge = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoBadge == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_image;
      final ImageView slidemenuTeaserTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoImage == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_imagebutton;
      final ImageButton slidemenuTeaserTwoImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoImagebutton == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_layout;
      final LinearLayout slidemenuTeaserTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoLayout == null) {
        break missingId;
      }

      id = R.id.slidemenu_teaser_two_text;
      final TextView slidemenuTeaserTwoText = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuTeaserTwoText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root is cast and passed first, and
      // the divider binding takes the place of its raw view.
      return new MenuLandBinding((LinearLayout) rootView, menuBranding, slidemenuBranding,
          slidemenuContactButton, slidemenuContactContainer, binding_slidemenuContactDevider, slidemenuContactName, slidemenuContactPicture, slidemenuContactTitle, slidemenuEntryContainer, slidemenuEntryScrollview, slidemenuMenu, slidemenuTeaser, slidemenuTeaserOneBadge, slidemenuTeaserOneImage, slidemenuTeaserOneImagebutton, slidemenuTeaserOneLayout, slidemenuTeaserOneText, slidemenuTeaserTwoBadge, slidemenuTeaserTwoImage, slidemenuTeaserTwoImagebutton, slidemenuTeaserTwoLayout, slidemenuTeaserTwoText);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into the
    // package:type/entry form, and that name is appended to a message fetched from StringTable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19663).concat(missingId));
  }
}
