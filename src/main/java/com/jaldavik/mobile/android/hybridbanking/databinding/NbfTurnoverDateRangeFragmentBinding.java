/*
 * Binds the nbf_turnover_date_range_fragment layout: a done button, a date range list and a header
 * text, all under a ScrollView root. inflate builds the layout and passes the root to bind. bind
 * resolves the three views by id, stopping at the first absent one to throw, and otherwise returns
 * them in a new binding.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfTurnoverDateRangeFragmentBinding implements ViewBinding {
  /**
   * A ScrollView holds a single direct child, so the bound views sit further down; the lookups in
   * bind search below the root, not only its direct children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnDone;

  /**
   * No adapter or layout manager is set here; the caller must supply both before any dates appear.
   */
  @NonNull
  public final RecyclerView rvDateRangeList;

  @NonNull
  public final TextView tvDateRangeHeader;

  private NbfTurnoverDateRangeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnDone, @NonNull RecyclerView rvDateRangeList,
      @NonNull TextView tvDateRangeHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.rvDateRangeList = rvDateRangeList;
    this.tvDateRangeHeader = tvDateRangeHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDateRangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDateRangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the returned view is the ScrollView itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.nbf_turnover_date_range_fragment, parent, false);
    // parent must be non-null whenever this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDateRangeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checked first, so if every view is missing the error names btn_done.
      id = R.id.btn_done;
      PrimaryButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rv_date_range_list;
      RecyclerView rvDateRangeList = ViewBindings.findChildViewById(rootView, id);
      if (rvDateRangeList == null) {
        break missingId;
      }

      id = R.id.tv_date_range_header;
      TextView tvDateRangeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRangeHeader == null) {
        break missingId;
      }

      // Any root other than a ScrollView throws ClassCastException at this cast.
      return new NbfTurnoverDateRangeFragmentBinding((ScrollView) rootView, btnDone, rvDateRangeList,
          tvDateRangeHeader);
    }
    // Only reached via a break; the name has the form package:id/rv_date_range_list when that list
    // is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19243).concat(missingId));
  }
}
