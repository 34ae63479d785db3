/*
 * Holds typed, final references to the views of the credit_turnover_previous_entry layout, rooted
 * in a FrameLayout. It reuses the same eight child ids and view types as the new-entry binding,
 * but inflates its own layout resource and uses its own StringTable key for the error message.
 * inflate always builds the view unattached, attaches it by hand when requested, and passes the
 * root to bind. bind constructs the binding only when all eight children are present, so fields
 * are never null once an instance exists.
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

public final class CreditTurnoverPreviousEntryBinding implements ViewBinding {
  /**
   * Layout root; it is cast to FrameLayout only in the final return, after every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Amount view under credit_turnover_amount; it is checked first, so it is the id reported when
   * it is the missing one.
   */
  @NonNull
  public final SaldoViewUpperCase creditTurnoverAmount;

  @NonNull
  public final ImageView creditTurnoverCategory;

  /**
   * Date container; its day, month and year text views are located separately, each by its own id
   * from rootView.
   */
  @NonNull
  public final RelativeLayout creditTurnoverDateLayout;

  @NonNull
  public final TextView creditTurnoverDay;

  @NonNull
  public final TextView creditTurnoverMonth;

  /**
   * Image found by credit_turnover_photo_indicator; bind treats it as required, so a layout
   * without it cannot be bound.
   */
  @NonNull
  public final ImageView creditTurnoverPhotoIndicator;

  @NonNull
  public final TextView creditTurnoverTitle;

  @NonNull
  public final TextView creditTurnoverYear;

  /**
   * Called only from bind once all eight views are found; it copies the references and validates
   * nothing.
   */
  private CreditTurnoverPreviousEntryBinding(@NonNull FrameLayout rootView,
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
    // Same instance that bind received, exposed under the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static CreditTurnoverPreviousEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditTurnoverPreviousEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false: parent only supplies layout params, and the explicit addView
    // below keeps the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.credit_turnover_previous_entry, parent, false);
    // parent must not be null when attachToParent is true, since addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditTurnoverPreviousEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, carrying the
    // offending id in the variable id.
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

      return new CreditTurnoverPreviousEntryBinding((FrameLayout) rootView, creditTurnoverAmount,
          creditTurnoverCategory, creditTurnoverDateLayout, creditTurnoverDay,
          creditTurnoverMonth, creditTurnoverPhotoIndicator, creditTurnoverTitle, creditTurnoverYear);
    }
    // Converts the failing numeric id into its package:id/name form, e.g.
    // package:id/credit_turnover_year when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from StringTable under its numeric key, with the missing id's name
    // concatenated after it; the failure is raised as a NullPointerException.
    throw new NullPointerException(StringTable.getString(1617).concat(missingId));
  }
}
