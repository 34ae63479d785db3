/*
 * Binds the banking-transfer activity layout, a ConstraintLayout root holding a MaterialToolbar
 * and a FragmentContainerView, to typed fields. inflate builds the tree and hands it to bind. bind
 * finds both children by id and throws a NullPointerException naming the first missing one, so a
 * returned binding has both fields set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfBankingTransferActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private NbfBankingTransferActivityBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull MaterialToolbar mtToolbar,
                                            @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.mtToolbar = mtToolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfBankingTransferActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfBankingTransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root rather than
    // parent. Attaching is left to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nbf_banking_transfer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfBankingTransferActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it names the child that was not found. The
    // toolbar is checked first.
    missingId: {
      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new NbfBankingTransferActivityBinding((ConstraintLayout) rootView, mtToolbar,
          navHostFragment);
    }
    // This is reached only via a break. The resource name of the failed id follows a StringTable
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5354).concat(missingId));
  }
}
