/*
 * Provides a typed holder for the password input screen's layout. inflate loads
 * R.layout.nbf_password_input_fragment and hands the root to bind, which looks up seven child
 * views by id and stores them in public final fields. Callers can also call bind directly on a
 * view they have already inflated, then reach the widgets through the fields and the ScrollView
 * root through getRoot.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPasswordInputFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SecondaryButton btnUseBiometry;

  @NonNull
  public final TextView loginHeading;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final PrimaryButton mBtnLogin;

  @NonNull
  public final TextView passwordInfoText;

  @NonNull
  public final TextInputEditText tietPasswordEdit;

  @NonNull
  public final TextInputLayout tilSetPasswordLayout;

  private NbfPasswordInputFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SecondaryButton btnUseBiometry, @NonNull TextView loginHeading,
      @NonNull AppCompatImageView logo, @NonNull PrimaryButton mBtnLogin,
      @NonNull TextView passwordInfoText, @NonNull TextInputEditText tietPasswordEdit,
      @NonNull TextInputLayout tilSetPasswordLayout) {
    this.rootView = rootView;
    this.btnUseBiometry = btnUseBiometry;
    this.loginHeading = loginHeading;
    this.logo = logo;
    this.mBtnLogin = mBtnLogin;
    this.passwordInfoText = passwordInfoText;
    this.tietPasswordEdit = tietPasswordEdit;
    this.tilSetPasswordLayout = tilSetPasswordLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPasswordInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPasswordInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attach stays false. When asked, addView
    // below attaches the view, because inflating with attach true would return the parent rather
    // than the layout root that bind needs.
    View root = inflater.inflate(R.layout.nbf_password_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPasswordInputFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed and the throw below can name it.
    missingId: {
      id = R.id.btn_use_biometry;
      SecondaryButton btnUseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBiometry == null) {
        break missingId;
      }

      id = R.id.login_heading;
      TextView loginHeading = ViewBindings.findChildViewById(rootView, id);
      if (loginHeading == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mBtn_login;
      PrimaryButton mBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (mBtnLogin == null) {
        break missingId;
      }

      id = R.id.password_info_text;
      TextView passwordInfoText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInfoText == null) {
        break missingId;
      }

      id = R.id.tiet_password_edit;
      TextInputEditText tietPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (tietPasswordEdit == null) {
        break missingId;
      }

      id = R.id.til_set_password_layout;
      TextInputLayout tilSetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilSetPasswordLayout == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind expects a view inflated from this layout; any
      // other root type throws ClassCastException here.
      return new NbfPasswordInputFragmentBinding((ScrollView) rootView, btnUseBiometry,
          loginHeading, logo, mBtnLogin, passwordInfoText, tietPasswordEdit, tilSetPasswordLayout);
    }
    // Reached only by a break. If login_heading were absent, id would be R.id.login_heading and
    // the message would be the StringTable entry followed by a name like
    // com.jaldavik.smob.android:id/login_heading. Because the lookups run in field order, only the
    // first missing view is reported when several are absent.
    throw new NullPointerException(StringTable.get(10002).concat(rootView.getResources().getResourceName(id)));
  }
}
