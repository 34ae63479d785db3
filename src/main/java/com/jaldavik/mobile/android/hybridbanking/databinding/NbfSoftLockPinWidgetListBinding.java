/*
 * Wraps the nbf_soft_lock_pin_widget_list layout, whose root is a RecyclerView. The single field
 * rvSoftLockPin is that same root, so bind needs no child lookups.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfSoftLockPinWidgetListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvSoftLockPin;

  private NbfSoftLockPinWidgetListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvSoftLockPin) {
    this.rootView = rootView;
    this.rvSoftLockPin = rvSoftLockPin;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSoftLockPinWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the list is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSoftLockPinWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_soft_lock_pin_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSoftLockPinWidgetListBinding bind(@NonNull View rootView) {
    // A null root throws here, using a message from StringTable, rather than failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(15435));
    }

    // rvSoftLockPin is the root cast to RecyclerView, not a child, so rootView and rvSoftLockPin
    // are one object; a root of another class throws ClassCastException.
    RecyclerView rvSoftLockPin = (RecyclerView) rootView;

    return new NbfSoftLockPinWidgetListBinding((RecyclerView) rootView, rvSoftLockPin);
  }
}
