/*
 * Holds typed, final references to the views of the depot_turnover_entry layout, whose root is a
 * FrameLayout. Inflating goes through a single path: inflate the layout without attaching it,
 * optionally add it to the parent, then call bind. bind resolves eight children in a fixed order,
 * starting with the category image and ending with the per-piece price text, and the first one it
 * cannot find is named in the error. Because the constructor is private and used only by bind, a
 * binding never exists with a null view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavik.smob.android.R;

public final class DepotTurnoverEntryBinding implements ViewBinding {
  /**
   * Root passed to bind; it is cast to FrameLayout only in the final return statement, after all
   * eight views are found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Category image under depot_turnover_category_item, the first lookup, so it is reported when it
   * is the one missing.
   */
  @NonNull
  public final ImageView depotTurnoverCategoryItem;

  @NonNull
  public final TextView depotTurnoverDateDay;

  @NonNull
  public final TextView depotTurnoverDateMonth;

  /**
   * Date container; the day, month and year text views are located independently from rootView,
   * not through this wrapper.
   */
  @NonNull
  public final RelativeLayout depotTurnoverDateWrapper;

  @NonNull
  public final TextView depotTurnoverDateYear;

  @NonNull
  public final TextView depotTurnoverInventoryDescription;

  /**
   * Nominal value display of type SaldoViewUpperCase; its lookup needs the exact cast, so a
   * different view class under this id fails with ClassCastException rather than the missing-id
   * error.
   */
  @NonNull
  public final SaldoViewUpperCase depotTurnoverInventoryNominalValue;

  /**
   * Per-piece price text, the last view looked up in bind.
   */
  @NonNull
  public final TextView depotTurnoverPriceApiece;

  /**
   * Called only from bind with eight non-null views; it stores them as given without further
   * checks.
   */
  private DepotTurnoverEntryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView depotTurnoverCategoryItem, @NonNull TextView depotTurnoverDateDay,
      @NonNull TextView depotTurnoverDateMonth, @NonNull RelativeLayout depotTurnoverDateWrapper,
      @NonNull TextView depotTurnoverDateYear,
      @NonNull TextView depotTurnoverInventoryDescription,
      @NonNull SaldoViewUpperCase depotTurnoverInventoryNominalValue,
      @NonNull TextView depotTurnoverPriceApiece) {
    this.rootView = rootView;
    this.depotTurnoverCategoryItem = depotTurnoverCategoryItem;
    this.depotTurnoverDateDay = depotTurnoverDateDay;
    this.depotTurnoverDateMonth = depotTurnoverDateMonth;
    this.depotTurnoverDateWrapper = depotTurnoverDateWrapper;
    this.depotTurnoverDateYear = depotTurnoverDateYear;
    this.depotTurnoverInventoryDescription = depotTurnoverInventoryDescription;
    this.depotTurnoverInventoryNominalValue = depotTurnoverInventoryNominalValue;
    this.depotTurnoverPriceApiece = depotTurnoverPriceApiece;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static DepotTurnoverEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepotTurnoverEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the returned view is the layout root; parent, when present,
    // only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.depot_turnover_entry, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepotTurnoverEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, leaving id set to the missing view's id
    // for the message below.
    missingId: {
      id = R.id.depot_turnover_category_item;
      ImageView depotTurnoverCategoryItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverCategoryItem == null) {
        break missingId;
      }

      id = R.id.depot_turnover_date_day;
      TextView depotTurnoverDateDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverDateDay == null) {
        break missingId;
      }

      id = R.id.depot_turnover_date_month;
      TextView depotTurnoverDateMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverDateMonth == null) {
        break missingId;
      }

      id = R.id.depot_turnover_date_wrapper;
      RelativeLayout depotTurnoverDateWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverDateWrapper == null) {
        break missingId;
      }

      id = R.id.depot_turnover_date_year;
      TextView depotTurnoverDateYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverDateYear == null) {
        break missingId;
      }

      id = R.id.depot_turnover_inventory_description;
      TextView depotTurnoverInventoryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverInventoryDescription == null) {
        break missingId;
      }

      id = R.id.depot_turnover_inventory_nominal_value;
      // Same null check as the other views, but the cast targets SaldoViewUpperCase instead of a
      // platform widget.
      SaldoViewUpperCase depotTurnoverInventoryNominalValue =
          (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverInventoryNominalValue == null) {
        break missingId;
      }

      id = R.id.depot_turnover_price_apiece;
      TextView depotTurnoverPriceApiece = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depotTurnoverPriceApiece == null) {
        break missingId;
      }

      return new DepotTurnoverEntryBinding((FrameLayout) rootView, depotTurnoverCategoryItem,
          depotTurnoverDateDay, depotTurnoverDateMonth, depotTurnoverDateWrapper,
          depotTurnoverDateYear, depotTurnoverInventoryDescription,
          depotTurnoverInventoryNominalValue, depotTurnoverPriceApiece);
    }
    // getResourceName turns the failing integer id into its package:id/name form, such as
    // package:id/depot_turnover_date_year.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a prefix read from StringTable by its numeric key, followed by the resource
    // name, and the failure is raised as a NullPointerException.
    throw new NullPointerException(StringTable.getString(382).concat(missingId));
  }
}
