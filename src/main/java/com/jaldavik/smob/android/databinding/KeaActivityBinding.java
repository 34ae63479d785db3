/*
 * Binds the kea_activity layout, whose root is a ScrollView, to seven typed fields: buttons, text
 * views, layouts and a FrameLayout. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds every child by id in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first missing id. Callers then
 * use only the public final fields and getRoot, none of which change after construction.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KeaActivityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton buttonbarBtn1;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final LinearLayout llGex;

  @NonNull
  public final TertiaryButton mBtnZugangsdatenVergessen;

  @NonNull
  public final FrameLayout mainFragmentContainerId;

  @NonNull
  public final TextView tvGexCreateAccount;

  @NonNull
  public final TextView tvObkw;

  /**
   * Only bind calls this constructor, so every argument has already passed a null check.
   */
  private KeaActivityBinding(@NonNull ScrollView rootView, @NonNull PrimaryButton buttonbarBtn1,
      @NonNull ConstraintLayout clButtons, @NonNull LinearLayout llGex,
      @NonNull TertiaryButton mBtnZugangsdatenVergessen,
      @NonNull FrameLayout mainFragmentContainerId, @NonNull TextView tvGexCreateAccount,
      @NonNull TextView tvObkw) {
    this.rootView = rootView;
    this.buttonbarBtn1 = buttonbarBtn1;
    this.clButtons = clButtons;
    this.llGex = llGex;
    this.mBtnZugangsdatenVergessen = mBtnZugangsdatenVergessen;
    this.mainFragmentContainerId = mainFragmentContainerId;
    this.tvGexCreateAccount = tvGexCreateAccount;
    this.tvObkw = tvObkw;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added to it. addView then attaches the root only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.kea_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeaActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id in place for the message
    // built after the block.
    missingId: {
      id = R.id.buttonbar_btn1;
      PrimaryButton buttonbarBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarBtn1 == null) {
        break missingId;
      }

      id = R.id.cl_buttons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.ll_gex;
      LinearLayout llGex = ViewBindings.findChildViewById(rootView, id);
      if (llGex == null) {
        break missingId;
      }

      id = R.id.mBtn_zugangsdaten_vergessen;
      TertiaryButton mBtnZugangsdatenVergessen = ViewBindings.findChildViewById(rootView, id);
      if (mBtnZugangsdatenVergessen == null) {
        break missingId;
      }

      id = R.id.main_fragment_container_id;
      FrameLayout mainFragmentContainerId = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainerId == null) {
        break missingId;
      }

      id = R.id.tv_gex_create_account;
      TextView tvGexCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGexCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_obkw;
      TextView tvObkw = ViewBindings.findChildViewById(rootView, id);
      if (tvObkw == null) {
        break missingId;
      }

      // The cast to ScrollView comes after every lookup. A missing child is therefore reported
      // before a wrong root type, which would throw a ClassCastException.
      return new KeaActivityBinding((ScrollView) rootView, buttonbarBtn1, clButtons, llGex,
          mBtnZugangsdatenVergessen, mainFragmentContainerId, tvGexCreateAccount, tvObkw);
    }
    // The message is a string-table prefix followed by the full resource name, for example one
    // ending in id/tv_obkw when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17816).concat(missingId));
  }
}
