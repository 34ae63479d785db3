/*
 * Wraps the nbf_permanently_locked_widget_fragment layout, whose root is a RecyclerView, and binds
 * no child views, so the instance carries only that root. Both inflate overloads build the tree
 * and pass it to bind. bind only checks the root for null and casts it.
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

public final class NbfPermanentlyLockedWidgetFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private NbfPermanentlyLockedWidgetFragmentBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPermanentlyLockedWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPermanentlyLockedWidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_permanently_locked_widget_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPermanentlyLockedWidgetFragmentBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only missing-view case bind reports; a
    // non-null root that is not a RecyclerView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(5571));
    }

    return new NbfPermanentlyLockedWidgetFragmentBinding((RecyclerView) rootView);
  }
}
