/*
 * Inflates or wraps the info bottom sheet layout and exposes its ConstraintLayout root and ten
 * child views as final fields. Both inflate overloads pass through bind. bind looks each child up
 * in a fixed order and either returns a fully populated binding or throws, naming the first id it
 * could not find. The binding holds no other state: its fields are final references into one
 * inflated tree.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

/**
 * A view binding class for the reusable info bottom sheet dialog.
 */
public final class NbfInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A different view class under btn_primary in the layout makes the typed assignment in bind
   * throw ClassCastException, because the generic lookup's result is cast to PrimaryButton.
   */
  @NonNull
  public final PrimaryButton btnPrimary;

  @NonNull
  public final SecondaryButton btnSecondary;

  @NonNull
  public final FrameLayout flDrawable;

  @NonNull
  public final ImageView ivIllu;

  @NonNull
  public final LottieAnimationView lavAnim;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * vHandle and vSpacer are typed as plain View, so the layout may declare any view class under
   * those ids.
   */
  @NonNull
  public final View vHandle;

  @NonNull
  public final View vSpacer;

  private NbfInfoBottomSheetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnPrimary,
      @NonNull SecondaryButton btnSecondary,
      @NonNull FrameLayout flDrawable,
      @NonNull ImageView ivIllu,
      @NonNull LottieAnimationView lavAnim,
      @NonNull LinearLayout llButtonContainer,
      @NonNull TextView tvContent,
      @NonNull TextView tvTitle,
      @NonNull View vHandle,
      @NonNull View vSpacer
  ) {
    // No checks here, because bind guarantees that all ten arguments are non-null.
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.flDrawable = flDrawable;
    this.ivIllu = ivIllu;
    this.lavAnim = lavAnim;
    this.llButtonContainer = llButtonContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vHandle = vHandle;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull 
  public static NbfInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull 
  public static NbfInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent
  ) {
    // The parent, when given, only lends layout params; passing false keeps inflate returning the
    // sheet's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.nbf_info_bottom_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull 
  public static NbfInfoBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The id variable outlives the block: each step writes the id it is about to look up, so after
    // a break it still names the missing view; for example, a layout lacking lav_anim passes the
    // first four lookups and reports lav_anim.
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

      id = R.id.fl_drawable;
      FrameLayout flDrawable = ViewBindings.findChildViewById(rootView, id);
      if (flDrawable == null) {
        break missingId;
      }

      id = R.id.iv_illu;
      ImageView ivIllu = ViewBindings.findChildViewById(rootView, id);
      if (ivIllu == null) {
        break missingId;
      }

      id = R.id.lav_anim;
      LottieAnimationView lavAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavAnim == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      id = R.id.v_spacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a ConstraintLayout.
      return new NbfInfoBottomSheetBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary,
          flDrawable, ivIllu, lavAnim, llButtonContainer, tvContent, tvTitle, vHandle, vSpacer);
    }
    // Reached only through break missingId, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3292).concat(missingId));
  }
}
