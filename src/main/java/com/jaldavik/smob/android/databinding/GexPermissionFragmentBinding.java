/*
 * Exposes the views of the gex_permission_fragment layout as final fields built in one pass: a
 * continue button, an image, an error animation, a title and a text. The inflate overloads create
 * the layout and pass the root to bind, and bind can also take a root inflated elsewhere. bind
 * resolves the five children by id in a fixed order and either returns a complete binding or
 * throws, so a caller never receives one with a null field.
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

public final class GexPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final ImageView imgPermissions;

  @NonNull
  public final LottieAnimationView lottiePermissionsError;

  @NonNull
  public final TextView tvPermissionsText;

  @NonNull
  public final TextView tvPermissionsTitle;

  private GexPermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull ImageView imgPermissions,
      @NonNull LottieAnimationView lottiePermissionsError, @NonNull TextView tvPermissionsText,
      @NonNull TextView tvPermissionsTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgPermissions = imgPermissions;
    this.lottiePermissionsError = lottiePermissionsError;
    this.tvPermissionsText = tvPermissionsText;
    this.tvPermissionsTitle = tvPermissionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static GexPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is fixed at false so that the parent supplies only
    // layout params. The addView call then attaches, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gex_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexPermissionFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_permissions;
      ImageView imgPermissions = ViewBindings.findChildViewById(rootView, id);
      if (imgPermissions == null) {
        break missingId;
      }

      // Order matters only for the error: if this and later views are missing, the first missing
      // one in this sequence is reported.
      id = R.id.lottie_permissions_error;
      LottieAnimationView lottiePermissionsError = ViewBindings.findChildViewById(rootView, id);
      if (lottiePermissionsError == null) {
        break missingId;
      }

      id = R.id.tv_permissions_text;
      TextView tvPermissionsText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsText == null) {
        break missingId;
      }

      id = R.id.tv_permissions_title;
      TextView tvPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsTitle == null) {
        break missingId;
      }

      return new GexPermissionFragmentBinding((ConstraintLayout) rootView, btnContinue,
          imgPermissions, lottiePermissionsError, tvPermissionsText, tvPermissionsTitle);
    }
    // id holds the lookup that returned null; its full resource name is appended to a prefix read
    // from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14893).concat(missingId));
  }
}
