/*
 * Wraps a section title header of the turnover list: a LinearLayout root from
 * R.layout.nbf_turnover_list_title_header with one TextView child. inflate builds the view and
 * bind looks up the title by id, throwing if it is absent.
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

public final class NbfTurnoverListTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTurnoverlistSectionTitle;

  private NbfTurnoverListTitleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTurnoverlistSectionTitle) {
    this.rootView = rootView;
    this.tvTurnoverlistSectionTitle = tvTurnoverlistSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent; with attachToParent true, parent must be non-null
   * for addView.
   */
  @NonNull
  public static NbfTurnoverListTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_turnover_list_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListTitleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always names R.id.tv_turnoverlist_section_title.
    missingId: {
      id = R.id.tv_turnoverlist_section_title;
      TextView tvTurnoverlistSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnoverlistSectionTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new NbfTurnoverListTitleHeaderBinding((LinearLayout) rootView,
          tvTurnoverlistSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9683).concat(missingId));
  }
}
