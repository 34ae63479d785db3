/*
 * Binds the nbf_progress_bottom_sheet layout, whose LinearLayout root holds a LottieAnimationView
 * and a TextView. Both inflate methods hand the root to bind, which looks up the two children by
 * id. It returns a binding only when both exist, and otherwise throws a NullPointerException
 * naming the first id not found.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfProgressBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavProgressAnimation;

  @NonNull
  public final TextView tvDialogTitle;

  private NbfProgressBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavProgressAnimation, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.lavProgressAnimation = lavProgressAnimation;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfProgressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and attached by hand only when attachToParent
   * is true. In that case parent must be non-null.
   */
  @NonNull
  public static NbfProgressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_progress_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfProgressBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the missing view's id.
    // lav_progress_animation is checked first, so if both views are missing the message names it.
    missingId: {
      id = R.id.lav_progress_animation;
      LottieAnimationView lavProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavProgressAnimation == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast needs the root itself to be a
      // LinearLayout.
      return new NbfProgressBottomSheetBinding((LinearLayout) rootView, lavProgressAnimation,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15688).concat(missingId));
  }
}
