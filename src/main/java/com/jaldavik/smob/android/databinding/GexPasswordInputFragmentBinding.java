/*
 * Gives typed access to the views of the password login layout, whose root is a ScrollView: a
 * logo, a heading, an info text, the password input with its TextInputLayout, and buttons for
 * login and biometry. Either inflate the layout with inflate, which hands its root to bind, or
 * call bind on a view inflated elsewhere. bind resolves all seven views by id and throws a
 * NullPointerException carrying the first missing id's resource name, so no field of a built
 * instance is null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GexPasswordInputFragmentBinding implements ViewBinding {
  /**
   * getRoot exposes this typed as ScrollView, matching the cast in bind.
   */
  private final ScrollView rootView;

  public final MaterialButton btnLogin;

  public final MaterialButton btnUseBiometry;

  public final TextView loginHeading;

  public final AppCompatImageView logo;

  public final TextInputEditText passwordEdit;

  public final TextView passwordInfoText;

  public final TextInputLayout setPasswordLayout;

  private GexPasswordInputFragmentBinding(ScrollView rootView, MaterialButton btnLogin,
      MaterialButton btnUseBiometry, TextView loginHeading, AppCompatImageView logo,
      TextInputEditText passwordEdit, TextView passwordInfoText,
      TextInputLayout setPasswordLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnUseBiometry = btnUseBiometry;
    this.loginHeading = loginHeading;
    this.logo = logo;
    this.passwordEdit = passwordEdit;
    this.passwordInfoText = passwordInfoText;
    this.setPasswordLayout = setPasswordLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is not attached and gets no layout params from a
   * container.
   */
  public static GexPasswordInputFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GexPasswordInputFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is not forwarded to the inflater, so the layout root is what comes back. It is
    // then attached below with addView, which needs parent to be non-null when attachToRoot is
    // true.
    View root = inflater.inflate(R.layout.gex_password_input_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so the value of id at a break is the view that was not found.
   * Tracing a layout that lacks only logo: btn_login, btn_use_biometry and login_heading are
   * found, id becomes R.id.logo, the lookup returns null, and the exception names logo. The
   * remaining three views are never checked.
   */
  public static GexPasswordInputFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_use_biometry;
      MaterialButton btnUseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBiometry == null) {
        break missingId;
      }

      id = R.id.login_heading;
      TextView loginHeading = ViewBindings.findChildViewById(rootView, id);
      if (loginHeading == null) {
        break missingId;
      }

      id = R.id.logo;
      // The result is cast to AppCompatImageView on assignment. A view of another class under the
      // logo id fails with ClassCastException, not through the null branch.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_info_text;
      TextView passwordInfoText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInfoText == null) {
        break missingId;
      }

      id = R.id.set_password_layout;
      TextInputLayout setPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordLayout == null) {
        break missingId;
      }

      // Reached only when all seven views exist, and the root must be a ScrollView or the cast
      // throws.
      return new GexPasswordInputFragmentBinding((ScrollView) rootView, btnLogin, btnUseBiometry,
          loginHeading, logo, passwordEdit, passwordInfoText, setPasswordLayout);
    }
    // Converts the id into its resource name and appends it to a StringTable message for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4989).concat(missingId));
  }
}
