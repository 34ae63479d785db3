/*
 * Binds an activity layout whose root is itself a FragmentContainerView, so bind needs no child
 * lookups. Inflating passes the root to bind, which casts it and stores it both as the root and as
 * the named container field. The two fields therefore always refer to the same view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfInventoryListActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView inventoryNavHostFragment;

  private NbfInventoryListActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView inventoryNavHostFragment) {
    this.rootView = rootView;
    this.inventoryNavHostFragment = inventoryNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfInventoryListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfInventoryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_inventory_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfInventoryListActivityBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message from StringTable before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(12303));
    }

    // The container field and the root are the same object; a root of any other type throws
    // ClassCastException here.
    FragmentContainerView inventoryNavHostFragment = (FragmentContainerView) rootView;

    return new NbfInventoryListActivityBinding((FragmentContainerView) rootView,
        inventoryNavHostFragment);
  }
}
