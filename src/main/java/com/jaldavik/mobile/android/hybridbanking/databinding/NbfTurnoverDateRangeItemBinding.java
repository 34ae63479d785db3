/*
 * Holds typed references to the views of the turnover date range item layout, found once so
 * callers skip repeated lookups. Both inflate methods create the layout and hand its root to bind,
 * which can also be called on a root that is already inflated. bind resolves the three child views
 * in a fixed order and throws a NullPointerException naming the first one missing, so any binding
 * it returns has all fields set.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverDateRangeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDateRangeSelection;

  @NonNull
  public final TextView tvDateRangeMain;

  @NonNull
  public final TextView tvDateRangeSubtitle;

  private NbfTurnoverDateRangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDateRangeSelection, @NonNull TextView tvDateRangeMain,
      @NonNull TextView tvDateRangeSubtitle) {
    this.rootView = rootView;
    this.ivDateRangeSelection = ivDateRangeSelection;
    this.tvDateRangeMain = tvDateRangeMain;
    this.tvDateRangeSubtitle = tvDateRangeSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDateRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDateRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root itself, and a given parent only
    // supplies layout parameters. If attachToParent is true, parent must be non-null, or addView
    // fails.
    View root = inflater.inflate(R.layout.nbf_turnover_date_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDateRangeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id at the first missing view.
    missingId: {
      id = R.id.iv_date_range_selection;
      ImageView ivDateRangeSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivDateRangeSelection == null) {
        break missingId;
      }

      id = R.id.tv_date_range_main;
      TextView tvDateRangeMain = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRangeMain == null) {
        break missingId;
      }

      id = R.id.tv_date_range_subtitle;
      TextView tvDateRangeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRangeSubtitle == null) {
        break missingId;
      }

      return new NbfTurnoverDateRangeItemBinding((ConstraintLayout) rootView, ivDateRangeSelection,
          tvDateRangeMain, tvDateRangeSubtitle);
    }
    // The resource name of that ID is appended to a StringTable entry to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(918).concat(missingId));
  }
}
