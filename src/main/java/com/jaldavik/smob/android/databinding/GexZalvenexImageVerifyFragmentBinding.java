/*
 * Binds the gex_zalvenex_image_verify_fragment layout: a ConstraintLayout root holding the image
 * to check and a back and a continue button. Inflation through either inflate overload ends in
 * bind, which finds the three children in order. bind returns the binding only when all of them
 * exist; otherwise it throws with the first absent id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Binds gex_zalvenex_image_verify_fragment: a ConstraintLayout root with the image to check plus
 * back and continue buttons.
 */
public final class GexZalvenexImageVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageToVerify;

  @NonNull
  public final SecondaryButton mbtnImageVerifyBack;

  @NonNull
  public final PrimaryButton mbtnImageVerifyContinue;

  private GexZalvenexImageVerifyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageToVerify, @NonNull SecondaryButton mbtnImageVerifyBack,
      @NonNull PrimaryButton mbtnImageVerifyContinue) {
    this.rootView = rootView;
    this.ivImageToVerify = ivImageToVerify;
    this.mbtnImageVerifyBack = mbtnImageVerifyBack;
    this.mbtnImageVerifyContinue = mbtnImageVerifyContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexZalvenexImageVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexZalvenexImageVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's root, not parent, is returned. The root is attached
    // afterwards only if attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.gex_zalvenex_image_verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexZalvenexImageVerifyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.iv_image_to_verify;
      ImageView ivImageToVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivImageToVerify == null) {
        break missingId;
      }

      id = R.id.mbtn_image_verify_back;
      // The assignment performs the cast to SecondaryButton, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      SecondaryButton mbtnImageVerifyBack = ViewBindings.findChildViewById(rootView, id);
      if (mbtnImageVerifyBack == null) {
        break missingId;
      }

      id = R.id.mbtn_image_verify_continue;
      PrimaryButton mbtnImageVerifyContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbtnImageVerifyContinue == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must also be a ConstraintLayout
      // for this cast to pass.
      return new GexZalvenexImageVerifyFragmentBinding((ConstraintLayout) rootView, ivImageToVerify,
          mbtnImageVerifyBack, mbtnImageVerifyContinue);
    }
    // For example, if only iv_image_to_verify is found, id holds mbtn_image_verify_back here, and
    // the continue button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7246).concat(missingId));
  }
}
