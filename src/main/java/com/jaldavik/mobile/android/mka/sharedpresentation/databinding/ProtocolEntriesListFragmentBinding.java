/*
 * Binds the protocol entries list layout, whose root view is the RecyclerView itself, so no child
 * lookups are needed.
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

public final class ProtocolEntriesListFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvProtocolEntries;

  private ProtocolEntriesListFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvProtocolEntries) {
    this.rootView = rootView;
    this.rcvProtocolEntries = rcvProtocolEntries;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolEntriesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolEntriesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RecyclerView root itself, which bind casts
    // directly, while the parent still provides its layout params.
    View root = inflater.inflate(R.layout.protocol_entries_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolEntriesListFragmentBinding bind(@NonNull View rootView) {
    // Null is rejected here because, with no lookups, a null root would otherwise pass both casts
    // and be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(15157));
    }

    // rcvProtocolEntries and rootView are the same object. A root that is not a RecyclerView fails
    // here with ClassCastException.
    RecyclerView rcvProtocolEntries = (RecyclerView) rootView;

    return new ProtocolEntriesListFragmentBinding((RecyclerView) rootView, rcvProtocolEntries);
  }
}
