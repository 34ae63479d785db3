/*
 * Holds typed references to the views of the nbf_soft_pin_lock_information_fragment layout: a
 * LinearLayout root with a PrimaryButton, a SecondaryButton, two TextViews and a plain View. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the five children in a
 * fixed order and returns a binding only when every one is present. Otherwise it throws an
 * exception naming the first id it could not find. Because vHandle is typed as View, any view
 * class under v_handle satisfies bind, while the other four ids need their exact classes or
 * subclasses.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfSoftPinLockInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPrimary;

  @NonNull
  public final SecondaryButton btnSecondary;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View vHandle;

  private NbfSoftPinLockInformationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPrimary, @NonNull SecondaryButton btnSecondary,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSoftPinLockInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSoftPinLockInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.nbf_soft_pin_lock_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSoftPinLockInformationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups share one exit through this labeled block. For example, if only
    // tv_dialog_title is missing, the break happens with id set to it after the first three
    // lookups succeed, and v_handle is never searched.
    missingId: {
      id = R.id.btn_primary;
      PrimaryButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      SecondaryButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      // vHandle needs no cast beyond View, so this lookup can only fail by the id being absent.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root's class and throws ClassCastException for
      // any other class.
      return new NbfSoftPinLockInformationFragmentBinding((LinearLayout) rootView, btnPrimary,
          btnSecondary, tvDialogDescription, tvDialogTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's resource name is appended to a message from StringTable.
    throw new NullPointerException(StringTable.get(1443).concat(missingId));
  }
}
