/*
 * Wraps the nbf_sca_expiration_fragment layout, whose root is itself a RecyclerView. bind does no
 * child lookup: the single field rv and the root are the same object.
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

public final class NbfScaExpirationFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private NbfScaExpirationFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfScaExpirationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the RecyclerView stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfScaExpirationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_sca_expiration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfScaExpirationFragmentBinding bind(@NonNull View rootView) {
    // A null root throws here with a message from StringTable, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(2176));
    }

    // rv is the root itself, cast to RecyclerView; a root of any other class throws
    // ClassCastException.
    RecyclerView rv = (RecyclerView) rootView;

    return new NbfScaExpirationFragmentBinding((RecyclerView) rootView, rv);
  }
}
