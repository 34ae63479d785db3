/*
 * Binds one row of the nbf_mka_login_credentials_entry layout: title, subtitle, a next arrow and
 * two inner containers. NbfMkaLoginCredentialsFragmentBinding calls bind on four separate included
 * rows, so several instances coexist. Each instance looks up its children only under its own root.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfMkaLoginCredentialsEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llImageViews;

  @NonNull
  public final LinearLayout llTextViews;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all five views are found, so every field is non-null.
   */
  private NbfMkaLoginCredentialsEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNext, @NonNull LinearLayout llImageViews,
      @NonNull LinearLayout llTextViews, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.llImageViews = llImageViews;
    this.llTextViews = llTextViews;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMkaLoginCredentialsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMkaLoginCredentialsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params that fit the
    // parent, while inflate still returns the row root. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.nbf_mka_login_credentials_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMkaLoginCredentialsEntryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookups are scoped to rootView, so ids such as tv_title that recur in sibling rows resolve
    // to this row's own views.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ll_image_views;
      LinearLayout llImageViews = ViewBindings.findChildViewById(rootView, id);
      if (llImageViews == null) {
        break missingId;
      }

      id = R.id.ll_text_views;
      LinearLayout llTextViews = ViewBindings.findChildViewById(rootView, id);
      if (llTextViews == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException before an
      // instance exists.
      return new NbfMkaLoginCredentialsEntryBinding((LinearLayout) rootView, ivNext, llImageViews,
          llTextViews, tvSubtitle, tvTitle);
    }
    // The resource name of the failing id is appended to a StringTable entry, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4672).concat(missingId));
  }
}
