/*
 * Binds the mkb_tan_qr_fragment layout, whose LinearLayout root holds a next button, a QR image,
 * three numbered images and three numbered info texts. Either inflate overload ends in bind, which
 * looks up all eight children in a fixed order and stops at the first one that is absent,
 * reporting it by resource name. Once built, the binding only returns the views it found and never
 * looks them up again.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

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

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MkbTanQrFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the component library's PrimaryButton. The view under btn_next must be that class or
   * a subclass, or assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final TextView tvTanInfoQrOne;

  @NonNull
  public final TextView tvTanInfoQrThree;

  @NonNull
  public final TextView tvTanInfoQrTwo;

  /**
   * Parameters follow alphabetical id order, so ivThree comes before ivTwo and tvTanInfoQrThree
   * before tvTanInfoQrTwo. Neighbours share a type, so a swapped argument would still compile and
   * bind the wrong view.
   */
  private MkbTanQrFragmentBinding(@NonNull LinearLayout rootView, @NonNull PrimaryButton btnNext,
      @NonNull ImageView ivOne, @NonNull ImageView ivQrCode, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull TextView tvTanInfoQrOne,
      @NonNull TextView tvTanInfoQrThree, @NonNull TextView tvTanInfoQrTwo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivOne = ivOne;
    this.ivQrCode = ivQrCode;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.tvTanInfoQrOne = tvTanInfoQrOne;
    this.tvTanInfoQrThree = tvTanInfoQrThree;
    this.tvTanInfoQrTwo = tvTanInfoQrTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanQrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the branch below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mkb_tan_qr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanQrFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order runs from btn_next to tv_tan_info_qr_two. For example, if iv_qr_code and iv_two
    // are both missing, iv_qr_code is reported and the lookups after it are skipped.
    missingId: {
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.tv_tan_info_qr_one;
      TextView tvTanInfoQrOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfoQrOne == null) {
        break missingId;
      }

      id = R.id.tv_tan_info_qr_three;
      TextView tvTanInfoQrThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfoQrThree == null) {
        break missingId;
      }

      id = R.id.tv_tan_info_qr_two;
      TextView tvTanInfoQrTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfoQrTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a ConstraintLayout or any other root type throws
      // ClassCastException at this cast.
      return new MkbTanQrFragmentBinding((LinearLayout) rootView, btnNext, ivOne, ivQrCode, ivThree,
          ivTwo, tvTanInfoQrOne, tvTanInfoQrThree, tvTanInfoQrTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a table string plus the full resource name of the id that was last tried.
    throw new NullPointerException(StringTable.get(4424).concat(missingId));
  }
}
