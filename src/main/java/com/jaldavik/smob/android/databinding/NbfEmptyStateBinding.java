/*
 * Binds the nbf_empty_state layout: a LinearLayout root with a LottieAnimationView and two
 * TextViews. The inflate overloads lead to bind, which finds the three children by id and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavInfoAnim;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Called only from bind, after all three lookups returned non-null views.
   */
  private NbfEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavInfoAnim, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.lavInfoAnim = lavInfoAnim;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attachToParent decides
    // that below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is lav_info_anim, tv_empty_content, tv_empty_title; if several are missing, the
    // first in this order is the one reported.
    missingId: {
      id = R.id.lav_info_anim;
      LottieAnimationView lavInfoAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavInfoAnim == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new NbfEmptyStateBinding((LinearLayout) rootView, lavInfoAnim, tvEmptyContent,
          tvEmptyTitle);
    }
    // id still holds the failed lookup; getResourceName gives its package:type/entry form, which
    // is appended to StringTable entry 19728.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19728).concat(missingId));
  }
}
