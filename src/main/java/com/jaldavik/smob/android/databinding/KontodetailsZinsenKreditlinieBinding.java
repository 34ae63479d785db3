/*
 * Binds the kontodetails_zinsen_kreditlinie layout, whose root is an NbfSwipeRefreshLayout holding
 * a ScrollView and a LinearLayoutCompat. Either inflate method produces the tree and passes it to
 * bind, or a caller binds an existing tree. bind finds sectionsContainer and sv_container by id,
 * takes the root itself as swipeContainerId, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KontodetailsZinsenKreditlinieBinding implements ViewBinding {
  @NonNull
  private final NbfSwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayoutCompat sectionsContainer;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Holds the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final NbfSwipeRefreshLayout swipeContainerId;

  private KontodetailsZinsenKreditlinieBinding(@NonNull NbfSwipeRefreshLayout rootView,
      @NonNull LinearLayoutCompat sectionsContainer, @NonNull ScrollView svContainer,
      @NonNull NbfSwipeRefreshLayout swipeContainerId) {
    this.rootView = rootView;
    this.sectionsContainer = sectionsContainer;
    this.svContainer = svContainer;
    this.swipeContainerId = swipeContainerId;
  }

  @Override
  @NonNull
  public NbfSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KontodetailsZinsenKreditlinieBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KontodetailsZinsenKreditlinieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kontodetails_zinsen_kreditlinie, parent, false);
    // With attachToParent true, parent must not be null; the inflate call above used it only for
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KontodetailsZinsenKreditlinieBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw, and id still names that lookup.
    missingId: {
      id = R.id.sectionsContainer;
      LinearLayoutCompat sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a root of the wrong type is reported as a missing
      // id if one is absent, and otherwise as a ClassCastException here.
      NbfSwipeRefreshLayout swipeContainerId = (NbfSwipeRefreshLayout) rootView;

      return new KontodetailsZinsenKreditlinieBinding((NbfSwipeRefreshLayout) rootView,
          sectionsContainer, svContainer, swipeContainerId);
    }
    // Converts the failed id to its resource name for the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9129).concat(missingId));
  }
}
