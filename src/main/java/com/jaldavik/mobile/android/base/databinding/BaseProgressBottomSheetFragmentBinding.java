/*
 * Binds a bottom sheet progress layout: a Lottie animation view, a title TextView and a handle
 * View under a ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the three children in order. It throws a
 * NullPointerException naming the first missing id; otherwise it returns the binding.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BaseProgressBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavProgressAnimation;

  @NonNull
  public final TextView tvProgressTitle;

  /**
   * Typed as a plain View, so any view class with the v_handle id satisfies the lookup.
   */
  @NonNull
  public final View vHandle;

  private BaseProgressBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavProgressAnimation, @NonNull TextView tvProgressTitle,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.lavProgressAnimation = lavProgressAnimation;
    this.tvProgressTitle = tvProgressTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseProgressBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseProgressBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root returned is this sheet's ConstraintLayout. parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.base_progress_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseProgressBottomSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lav_progress_animation;
      LottieAnimationView lavProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavProgressAnimation == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      // The last lookup; if v_handle is absent, id stays R.id.v_handle, and the animation and
      // title were already found.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Reached only with all three views non-null; the root cast to ConstraintLayout comes after
      // them.
      return new BaseProgressBottomSheetFragmentBinding((ConstraintLayout) rootView,
          lavProgressAnimation, tvProgressTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Prefixes the resource name with StringTable entry 13176 to form the exception message.
    throw new NullPointerException(StringTable.get(13176).concat(missingId));
  }
}
