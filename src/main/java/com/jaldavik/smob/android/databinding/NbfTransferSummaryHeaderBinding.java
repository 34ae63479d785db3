/*
 * Binds the transfer-summary header: a LinearLayout root that carries its own id, holding a toggle
 * arrow and a title. bind finds the arrow, takes the root itself as the header field, then finds
 * the title, throwing with the resource name of whichever child is missing first. Both inflate
 * overloads end in bind.
 */
package com.jaldavik.smob.android.databinding;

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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTransferSummaryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToggleArrow;

  /**
   * The same object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final LinearLayout llSummaryListHeader;

  @NonNull
  public final TextView tvTitleHeader;

  private NbfTransferSummaryHeaderBinding(@NonNull LinearLayout rootView,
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
  public static NbfTransferSummaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTransferSummaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the header root itself is returned; addView attaches it when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_transfer_summary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTransferSummaryHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The arrow is searched first, so a layout missing both children reports iv_toggle_arrow.
      id = R.id.iv_toggle_arrow;
      ImageView ivToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleArrow == null) {
        break missingId;
      }

      // No lookup and no change of id here; a root of another type throws ClassCastException
      // before the title is searched.
      LinearLayout llSummaryListHeader = (LinearLayout) rootView;

      id = R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      return new NbfTransferSummaryHeaderBinding((LinearLayout) rootView, ivToggleArrow,
          llSummaryListHeader, tvTitleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the child that was not found, and its resource name is appended to a StringTable
    // message.
    throw new NullPointerException(StringTable.get(3879).concat(missingId));
  }
}
