/*
 * Binds the views of one earmarked turnover entry layout inside a FrameLayout. These are the
 * amount as a SaldoViewUpperCase, the day, month and year texts with their RelativeLayout, the
 * title and type texts, and a divider held as a plain View. inflate creates the layout, optionally
 * adds it to a parent, and passes the root to bind, which can also be given an existing view. bind
 * fails on the first id it cannot find with a NullPointerException carrying that id's name, so a
 * returned binding has all eight views set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiroTurnoverEarmarkedEntryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SaldoViewUpperCase giroTurnoverAmount;

  public final RelativeLayout giroTurnoverDateLayout;

  public final TextView giroTurnoverDay;

  /**
   * Typed as View, so any view class placed under giro_turnover_divider satisfies the lookup. The
   * other fields need their declared class or a subclass of it.
   */
  public final View giroTurnoverDivider;

  public final TextView giroTurnoverMonth;

  public final TextView giroTurnoverTitle;

  public final TextView giroTurnoverType;

  public final TextView giroTurnoverYear;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private GiroTurnoverEarmarkedEntryBinding(FrameLayout rootView,
      SaldoViewUpperCase giroTurnoverAmount, RelativeLayout giroTurnoverDateLayout,
      TextView giroTurnoverDay, View giroTurnoverDivider, TextView giroTurnoverMonth,
      TextView giroTurnoverTitle, TextView giroTurnoverType, TextView giroTurnoverYear) {
    this.rootView = rootView;
    this.giroTurnoverAmount = giroTurnoverAmount;
    this.giroTurnoverDateLayout = giroTurnoverDateLayout;
    this.giroTurnoverDay = giroTurnoverDay;
    this.giroTurnoverDivider = giroTurnoverDivider;
    this.giroTurnoverMonth = giroTurnoverMonth;
    this.giroTurnoverTitle = giroTurnoverTitle;
    this.giroTurnoverType = giroTurnoverType;
    this.giroTurnoverYear = giroTurnoverYear;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout attributes against a container.
   * The three-argument form keeps them when the entry goes into a known ViewGroup.
   */
  public static GiroTurnoverEarmarkedEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiroTurnoverEarmarkedEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // The inflater is told not to attach, so the call returns this layout's root. Attaching is
    // then done with addView when attachToRoot is set, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.giro_turnover_earmarked_entry, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight views in field order, assigning id before each lookup so that a break
   * leaves id on the missing view. Example: with the amount, date layout and day present but no
   * divider, the break happens with id equal to R.id.giro_turnover_divider, and the month, title,
   * type and year ids are never looked up.
   */
  public static GiroTurnoverEarmarkedEntryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.giro_turnover_amount;
      // The result is cast to SaldoViewUpperCase on assignment. A different view class under this
      // id throws ClassCastException rather than reaching the null check.
      SaldoViewUpperCase giroTurnoverAmount = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverAmount == null) {
        break missingId;
      }

      id = R.id.giro_turnover_date_layout;
      RelativeLayout giroTurnoverDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverDateLayout == null) {
        break missingId;
      }

      id = R.id.giro_turnover_day;
      TextView giroTurnoverDay = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverDay == null) {
        break missingId;
      }

      id = R.id.giro_turnover_divider;
      View giroTurnoverDivider = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverDivider == null) {
        break missingId;
      }

      id = R.id.giro_turnover_month;
      TextView giroTurnoverMonth = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverMonth == null) {
        break missingId;
      }

      id = R.id.giro_turnover_title;
      TextView giroTurnoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.giro_turnover_type;
      TextView giroTurnoverType = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverType == null) {
        break missingId;
      }

      id = R.id.giro_turnover_year;
      TextView giroTurnoverYear = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverYear == null) {
        break missingId;
      }

      // Reached only when all eight views were found, and the root must be a FrameLayout for the
      // cast to succeed.
      return new GiroTurnoverEarmarkedEntryBinding((FrameLayout) rootView, giroTurnoverAmount,
          giroTurnoverDateLayout, giroTurnoverDay, giroTurnoverDivider, giroTurnoverMonth,
          giroTurnoverTitle, giroTurnoverType, giroTurnoverYear);
    }
    // Builds the message from a StringTable entry and the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3058).concat(missingId));
  }
}
