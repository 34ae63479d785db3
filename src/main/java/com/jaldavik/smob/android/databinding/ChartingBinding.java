/*
 * Binds the charting layout, whose RelativeLayout root holds two ImageViews named as buttons, a
 * state image, left and right fade containers, a Monday container with five Monday labels, a
 * current-month label, twelve numbered month labels and six y-axis labels. The inflate overloads
 * create the tree and pass it to bind. bind looks up thirty children by id in a fixed order and
 * builds the binding only when every one is found. The root is also exposed a second time as
 * layoutCharting, and a single absent child aborts the whole bind with an exception naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ChartingBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, and the same object is also stored in layoutCharting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both button fields are typed ImageView, so only ImageView methods are available on them
   * without a cast.
   */
  @NonNull
  public final ImageView chartingButtonBalanceHistory;

  @NonNull
  public final ImageView chartingButtonIncomeExpense;

  /**
   * The fade containers are LinearLayouts, and bind requires both of them, left then right.
   */
  @NonNull
  public final LinearLayout chartingFadeLeft;

  @NonNull
  public final LinearLayout chartingFadeRight;

  /**
   * Typed RelativeLayout. bind finds this container and each Monday label directly from the root,
   * so the labels are found wherever they sit in the tree.
   */
  @NonNull
  public final RelativeLayout chartingLayoutMondays;

  /**
   * A third ImageView, separate from the two button fields, which bind checks after the Monday
   * container.
   */
  @NonNull
  public final ImageView chartingStateIncomeExpense;

  /**
   * The five Monday labels, numbered 1 to 5, are separate required fields rather than an array, so
   * code that loops over them must list them itself.
   */
  @NonNull
  public final TextView chartingTextviewMonday1;

  @NonNull
  public final TextView chartingTextviewMonday2;

  @NonNull
  public final TextView chartingTextviewMonday3;

  @NonNull
  public final TextView chartingTextviewMonday4;

  @NonNull
  public final TextView chartingTextviewMonday5;

  /**
   * This label has no number and is separate from the twelve numbered month labels that follow.
   */
  @NonNull
  public final TextView chartingTextviewMonth;

  /**
   * Month fields are declared in text order: 1, 10, 11, 12, then 2 to 9. The number in each name,
   * not its position here, is what identifies it.
   */
  @NonNull
  public final TextView chartingTextviewMonth1;

  @NonNull
  public final TextView chartingTextviewMonth10;

  @NonNull
  public final TextView chartingTextviewMonth11;

  @NonNull
  public final TextView chartingTextviewMonth12;

  @NonNull
  public final TextView chartingTextviewMonth2;

  @NonNull
  public final TextView chartingTextviewMonth3;

  @NonNull
  public final TextView chartingTextviewMonth4;

  @NonNull
  public final TextView chartingTextviewMonth5;

  @NonNull
  public final TextView chartingTextviewMonth6;

  @NonNull
  public final TextView chartingTextviewMonth7;

  @NonNull
  public final TextView chartingTextviewMonth8;

  @NonNull
  public final TextView chartingTextviewMonth9;

  /**
   * Six y-axis labels numbered 0 to 5; like every other group here, none may be missing.
   */
  @NonNull
  public final TextView chartingTextviewYaxis0;

  @NonNull
  public final TextView chartingTextviewYaxis1;

  @NonNull
  public final TextView chartingTextviewYaxis2;

  @NonNull
  public final TextView chartingTextviewYaxis3;

  @NonNull
  public final TextView chartingTextviewYaxis4;

  @NonNull
  public final TextView chartingTextviewYaxis5;

  /**
   * Holds the same RelativeLayout as rootView. bind casts the root itself rather than searching
   * for it, because findChildViewById looks only below the root.
   */
  @NonNull
  public final RelativeLayout layoutCharting;

  /**
   * Private, so instances come only from bind, which passes the root, then the thirty looked-up
   * views, then the root again.
   */
  private ChartingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chartingButtonBalanceHistory,
      @NonNull ImageView chartingButtonIncomeExpense, @NonNull LinearLayout chartingFadeLeft,
      @NonNull LinearLayout chartingFadeRight, @NonNull RelativeLayout chartingLayoutMondays,
      @NonNull ImageView chartingStateIncomeExpense, @NonNull TextView chartingTextviewMonday1,
      @NonNull TextView chartingTextviewMonday2, @NonNull TextView chartingTextviewMonday3,
      @NonNull TextView chartingTextviewMonday4, @NonNull TextView chartingTextviewMonday5,
      @NonNull TextView chartingTextviewMonth, @NonNull TextView chartingTextviewMonth1,
      @NonNull TextView chartingTextviewMonth10, @NonNull TextView chartingTextviewMonth11,
      @NonNull TextView chartingTextviewMonth12, @NonNull TextView chartingTextviewMonth2,
      @NonNull TextView chartingTextviewMonth3, @NonNull TextView chartingTextviewMonth4,
      @NonNull TextView chartingTextviewMonth5, @NonNull TextView chartingTextviewMonth6,
      @NonNull TextView chartingTextviewMonth7, @NonNull TextView chartingTextviewMonth8,
      @NonNull TextView chartingTextviewMonth9, @NonNull TextView chartingTextviewYaxis0,
      @NonNull TextView chartingTextviewYaxis1, @NonNull TextView chartingTextviewYaxis2,
      @NonNull TextView chartingTextviewYaxis3, @NonNull TextView chartingTextviewYaxis4,
      @NonNull TextView chartingTextviewYaxis5, @NonNull RelativeLayout layoutCharting) {
    // Each assignment only stores one reference; no view is inflated or looked up here.
    this.rootView = rootView;
    this.chartingButtonBalanceHistory = chartingButtonBalanceHistory;
    this.chartingButtonIncomeExpense = chartingButtonIncomeExpense;
    this.chartingFadeLeft = chartingFadeLeft;
    this.chartingFadeRight = chartingFadeRight;
    this.chartingLayoutMondays = chartingLayoutMondays;
    this.chartingStateIncomeExpense = chartingStateIncomeExpense;
    this.chartingTextviewMonday1 = chartingTextviewMonday1;
    this.chartingTextviewMonday2 = chartingTextviewMonday2;
    this.chartingTextviewMonday3 = chartingTextviewMonday3;
    this.chartingTextviewMonday4 = chartingTextviewMonday4;
    this.chartingTextviewMonday5 = chartingTextviewMonday5;
    this.chartingTextviewMonth = chartingTextviewMonth;
    this.chartingTextviewMonth1 = chartingTextviewMonth1;
    this.chartingTextviewMonth10 = chartingTextviewMonth10;
    this.chartingTextviewMonth11 = chartingTextviewMonth11;
    this.chartingTextviewMonth12 = chartingTextviewMonth12;
    this.chartingTextviewMonth2 = chartingTextviewMonth2;
    this.chartingTextviewMonth3 = chartingTextviewMonth3;
    this.chartingTextviewMonth4 = chartingTextviewMonth4;
    this.chartingTextviewMonth5 = chartingTextviewMonth5;
    this.chartingTextviewMonth6 = chartingTextviewMonth6;
    this.chartingTextviewMonth7 = chartingTextviewMonth7;
    this.chartingTextviewMonth8 = chartingTextviewMonth8;
    this.chartingTextviewMonth9 = chartingTextviewMonth9;
    this.chartingTextviewYaxis0 = chartingTextviewYaxis0;
    this.chartingTextviewYaxis1 = chartingTextviewYaxis1;
    this.chartingTextviewYaxis2 = chartingTextviewYaxis2;
    this.chartingTextviewYaxis3 = chartingTextviewYaxis3;
    this.chartingTextviewYaxis4 = chartingTextviewYaxis4;
    this.chartingTextviewYaxis5 = chartingTextviewYaxis5;
    this.layoutCharting = layoutCharting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowed to RelativeLayout from the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ChartingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent, if given, only shapes layout parameters. Attaching
    // is the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.charting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated tree goes through the same checks as a view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ChartingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the first missing id, which the
    // message uses.
    int id;
    missingId: {
      // Lookups follow the field order: buttons, fades, Monday container, state image, Monday
      // labels, month labels, y-axis labels. They stop at the first null.
      id = R.id.charting_button_balance_history;
      ImageView chartingButtonBalanceHistory = ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonBalanceHistory == null) {
        break missingId;
      }

      // The second button is checked right after the first; either one missing stops the bind.
      id = R.id.charting_button_income_expense;
      ImageView chartingButtonIncomeExpense = ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonIncomeExpense == null) {
        break missingId;
      }

      id = R.id.charting_fade_left;
      LinearLayout chartingFadeLeft = ViewBindings.findChildViewById(rootView, id);
      if (chartingFadeLeft == null) {
        break missingId;
      }

      id = R.id.charting_fade_right;
      LinearLayout chartingFadeRight = ViewBindings.findChildViewById(rootView, id);
      if (chartingFadeRight == null) {
        break missingId;
      }

      // Found before the Monday labels, so when this container and a label are both absent, this
      // id is reported.
      id = R.id.charting_layout_mondays;
      RelativeLayout chartingLayoutMondays = ViewBindings.findChildViewById(rootView, id);
      if (chartingLayoutMondays == null) {
        break missingId;
      }

      id = R.id.charting_state_income_expense;
      ImageView chartingStateIncomeExpense = ViewBindings.findChildViewById(rootView, id);
      if (chartingStateIncomeExpense == null) {
        break missingId;
      }

      // Each Monday label is checked from the root on its own. A tree that has the container but
      // lacks any one label still fails here.
      id = R.id.charting_textview_monday1;
      TextView chartingTextviewMonday1 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonday1 == null) {
        break missingId;
      }

      id = R.id.charting_textview_monday2;
      TextView chartingTextviewMonday2 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonday2 == null) {
        break missingId;
      }

      id = R.id.charting_textview_monday3;
      TextView chartingTextviewMonday3 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonday3 == null) {
        break missingId;
      }

      id = R.id.charting_textview_monday4;
      TextView chartingTextviewMonday4 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonday4 == null) {
        break missingId;
      }

      id = R.id.charting_textview_monday5;
      TextView chartingTextviewMonday5 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonday5 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month;
      TextView chartingTextviewMonth = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth == null) {
        break missingId;
      }

      // Numbered month ids are checked 1, 10, 11, 12, then 2 to 9. For example, with month2 and
      // month10 both missing, the error names month10 because it comes first.
      id = R.id.charting_textview_month1;
      TextView chartingTextviewMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth1 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month10;
      TextView chartingTextviewMonth10 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth10 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month11;
      TextView chartingTextviewMonth11 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth11 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month12;
      TextView chartingTextviewMonth12 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth12 == null) {
        break missingId;
      }

      // The single-digit months 2 to 9 follow the two-digit ones.
      id = R.id.charting_textview_month2;
      TextView chartingTextviewMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth2 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month3;
      TextView chartingTextviewMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth3 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month4;
      TextView chartingTextviewMonth4 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth4 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month5;
      TextView chartingTextviewMonth5 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth5 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month6;
      TextView chartingTextviewMonth6 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth6 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month7;
      TextView chartingTextviewMonth7 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth7 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month8;
      TextView chartingTextviewMonth8 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth8 == null) {
        break missingId;
      }

      id = R.id.charting_textview_month9;
      TextView chartingTextviewMonth9 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewMonth9 == null) {
        break missingId;
      }

      // Y-axis labels are checked 0 through 5 in numeric order.
      id = R.id.charting_textview_yaxis_0;
      TextView chartingTextviewYaxis0 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewYaxis0 == null) {
        break missingId;
      }

      id = R.id.charting_textview_yaxis_1;
      TextView chartingTextviewYaxis1 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewYaxis1 == null) {
        break missingId;
      }

      id = R.id.charting_textview_yaxis_2;
      TextView chartingTextviewYaxis2 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewYaxis2 == null) {
        break missingId;
      }

      id = R.id.charting_textview_yaxis_3;
      TextView chartingTextviewYaxis3 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewYaxis3 == null) {
        break missingId;
      }

      id = R.id.charting_textview_yaxis_4;
      TextView chartingTextviewYaxis4 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewYaxis4 == null) {
        break missingId;
      }

      // This is the last lookup; if it passes, all thirty children exist.
      id = R.id.charting_textview_yaxis_5;
      TextView chartingTextviewYaxis5 = ViewBindings.findChildViewById(rootView, id);
      if (chartingTextviewYaxis5 == null) {
        break missingId;
      }

      // The root is not among the searched children, so it is cast directly. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout layoutCharting = (RelativeLayout) rootView;

      // Reached only after all thirty lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new ChartingBinding((RelativeLayout) rootView, chartingButtonBalanceHistory,
          chartingButtonIncomeExpense, chartingFadeLeft, chartingFadeRight, chartingLayoutMondays,
          chartingStateIncomeExpense, chartingTextviewMonday1, chartingTextviewMonday2,
          chartingTextviewMonday3, chartingTextviewMonday4, chartingTextviewMonday5,
          chartingTextviewMonth, chartingTextviewMonth1, chartingTextviewMonth10,
          chartingTextviewMonth11, chartingTextviewMonth12, chartingTextviewMonth2,
          chartingTextviewMonth3, chartingTextviewMonth4, chartingTextviewMonth5,
          chartingTextviewMonth6, chartingTextviewMonth7, chartingTextviewMonth8,
          chartingTextviewMonth9, chartingTextviewYaxis0, chartingTextviewYaxis1,
          chartingTextviewYaxis2, chartingTextviewYaxis3, chartingTextviewYaxis4,
          chartingTextviewYaxis5, layoutCharting);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string-table entry at this index with the resource name appended.
    throw new NullPointerException(StringTable.get(5163).concat(missingId));
  }
}
