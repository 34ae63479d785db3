/*
 * Binds a screen with a biometrics title and text, an image, and two buttons: a PrimaryButton to
 * use biometry and a SecondaryButton to use a password, all under a ConstraintLayout root. inflate
 * builds the tree, and bind resolves the five children by id in the order text, title, biometry
 * button, password button, image. It creates the binding only when every one is present and
 * otherwise throws a NullPointerException naming the missing id.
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

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPasswordBiometryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView biometricsText;

  @NonNull
  public final TextView biometricsTitle;

  /**
   * Typed as PrimaryButton while btnUsePassword is a SecondaryButton. A layout that swaps these
   * two classes under these ids fails in bind with ClassCastException.
   */
  @NonNull
  public final PrimaryButton btnUseBiometry;

  @NonNull
  public final SecondaryButton btnUsePassword;

  @NonNull
  public final ImageView imgBiometrics;

  private NbfPasswordBiometryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView biometricsText, @NonNull TextView biometricsTitle,
      @NonNull PrimaryButton btnUseBiometry, @NonNull SecondaryButton btnUsePassword,
      @NonNull ImageView imgBiometrics) {
    this.rootView = rootView;
    this.biometricsText = biometricsText;
    this.biometricsTitle = biometricsTitle;
    this.btnUseBiometry = btnUseBiometry;
    this.btnUsePassword = btnUsePassword;
    this.imgBiometrics = imgBiometrics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPasswordBiometryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; add getRoot() to a container yourself or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPasswordBiometryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Passing true would make inflate return parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.nbf_password_biometry_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPasswordBiometryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.biometrics_text;
      TextView biometricsText = ViewBindings.findChildViewById(rootView, id);
      if (biometricsText == null) {
        break missingId;
      }

      id = R.id.biometrics_title;
      TextView biometricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (biometricsTitle == null) {
        break missingId;
      }

      id = R.id.btn_use_biometry;
      PrimaryButton btnUseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBiometry == null) {
        break missingId;
      }

      id = R.id.btn_use_password;
      SecondaryButton btnUsePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePassword == null) {
        break missingId;
      }

      id = R.id.img_biometrics;
      ImageView imgBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometrics == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. The five found views are passed in lookup order,
      // which matches the constructor's parameters.
      return new NbfPasswordBiometryFragmentBinding((ConstraintLayout) rootView, biometricsText,
          biometricsTitle, btnUseBiometry, btnUsePassword, imgBiometrics);
    }
    // With biometrics_text and biometrics_title found but btn_use_biometry missing, id resolves to
    // btn_use_biometry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11508).concat(missingId));
  }
}
