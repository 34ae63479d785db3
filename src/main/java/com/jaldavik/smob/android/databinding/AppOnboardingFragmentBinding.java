/*
 * Binds the app_onboarding_fragment layout, whose root is a ScrollView, to typed fields for two
 * buttons, a ConstraintLayout grouping them, an image and a title. inflate builds the tree and
 * passes it to bind; bind looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first id it fails to find, so it never returns a partly filled
 * binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public final class AppOnboardingFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, which getRoot returns as is.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnExistingCustomer;

  @NonNull
  public final SecondaryButton btnRestoreBackup;

  @NonNull
  public final ConstraintLayout clOnboardingButtons;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  private AppOnboardingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnExistingCustomer, @NonNull SecondaryButton btnRestoreBackup,
      @NonNull ConstraintLayout clOnboardingButtons, @NonNull ImageView ivTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExistingCustomer = btnExistingCustomer;
    this.btnRestoreBackup = btnRestoreBackup;
    this.clOnboardingButtons = clOnboardingButtons;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant; same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, but the root is attached only below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOnboardingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.cl_onboarding_buttons;
      ConstraintLayout clOnboardingButtons = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingButtons == null) {
        break missingId;
      }

      // Order matters only for which id is reported: if both the image and the title are absent,
      // the error names iv_title.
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

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new AppOnboardingFragmentBinding((ScrollView) rootView, btnExistingCustomer,
          btnRestoreBackup, clOnboardingButtons, ivTitle, tvTitle);
    }
    // The name comes from the view's own resources, so the message shows the full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19811).concat(missingId));
  }
}
