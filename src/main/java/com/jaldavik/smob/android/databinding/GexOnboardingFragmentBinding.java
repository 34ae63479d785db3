/*
 * Binds the gex_onboarding_fragment layout's two buttons, title image and title text to final
 * fields so callers need no id lookups. Either inflate overload creates the layout and delegates
 * to bind, which resolves each child in turn. bind builds the instance only when all four are
 * present; otherwise it throws with the missing view's resource name.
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

public final class GexOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnExistingCustomer;

  @NonNull
  public final SecondaryButton btnRestoreBackup;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  private GexOnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnExistingCustomer, @NonNull SecondaryButton btnRestoreBackup,
      @NonNull ImageView ivTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExistingCustomer = btnExistingCustomer;
    this.btnRestoreBackup = btnRestoreBackup;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static GexOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only contributes layout params.
    // The explicit addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gex_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexOnboardingFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only one missing id is reported
      // even when several views are absent. For example, with both buttons missing the message
      // names btn_existing_customer.
      id = R.id.btn_existing_customer;
      PrimaryButton btnExistingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnExistingCustomer == null) {
        break missingId;
      }

      id = R.id.btn_restore_backup;
      SecondaryButton btnRestoreBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreBackup == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new GexOnboardingFragmentBinding((ConstraintLayout) rootView, btnExistingCustomer,
          btnRestoreBackup, ivTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19586).concat(missingId));
  }
}
