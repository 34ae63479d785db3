/*
 * Wraps a LinearLayout inflated from nbf_turnover_details_file_section_header and exposes its info
 * icon, info text and title child views as typed fields. The inflate overloads end in bind, which
 * looks up iv_info, tv_info and tv_title in that order and either builds an instance or throws
 * naming the first missing id.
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

public final class NbfTurnoverDetailsFileSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after every child was found.
   */
  private NbfTurnoverDetailsFileSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInfo, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsFileSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsFileSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent just for layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.nbf_turnover_details_file_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsFileSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsFileSectionHeaderBinding((LinearLayout) rootView, ivInfo, tvInfo,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last id assigned before the break, for example R.id.tv_info when iv_info was
    // found but tv_info was not. Its resource name is appended to the string-table entry.
    throw new NullPointerException(StringTable.get(13493).concat(missingId));
  }
}
