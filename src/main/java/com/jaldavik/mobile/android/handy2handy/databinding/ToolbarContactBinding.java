/*
 * Wraps the inflated contact toolbar layout, whose root is an AppBarLayout, and holds direct
 * references to its collapsing layout, contact image, three placeholder views, registered icon and
 * toolbar. Callers either use one of the two inflate overloads, both of which end in bind, or call
 * bind on a view that is already inflated. bind looks up each of the seven children by id and
 * builds the instance only when all of them are found. Otherwise it throws an exception that names
 * the first missing id. The fields are final and are set once, in the private constructor.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ToolbarContactBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout h2hCollapsingToolbarLayout;

  /**
   * Refers to the same object as rootView, because bind casts the root view itself instead of
   * looking up a child.
   */
  @NonNull
  public final AppBarLayout h2hToolbarContactAppbarLayout;

  @NonNull
  public final ImageView h2hToolbarContactContactImage;

  @NonNull
  public final TextView h2hToolbarContactPlaceholderChar;

  @NonNull
  public final View h2hToolbarContactPlaceholderColor;

  @NonNull
  public final ImageView h2hToolbarContactPlaceholderUnknown;

  @NonNull
  public final ImageView h2hToolbarContactRegisteredIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the arguments are
   * stored unchanged.
   */
  private ToolbarContactBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout h2hCollapsingToolbarLayout,
      @NonNull AppBarLayout h2hToolbarContactAppbarLayout,
      @NonNull ImageView h2hToolbarContactContactImage,
      @NonNull TextView h2hToolbarContactPlaceholderChar,
      @NonNull View h2hToolbarContactPlaceholderColor,
      @NonNull ImageView h2hToolbarContactPlaceholderUnknown,
      @NonNull ImageView h2hToolbarContactRegisteredIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.h2hCollapsingToolbarLayout = h2hCollapsingToolbarLayout;
    this.h2hToolbarContactAppbarLayout = h2hToolbarContactAppbarLayout;
    this.h2hToolbarContactContactImage = h2hToolbarContactContactImage;
    this.h2hToolbarContactPlaceholderChar = h2hToolbarContactPlaceholderChar;
    this.h2hToolbarContactPlaceholderColor = h2hToolbarContactPlaceholderColor;
    this.h2hToolbarContactPlaceholderUnknown = h2hToolbarContactPlaceholderUnknown;
    this.h2hToolbarContactRegisteredIcon = h2hToolbarContactRegisteredIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. The view is added on the next line only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContactBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit. Each lookup first stores its id in id, so
    // when a lookup returns null and breaks out, id still names the view that was missing. Lookups
    // run in the order written and stop at the first miss.
    missingId: {
      id = R.id.h2h_collapsing_toolbar_layout;
      CollapsingToolbarLayout h2hCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hCollapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, which throws ClassCastException if the
      // passed view is not an AppBarLayout.
      AppBarLayout h2hToolbarContactAppbarLayout = (AppBarLayout) rootView;

      id = R.id.h2h_toolbar_contact_contact_image;
      ImageView h2hToolbarContactContactImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactContactImage == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_placeholder_char;
      TextView h2hToolbarContactPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactPlaceholderChar == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_placeholder_color;
      View h2hToolbarContactPlaceholderColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactPlaceholderColor == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_placeholder_unknown;
      ImageView h2hToolbarContactPlaceholderUnknown = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactPlaceholderUnknown == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_registered_icon;
      ImageView h2hToolbarContactRegisteredIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactRegisteredIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarContactBinding((AppBarLayout) rootView, h2hCollapsingToolbarLayout,
          h2hToolbarContactAppbarLayout, h2hToolbarContactContactImage,
          h2hToolbarContactPlaceholderChar, h2hToolbarContactPlaceholderColor,
          h2hToolbarContactPlaceholderUnknown, h2hToolbarContactRegisteredIcon, toolbar);
    }
    // Turns the numeric id left by the failed lookup into its resource name. It then appends that
    // name to a message taken from StringTable, so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8606).concat(missingId));
  }
}
