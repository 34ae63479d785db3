/*
 * Binds the geoblocking_country_detail layout, a LinearLayout root with nine children, to final
 * fields: two button bars, a date-choice layout, from and to date spinners, and four text views
 * for gbCountry, gbKartennummer, gbLockLabel and gbLockInfo. Callers inflate through either
 * overload or pass an existing root to bind. bind looks up the nine children in declaration order
 * and either returns a binding with every field set or throws naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingCountryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gbButtonbarOne;

  @NonNull
  public final LinearLayout gbButtonbarTwo;

  @NonNull
  public final Spinner gbChooseDateFrom;

  @NonNull
  public final Spinner gbChooseDateTo;

  @NonNull
  public final TextView gbCountry;

  @NonNull
  public final TextView gbKartennummer;

  @NonNull
  public final LinearLayout gbLayoutChooseDates;

  @NonNull
  public final TextView gbLockInfo;

  @NonNull
  public final TextView gbLockLabel;

  /**
   * Private so instances come only from bind, which passes only views it actually found.
   */
  private GeoblockingCountryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gbButtonbarOne, @NonNull LinearLayout gbButtonbarTwo,
      @NonNull Spinner gbChooseDateFrom, @NonNull Spinner gbChooseDateTo,
      @NonNull TextView gbCountry, @NonNull TextView gbKartennummer,
      @NonNull LinearLayout gbLayoutChooseDates, @NonNull TextView gbLockInfo,
      @NonNull TextView gbLockLabel) {
    this.rootView = rootView;
    this.gbButtonbarOne = gbButtonbarOne;
    this.gbButtonbarTwo = gbButtonbarTwo;
    this.gbChooseDateFrom = gbChooseDateFrom;
    this.gbChooseDateTo = gbChooseDateTo;
    this.gbCountry = gbCountry;
    this.gbKartennummer = gbKartennummer;
    this.gbLayoutChooseDates = gbLayoutChooseDates;
    this.gbLockInfo = gbLockInfo;
    this.gbLockLabel = gbLockLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingCountryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingCountryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result this layout's root, which bind needs; the following
    // addView attaches it on request, with a non-null parent then required.
    View root = inflater.inflate(R.layout.geoblocking_country_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingCountryDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the nine lookups. For example, if gb_lock_info is absent,
    // seven lookups succeed, the eighth breaks with id holding R.id.gb_lock_info, and
    // gb_lock_label is never searched.
    missingId: {
      id = R.id.gb_buttonbar_one;
      LinearLayout gbButtonbarOne = ViewBindings.findChildViewById(rootView, id);
      if (gbButtonbarOne == null) {
        break missingId;
      }

      id = R.id.gb_buttonbar_two;
      LinearLayout gbButtonbarTwo = ViewBindings.findChildViewById(rootView, id);
      if (gbButtonbarTwo == null) {
        break missingId;
      }

      id = R.id.gb_choose_date_from;
      Spinner gbChooseDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (gbChooseDateFrom == null) {
        break missingId;
      }

      id = R.id.gb_choose_date_to;
      Spinner gbChooseDateTo = ViewBindings.findChildViewById(rootView, id);
      if (gbChooseDateTo == null) {
        break missingId;
      }

      id = R.id.gb_country;
      TextView gbCountry = ViewBindings.findChildViewById(rootView, id);
      if (gbCountry == null) {
        break missingId;
      }

      id = R.id.gb_kartennummer;
      TextView gbKartennummer = ViewBindings.findChildViewById(rootView, id);
      if (gbKartennummer == null) {
        break missingId;
      }

      id = R.id.gb_layout_choose_dates;
      LinearLayout gbLayoutChooseDates = ViewBindings.findChildViewById(rootView, id);
      if (gbLayoutChooseDates == null) {
        break missingId;
      }

      id = R.id.gb_lock_info;
      TextView gbLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (gbLockInfo == null) {
        break missingId;
      }

      id = R.id.gb_lock_label;
      TextView gbLockLabel = ViewBindings.findChildViewById(rootView, id);
      if (gbLockLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type; all nine
      // children are non-null at this point.
      return new GeoblockingCountryDetailBinding((LinearLayout) rootView, gbButtonbarOne,
          gbButtonbarTwo, gbChooseDateFrom, gbChooseDateTo, gbCountry, gbKartennummer,
          gbLayoutChooseDates, gbLockInfo, gbLockLabel);
    }
    // Only reached by a break; the message is a StringTable prefix joined with the missing id's
    // full resource name, and the exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7844).concat(missingId));
  }
}
