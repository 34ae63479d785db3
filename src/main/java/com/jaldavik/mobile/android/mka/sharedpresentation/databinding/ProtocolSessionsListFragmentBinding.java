/*
 * Binds the protocol sessions list layout, whose root is the RecyclerView exposed as rcvSessions.
 * Binding is therefore only a null check and a cast.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ProtocolSessionsListFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvSessions;

  private ProtocolSessionsListFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvSessions) {
    this.rootView = rootView;
    this.rcvSessions = rcvSessions;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolSessionsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolSessionsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so root is the
    // RecyclerView itself rather than the parent.
    View root = inflater.inflate(R.layout.protocol_sessions_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolSessionsListFragmentBinding bind(@NonNull View rootView) {
    // Without any child lookups, nothing else would reject a null root. Casting null succeeds, so
    // this check is what stops a binding holding null.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(2767));
    }

    // rcvSessions is the root itself. A root of another type throws ClassCastException here.
    RecyclerView rcvSessions = (RecyclerView) rootView;

    return new ProtocolSessionsListFragmentBinding((RecyclerView) rootView, rcvSessions);
  }
}
