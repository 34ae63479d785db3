/*
 * Binds the recycler_view layout, whose root is itself a RecyclerView. rootView and rcv are the
 * same object, and bind makes no child lookups.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcv;

  private RecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RecyclerView root instead of the parent. Attaching is done only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with a table message. A non-null root that is not a
    // RecyclerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(2214));
    }

    RecyclerView rcv = (RecyclerView) rootView;
    return new RecyclerViewBinding((RecyclerView) rootView, rcv);
  }
}
