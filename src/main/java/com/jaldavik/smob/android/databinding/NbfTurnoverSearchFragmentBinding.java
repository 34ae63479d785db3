/*
 * Binds the views of the nbf_turnover_search_fragment layout to typed fields: the inflate
 * overloads create the view tree and hand it to bind, which looks up each required child by id and
 * builds the immutable binding. The root view is returned by getRoot() and is also stored as
 * clContent, so it must be a ConstraintLayout or bind fails with a ClassCastException. Children
 * are looked up in a fixed order, and the first one not found stops binding with a
 * NullPointerException naming its id, so a layout without all four looked-up children cannot be
 * bound.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NbfTurnoverSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSearchContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvTurnovers;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final View vDivider;

  private NbfTurnoverSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSearchContent,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvTurnovers,
      @NonNull SearchView svSearch, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSearchContent = clSearchContent;
    this.llEmptyState = llEmptyState;
    this.rvTurnovers = rvTurnovers;
    this.svSearch = svSearch;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the attaching to the next step; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nbf_turnover_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup jumps out of the block on a missing child; the id then names it in the exception.
    int id;
    missingId: {
      // clContent is the root view itself, not a child, so it needs no lookup or null check.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_search_content;
      ConstraintLayout clSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContent == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_turnovers;
      RecyclerView rvTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (rvTurnovers == null) {
        break missingId;
      }

      id = R.id.sv_search;
      SearchView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NbfTurnoverSearchFragmentBinding((ConstraintLayout) rootView, clContent,
          clSearchContent, llEmptyState, rvTurnovers, svSearch, vDivider);
    }
    // Reached only after a break, so id still holds the lookup that failed, e.g. R.id.sv_search
    // when the search view is absent; getResourceName turns it into the full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(7346).concat(missingId));
  }
}
