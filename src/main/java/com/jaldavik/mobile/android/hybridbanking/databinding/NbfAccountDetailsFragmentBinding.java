/*
 * Binds the nbf_account_details_fragment layout, a ConstraintLayout root whose only bound child is
 * the rvAccountDetails RecyclerView. inflate creates the view tree and hands it to bind, which
 * returns a binding only if that list is found and throws otherwise.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.O;

public final class NbfAccountDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAccountDetails;

  private NbfAccountDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAccountDetails) {
    this.rootView = rootView;
    this.rvAccountDetails = rvAccountDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_account_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_account_details;
      // The lookup searches below the root, so the RecyclerView must be a descendant; on null the
      // block is left with id still R.id.rv_account_details, which the thrown message then names.
      RecyclerView rvAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountDetails == null) {
        break missingId;
      }

      return new NbfAccountDetailsFragmentBinding((ConstraintLayout) rootView, rvAccountDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(O.a(7876).concat(missingId));
  }
}
