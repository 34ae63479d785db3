/*
 * Binds the nbf_account_details_fragment layout, a ConstraintLayout root holding one RecyclerView.
 * Both inflate overloads end in bind, which resolves that single child by ID. It returns the
 * holder when the child is found and otherwise throws naming the missing ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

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
    // The parent only supplies layout params here; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountDetailsFragmentBinding bind(@NonNull View rootView) {
    // Resolves the child view; a missing ID is reported by name.
    int id;
    // Even with one lookup, the labeled block gives the failure a single throw path; a missing
    // view yields a message ending in :id/rv_account_details.
    missingId: {
      id = R.id.rv_account_details;
      RecyclerView rvAccountDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccountDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NbfAccountDetailsFragmentBinding((ConstraintLayout) rootView, rvAccountDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12725).concat(missingId));
  }
}
