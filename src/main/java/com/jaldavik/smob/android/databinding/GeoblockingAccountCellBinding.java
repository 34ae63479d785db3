/*
 * Binds the geoblocking_account_cell layout, a LinearLayout root with a first-line container and
 * three text views, to final fields. Callers inflate it through either inflate overload or pass an
 * existing root to bind. bind resolves the four children in a fixed order and throws on the first
 * one it cannot find, so a returned binding never holds null.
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

public final class GeoblockingAccountCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gbFirstLine;

  @NonNull
  public final TextView gbKiName;

  @NonNull
  public final TextView gbKontoname;

  @NonNull
  public final TextView gbKontonummer;

  private GeoblockingAccountCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gbFirstLine, @NonNull TextView gbKiName, @NonNull TextView gbKontoname,
      @NonNull TextView gbKontonummer) {
    this.rootView = rootView;
    this.gbFirstLine = gbFirstLine;
    this.gbKiName = gbKiName;
    this.gbKontoname = gbKontoname;
    this.gbKontonummer = gbKontonummer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingAccountCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingAccountCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the cell root, not the parent; the explicit addView
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.geoblocking_account_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingAccountCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is gbFirstLine, gbKiName, gbKontoname, gbKontonummer; id is set before each
    // search, so after a break it holds the id of the first child missing in that order.
    missingId: {
      id = R.id.gb_first_line;
      LinearLayout gbFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (gbFirstLine == null) {
        break missingId;
      }

      id = R.id.gb_ki_name;
      TextView gbKiName = ViewBindings.findChildViewById(rootView, id);
      if (gbKiName == null) {
        break missingId;
      }

      id = R.id.gb_kontoname;
      TextView gbKontoname = ViewBindings.findChildViewById(rootView, id);
      if (gbKontoname == null) {
        break missingId;
      }

      id = R.id.gb_kontonummer;
      TextView gbKontonummer = ViewBindings.findChildViewById(rootView, id);
      if (gbKontonummer == null) {
        break missingId;
      }

      return new GeoblockingAccountCellBinding((LinearLayout) rootView, gbFirstLine, gbKiName,
          gbKontoname, gbKontonummer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13673).concat(missingId));
  }
}
