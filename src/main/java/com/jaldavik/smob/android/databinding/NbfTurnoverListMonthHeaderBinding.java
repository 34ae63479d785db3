/*
 * Wraps a month header of the turnover list, holding two TextViews found under a LinearLayout root
 * inflated from R.layout.nbf_turnover_list_month_header. inflate creates the view and passes it to
 * bind, which fails with a NullPointerException naming the first id it cannot find.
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

public final class NbfTurnoverListMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTurnoverlistMonthTitle;

  @NonNull
  public final TextView tvTurnoverlistYearTitle;

  private NbfTurnoverListMonthHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTurnoverlistMonthTitle, @NonNull TextView tvTurnoverlistYearTitle) {
    this.rootView = rootView;
    this.tvTurnoverlistMonthTitle = tvTurnoverlistMonthTitle;
    this.tvTurnoverlistYearTitle = tvTurnoverlistYearTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the root but is attached only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static NbfTurnoverListMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_turnover_list_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListMonthHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The month title is looked up before the year title, so when both are missing the exception
    // names the month id.
    missingId: {
      id = R.id.tv_turnoverlist_month_title;
      TextView tvTurnoverlistMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnoverlistMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_turnoverlist_year_title;
      TextView tvTurnoverlistYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnoverlistYearTitle == null) {
        break missingId;
      }

      return new NbfTurnoverListMonthHeaderBinding((LinearLayout) rootView, tvTurnoverlistMonthTitle,
          tvTurnoverlistYearTitle);
    }
    // id holds the id of the lookup that failed, and its resource name is appended to the
    // StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16321).concat(missingId));
  }
}
