/*
 * Binds the geoblocking_card_cell layout, a LinearLayout root with a first-line container and
 * three text views, to final fields. Both inflate overloads finish in bind, which looks the four
 * children up in order and throws on the first missing one, so no field of a returned binding is
 * null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingCardCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gbFirstLine;

  @NonNull
  public final TextView gbInhaber;

  @NonNull
  public final TextView gbKartennr;

  @NonNull
  public final TextView gbKonto;

  private GeoblockingCardCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gbFirstLine, @NonNull TextView gbInhaber, @NonNull TextView gbKartennr,
      @NonNull TextView gbKonto) {
    this.rootView = rootView;
    this.gbFirstLine = gbFirstLine;
    this.gbInhaber = gbInhaber;
    this.gbKartennr = gbKartennr;
    this.gbKonto = gbKonto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the cell root. parent, if given, only shapes the
    // layout params, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.geoblocking_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingCardCellBinding bind(@NonNull View rootView) {
    int id;
    // Order is gbFirstLine, gbInhaber, gbKartennr, gbKonto; because id is set before each search,
    // the error after a break names the first child missing in that order.
    missingId: {
      id = R.id.gb_first_line;
      LinearLayout gbFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (gbFirstLine == null) {
        break missingId;
      }

      id = R.id.gb_inhaber;
      TextView gbInhaber = ViewBindings.findChildViewById(rootView, id);
      if (gbInhaber == null) {
        break missingId;
      }

      id = R.id.gb_kartennr;
      TextView gbKartennr = ViewBindings.findChildViewById(rootView, id);
      if (gbKartennr == null) {
        break missingId;
      }

      id = R.id.gb_konto;
      TextView gbKonto = ViewBindings.findChildViewById(rootView, id);
      if (gbKonto == null) {
        break missingId;
      }

      return new GeoblockingCardCellBinding((LinearLayout) rootView, gbFirstLine, gbInhaber,
          gbKartennr, gbKonto);
    }
    // Only a break lands here; the text is a StringTable prefix plus the missing id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10977).concat(missingId));
  }
}
