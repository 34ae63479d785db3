/*
 * Binds the find_stores_and_atm_widget layout, a CardView root holding a map, an error area, and
 * ATM and store rows each with an icon, a layout and a text. inflate creates the tree and
 * delegates to bind, which resolves eleven child ids in a fixed order and returns a binding only
 * when all are present; otherwise it throws with the name of the first absent id.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.O;

public final class FindStoresAndAtmWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView atmIcon;

  @NonNull
  public final ConstraintLayout atmLayout;

  @NonNull
  public final TextView atmText;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Not a separate child: this field holds the same CardView object as rootView, so changes
   * through either affect one view.
   */
  @NonNull
  public final CardView findStoresAtmsContainer;

  /**
   * The binding only hands this MapView out and forwards no lifecycle calls to it, so the screen
   * that owns the binding has to drive the map's lifecycle.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView mapErrorText;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final TextView storeText;

  private FindStoresAndAtmWidgetBinding(@NonNull CardView rootView, @NonNull ImageView atmIcon,
      @NonNull ConstraintLayout atmLayout, @NonNull TextView atmText, @NonNull ImageView errorIcon,
      @NonNull ConstraintLayout errorLayout, @NonNull TextView errorText,
      @NonNull CardView findStoresAtmsContainer, @NonNull MapView map,
      @NonNull TextView mapErrorText, @NonNull ImageView storeIcon,
      @NonNull ConstraintLayout storeLayout, @NonNull TextView storeText) {
    this.rootView = rootView;
    this.atmIcon = atmIcon;
    this.atmLayout = atmLayout;
    this.atmText = atmText;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.findStoresAtmsContainer = findStoresAtmsContainer;
    this.map = map;
    this.mapErrorText = mapErrorText;
    this.storeIcon = storeIcon;
    this.storeLayout = storeLayout;
    this.storeText = storeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindStoresAndAtmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindStoresAndAtmWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root without attaching it; attachment happens on the
    // next line only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.find_stores_and_atm_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindStoresAndAtmWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.atm_icon;
      ImageView atmIcon = ViewBindings.findChildViewById(rootView, id);
      if (atmIcon == null) {
        break missingId;
      }

      id = R.id.atm_layout;
      ConstraintLayout atmLayout = ViewBindings.findChildViewById(rootView, id);
      if (atmLayout == null) {
        break missingId;
      }

      id = R.id.atm_text;
      TextView atmText = ViewBindings.findChildViewById(rootView, id);
      if (atmText == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The container is the root cast, not a lookup, so id stays at R.id.error_text here and this
      // view can never be reported as absent; a root that is not a CardView throws
      // ClassCastException instead.
      CardView findStoresAtmsContainer = (CardView) rootView;

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_error_text;
      TextView mapErrorText = ViewBindings.findChildViewById(rootView, id);
      if (mapErrorText == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.store_layout;
      ConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_text;
      TextView storeText = ViewBindings.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      // Returned only after all eleven lookups succeed, so every public field is non-null as
      // annotated.
      return new FindStoresAndAtmWidgetBinding((CardView) rootView, atmIcon, atmLayout, atmText,
          errorIcon, errorLayout, errorText, findStoresAtmsContainer, map, mapErrorText, storeIcon,
          storeLayout, storeText);
    }
    // id holds the failing lookup's id: with map absent, the six earlier finds succeed, id is
    // R.id.map, and its resource name is appended to the message, so only one absent view is
    // reported even if several are gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(O.a(19707).concat(missingId));
  }
}
