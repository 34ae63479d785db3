/*
 * Gives typed access to the seven child views of the drawable-explanation layout, whose root is a
 * FrameLayout. Both inflate overloads inflate it and pass the root to bind, which looks up every
 * child in field order and constructs the instance only when all are found. The ImageView and the
 * Lottie animation view are both required, so a layout missing either one fails in bind with a
 * NullPointerException naming the id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbDrawableExplanationSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButton btnPrimary;

  @NonNull
  public final SecondaryButton btnSecondary;

  @NonNull
  public final ImageView ivElement;

  @NonNull
  public final LottieAnimationView lavElement;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSubline;

  /**
   * Typed as a plain View, so any widget carrying the v_touchView id satisfies the lookup.
   */
  @NonNull
  public final View vTouchView;

  /**
   * Private; bind is the only caller, and it passes the checked views plus the root cast to
   * FrameLayout.
   */
  private MkbDrawableExplanationSheetFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton btnPrimary, @NonNull SecondaryButton btnSecondary,
      @NonNull ImageView ivElement, @NonNull LottieAnimationView lavElement,
      @NonNull TextView tvHeadline, @NonNull TextView tvSubline, @NonNull View vTouchView) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.ivElement = ivElement;
    this.lavElement = lavElement;
    this.tvHeadline = tvHeadline;
    this.tvSubline = tvSubline;
    this.vTouchView = vTouchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbDrawableExplanationSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbDrawableExplanationSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; when
    // attachToParent is true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.mkb_drawable_explanation_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbDrawableExplanationSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; any null result breaks here so the code after the block
    // can report that id, and no later lookup runs.
    missingId: {
      id = R.id.btn_primary;
      PrimaryButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      SecondaryButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.iv_element;
      ImageView ivElement = ViewBindings.findChildViewById(rootView, id);
      if (ivElement == null) {
        break missingId;
      }

      id = R.id.lav_element;
      LottieAnimationView lavElement = ViewBindings.findChildViewById(rootView, id);
      if (lavElement == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_subline;
      TextView tvSubline = ViewBindings.findChildViewById(rootView, id);
      if (tvSubline == null) {
        break missingId;
      }

      id = R.id.v_touchView;
      View vTouchView = ViewBindings.findChildViewById(rootView, id);
      if (vTouchView == null) {
        break missingId;
      }

      // Throws ClassCastException, instead of the NullPointerException below, if the root is not a
      // FrameLayout.
      return new MkbDrawableExplanationSheetFragmentBinding((FrameLayout) rootView, btnPrimary,
          btnSecondary, ivElement, lavElement, tvHeadline, tvSubline, vTouchView);
    }
    // getResourceName yields package:id/entry for the missing id, which is appended to a
    // StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6382).concat(missingId));
  }
}
