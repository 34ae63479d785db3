/*
 * Holds direct references to the views of the gex_nfc_permission_fragment layout so callers can
 * reach the continue button, image, error animation, title and text without their own id lookups.
 * Both inflate overloads create the layout and pass its root to bind, which finds every child by
 * id and only then calls the private constructor. bind may also be called directly on a root that
 * was inflated elsewhere. All fields are final and set once, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexNfcPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final ImageView imgNfcPermissions;

  @NonNull
  public final LottieAnimationView lottiePermissionsError;

  @NonNull
  public final TextView tvNfcPermissionsText;

  @NonNull
  public final TextView tvNfcPermissionsTitle;

  private GexNfcPermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull ImageView imgNfcPermissions,
      @NonNull LottieAnimationView lottiePermissionsError, @NonNull TextView tvNfcPermissionsText,
      @NonNull TextView tvNfcPermissionsTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgNfcPermissions = imgNfcPermissions;
    this.lottiePermissionsError = lottiePermissionsError;
    this.tvNfcPermissionsText = tvNfcPermissionsText;
    this.tvNfcPermissionsTitle = tvNfcPermissionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no layout params from a container and is
   * not attached.
   */
  @NonNull
  public static GexNfcPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexNfcPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens in the addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gex_nfc_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexNfcPermissionFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_nfc_permissions;
      ImageView imgNfcPermissions = ViewBindings.findChildViewById(rootView, id);
      if (imgNfcPermissions == null) {
        break missingId;
      }

      id = R.id.lottie_permissions_error;
      LottieAnimationView lottiePermissionsError = ViewBindings.findChildViewById(rootView, id);
      if (lottiePermissionsError == null) {
        break missingId;
      }

      id = R.id.tv_nfc_permissions_text;
      TextView tvNfcPermissionsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcPermissionsText == null) {
        break missingId;
      }

      id = R.id.tv_nfc_permissions_title;
      TextView tvNfcPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcPermissionsTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new GexNfcPermissionFragmentBinding((ConstraintLayout) rootView, btnContinue,
          imgNfcPermissions, lottiePermissionsError, tvNfcPermissionsText, tvNfcPermissionsTitle);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view in
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5764).concat(missingId));
  }
}
