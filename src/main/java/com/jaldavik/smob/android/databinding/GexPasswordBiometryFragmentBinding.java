/*
 * Binds the five views of the biometry prompt layout to final fields of a ConstraintLayout-rooted
 * holder: a title, a text, an image, and two buttons, one for biometry and one for the password.
 * inflate builds the layout and passes its root to bind, and bind can also be called on a view
 * inflated elsewhere. A view missing from the layout stops bind with a NullPointerException naming
 * its id, so a returned instance never holds a null view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GexPasswordBiometryFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView biometricsText;

  public final TextView biometricsTitle;

  public final MaterialButton btnUseBiometry;

  public final MaterialButton btnUsePassword;

  public final ImageView imgBiometrics;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private GexPasswordBiometryFragmentBinding(ConstraintLayout rootView, TextView biometricsText,
      TextView biometricsTitle, MaterialButton btnUseBiometry, MaterialButton btnUsePassword,
      ImageView imgBiometrics) {
    this.rootView = rootView;
    this.biometricsText = biometricsText;
    this.biometricsTitle = biometricsTitle;
    this.btnUseBiometry = btnUseBiometry;
    this.btnUsePassword = btnUsePassword;
    this.imgBiometrics = imgBiometrics;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GexPasswordBiometryFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GexPasswordBiometryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflated without attaching, so the layout root comes back instead of parent. The manual
    // addView then needs a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.gex_password_biometry_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up biometrics_text, biometrics_title, btn_use_biometry, btn_use_password and
   * img_biometrics in that order. id always holds the id being looked up, so after a break it
   * identifies the first view not found. For example, it is R.id.btn_use_password when the first
   * three views exist and that one does not.
   */
  public static GexPasswordBiometryFragmentBinding bind(View rootView) {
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
      MaterialButton btnUseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBiometry == null) {
        break missingId;
      }

      id = R.id.btn_use_password;
      MaterialButton btnUsePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePassword == null) {
        break missingId;
      }

      id = R.id.img_biometrics;
      ImageView imgBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometrics == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new GexPasswordBiometryFragmentBinding((ConstraintLayout) rootView, biometricsText,
          biometricsTitle, btnUseBiometry, btnUsePassword, imgBiometrics);
    }
    // The resource name of the missing id is appended to a StringTable message and thrown as an
    // unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8807).concat(missingId));
  }
}
