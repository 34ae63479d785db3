/*
 * Holds typed references to the turnover details fragment layout: its root, a RecyclerView and a
 * divider view. inflate creates the layout and passes the root to bind, and bind can also take a
 * root inflated elsewhere. bind checks the two child lookups in order and throws a
 * NullPointerException naming the first one missing.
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

import app.strings.StringTable;

public final class NbfTurnoverDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final View vDivider;

  private NbfTurnoverDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvDetails, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvDetails = rvDetails;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root. Attaching happens in the addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_turnover_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContent is the root itself, cast before any lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, ahead of the missing-view checks.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsFragmentBinding((ConstraintLayout) rootView, clContent, rvDetails,
          vDivider);
    }
    // id still holds the ID of the lookup that came back null, since each ID is stored just before
    // its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1349).concat(missingId));
  }
}
