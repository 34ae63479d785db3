/*
 * Binds the year-and-month picker dialog layout to typed view references: a LinearLayout root
 * holding next/previous image buttons, month and year header texts, twelve month text cells and a
 * year text. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id and builds the holder. Callers then read the public final fields and
 * getRoot(). The constructor is private, so bind is the only path to an instance, and it fails
 * with a NullPointerException naming the first child it cannot find.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class DialogDatePickerYearMonthBinding implements ViewBinding {
  /**
   * Holds the same object that was given to bind, cast to LinearLayout; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final TextView datePickerHeaderMonth;

  @NonNull
  public final TextView datePickerHeaderYear;

  /**
   * There is one field per layout id month_1 to month_12, and the number in each name follows its
   * id. The fields are declared in alphabetical order, so month10 to month12 come before month2.
   */
  @NonNull
  public final TextView month1;

  @NonNull
  public final TextView month10;

  @NonNull
  public final TextView month11;

  @NonNull
  public final TextView month12;

  @NonNull
  public final TextView month2;

  @NonNull
  public final TextView month3;

  @NonNull
  public final TextView month4;

  @NonNull
  public final TextView month5;

  @NonNull
  public final TextView month6;

  @NonNull
  public final TextView month7;

  @NonNull
  public final TextView month8;

  @NonNull
  public final TextView month9;

  @NonNull
  public final TextView txtYear;

  private DialogDatePickerYearMonthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrev,
      @NonNull TextView datePickerHeaderMonth, @NonNull TextView datePickerHeaderYear,
      @NonNull TextView month1, @NonNull TextView month10, @NonNull TextView month11,
      @NonNull TextView month12, @NonNull TextView month2, @NonNull TextView month3,
      @NonNull TextView month4, @NonNull TextView month5, @NonNull TextView month6,
      @NonNull TextView month7, @NonNull TextView month8, @NonNull TextView month9,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.datePickerHeaderMonth = datePickerHeaderMonth;
    this.datePickerHeaderYear = datePickerHeaderYear;
    this.month1 = month1;
    this.month10 = month10;
    this.month11 = month11;
    this.month12 = month12;
    this.month2 = month2;
    this.month3 = month3;
    this.month4 = month4;
    this.month5 = month5;
    this.month6 = month6;
    this.month7 = month7;
    this.month8 = month8;
    this.month9 = month9;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent ignores the root's layout_ attributes and attaches nothing, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogDatePickerYearMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerYearMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and parent only supplies layout params.
    // With true, inflate would return the parent rather than this layout's root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.dialog_date_picker_year_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also serves views inflated elsewhere. The root must be a LinearLayout, or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static DialogDatePickerYearMonthBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id whose view was
    // not found.
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.date_picker_header_month;
      TextView datePickerHeaderMonth = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHeaderMonth == null) {
        break missingId;
      }

      id = R.id.date_picker_header_year;
      TextView datePickerHeaderYear = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHeaderYear == null) {
        break missingId;
      }

      // Lookups run in field-name order, and the first missing view stops the search. If month_2
      // and month_10 are both absent, the error names month_10, because month_10 is checked first.
      id = R.id.month_1;
      TextView month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
        break missingId;
      }

      id = R.id.month_10;
      TextView month10 = ViewBindings.findChildViewById(rootView, id);
      if (month10 == null) {
        break missingId;
      }

      id = R.id.month_11;
      TextView month11 = ViewBindings.findChildViewById(rootView, id);
      if (month11 == null) {
        break missingId;
      }

      id = R.id.month_12;
      TextView month12 = ViewBindings.findChildViewById(rootView, id);
      if (month12 == null) {
        break missingId;
      }

      id = R.id.month_2;
      TextView month2 = ViewBindings.findChildViewById(rootView, id);
      if (month2 == null) {
        break missingId;
      }

      id = R.id.month_3;
      TextView month3 = ViewBindings.findChildViewById(rootView, id);
      if (month3 == null) {
        break missingId;
      }

      id = R.id.month_4;
      TextView month4 = ViewBindings.findChildViewById(rootView, id);
      if (month4 == null) {
        break missingId;
      }

      id = R.id.month_5;
      TextView month5 = ViewBindings.findChildViewById(rootView, id);
      if (month5 == null) {
        break missingId;
      }

      id = R.id.month_6;
      TextView month6 = ViewBindings.findChildViewById(rootView, id);
      if (month6 == null) {
        break missingId;
      }

      id = R.id.month_7;
      TextView month7 = ViewBindings.findChildViewById(rootView, id);
      if (month7 == null) {
        break missingId;
      }

      id = R.id.month_8;
      TextView month8 = ViewBindings.findChildViewById(rootView, id);
      if (month8 == null) {
        break missingId;
      }

      id = R.id.month_9;
      TextView month9 = ViewBindings.findChildViewById(rootView, id);
      if (month9 == null) {
        break missingId;
      }

      id = R.id.txt_year;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new DialogDatePickerYearMonthBinding((LinearLayout) rootView, btnNext, btnPrev,
          datePickerHeaderMonth, datePickerHeaderYear, month1, month10, month11, month12, month2,
          month3, month4, month5, month6, month7, month8, month9, txtYear);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2022).concat(missingId));
  }
}
