/*
 * Binds the nbf_summary_list_component_header layout: a LinearLayout root with a toggle-arrow
 * ImageView and a title TextView. The llSummaryListHeader field is the root itself, not a child.
 * Both inflate overloads route through bind, which looks up the two children and throws naming the
 * first one missing.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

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

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

public final class NbfSummaryListComponentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToggleArrow;

  /**
   * Never looked up by ID: bind sets it to the same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout llSummaryListHeader;

  @NonNull
  public final TextView tvTitleHeader;

  private NbfSummaryListComponentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToggleArrow, @NonNull LinearLayout llSummaryListHeader,
      @NonNull TextView tvTitleHeader) {
    this.rootView = rootView;
    this.ivToggleArrow = ivToggleArrow;
    this.llSummaryListHeader = llSummaryListHeader;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSummaryListComponentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSummaryListComponentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_summary_list_component_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSummaryListComponentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_toggle_arrow;
      ImageView ivToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleArrow == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once iv_toggle_arrow has been found. id is not changed here.
      LinearLayout llSummaryListHeader = (LinearLayout) rootView;

      id = R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      return new NbfSummaryListComponentHeaderBinding((LinearLayout) rootView, ivToggleArrow,
          llSummaryListHeader, tvTitleHeader);
    }
    // For example, with iv_toggle_arrow present and tv_title_header absent, id still holds
    // R.id.tv_title_header, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1963).concat(missingId));
  }
}
