/*
 * Holds typed, final references to the views of the credit_turnover_new_entry layout, whose root
 * is a FrameLayout. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and then hand the root to bind. bind looks up eight child views by id
 * and builds the binding only when every one of them is found. The constructor is private and is
 * called only from bind, so every instance holds non-null views, and callers reach the root
 * through getRoot.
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

public final class CreditTurnoverNewEntryBinding implements ViewBinding {
  /**
   * Root passed to bind; the cast to FrameLayout happens only after all eight lookups succeed, so
   * a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Amount view, found under credit_turnover_amount; it is looked up first, so a layout missing it
   * reports this id.
   */
  @NonNull
  public final SaldoViewUpperCase creditTurnoverAmount;

  @NonNull
  public final ImageView creditTurnoverCategory;

  /**
   * Container found by credit_turnover_date_layout; the day, month and year views below are each
   * looked up from rootView by their own ids, not through this container.
   */
  @NonNull
  public final RelativeLayout creditTurnoverDateLayout;

  @NonNull
  public final TextView creditTurnoverDay;

  @NonNull
  public final TextView creditTurnoverMonth;

  /**
   * Photo indicator image, required like every other field: bind fails if
   * credit_turnover_photo_indicator is absent.
   */
  @NonNull
  public final ImageView creditTurnoverPhotoIndicator;

  @NonNull
  public final TextView creditTurnoverTitle;

  @NonNull
  public final TextView creditTurnoverYear;

  /**
   * Reached only from bind after all lookups return non-null views; it stores the references
   * exactly as given and performs no checks.
   */
  private CreditTurnoverNewEntryBinding(@NonNull FrameLayout rootView,
      @NonNull SaldoViewUpperCase creditTurnoverAmount, @NonNull ImageView creditTurnoverCategory,
      @NonNull RelativeLayout creditTurnoverDateLayout, @NonNull TextView creditTurnoverDay,
      @NonNull TextView creditTurnoverMonth, @NonNull ImageView creditTurnoverPhotoIndicator,
      @NonNull TextView creditTurnoverTitle, @NonNull TextView creditTurnoverYear) {
    this.rootView = rootView;
    this.creditTurnoverAmount = creditTurnoverAmount;
    this.creditTurnoverCategory = creditTurnoverCategory;
    this.creditTurnoverDateLayout = creditTurnoverDateLayout;
    this.creditTurnoverDay = creditTurnoverDay;
    this.creditTurnoverMonth = creditTurnoverMonth;
    this.creditTurnoverPhotoIndicator = creditTurnoverPhotoIndicator;
    this.creditTurnoverTitle = creditTurnoverTitle;
    this.creditTurnoverYear = creditTurnoverYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static CreditTurnoverNewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params generated for a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditTurnoverNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching: giving parent still lets the root's layout params be
    // built for it, while the explicit addView below keeps the returned root the layout's own view
    // rather than the parent.
    View root = inflater.inflate(R.layout.credit_turnover_new_entry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditTurnoverNewEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; only a complete run reaches the return inside it.
    missingId: {
      id = R.id.credit_turnover_amount;
      SaldoViewUpperCase creditTurnoverAmount = (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverAmount == null) {
        break missingId;
      }

      id = R.id.credit_turnover_category;
      ImageView creditTurnoverCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverCategory == null) {
        break missingId;
      }

      id = R.id.credit_turnover_date_layout;
      RelativeLayout creditTurnoverDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverDateLayout == null) {
        break missingId;
      }

      id = R.id.credit_turnover_day;
      TextView creditTurnoverDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverDay == null) {
        break missingId;
      }

      id = R.id.credit_turnover_month;
      TextView creditTurnoverMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverMonth == null) {
        break missingId;
      }

      id = R.id.credit_turnover_photo_indicator;
      ImageView creditTurnoverPhotoIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverPhotoIndicator == null) {
        break missingId;
      }

      id = R.id.credit_turnover_title;
      TextView creditTurnoverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.credit_turnover_year;
      TextView creditTurnoverYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditTurnoverYear == null) {
        break missingId;
      }

      return new CreditTurnoverNewEntryBinding((FrameLayout) rootView, creditTurnoverAmount,
          creditTurnoverCategory, creditTurnoverDateLayout, creditTurnoverDay, creditTurnoverMonth,
          creditTurnoverPhotoIndicator, creditTurnoverTitle, creditTurnoverYear);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/credit_turnover_day, so the message names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a prefix read from StringTable by its numeric key with the resource name
    // appended, and the failure is raised as a NullPointerException.
    throw new NullPointerException(StringTable.getString(11631).concat(missingId));
  }
}
