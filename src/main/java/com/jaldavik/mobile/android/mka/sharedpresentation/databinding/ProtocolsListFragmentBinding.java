/*
 * Binds the protocols list screen, a LinearLayout root holding a progress bar and the protocols
 * RecyclerView, both found as children. inflate always ends in bind, which either returns a
 * binding with every field non-null or throws.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ProtocolsListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rcvProtocols;

  private ProtocolsListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull RecyclerView rcvProtocols) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.rcvProtocols = rcvProtocols;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated LinearLayout itself, which bind searches. The
    // parent only lends layout params unless attachToParent adds the view by hand.
    View root = inflater.inflate(R.layout.protocols_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolsListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // pb_progress is tried before rcv_protocols. With both absent the exception names pb_progress,
    // and a missing rcv_protocols is reported only once pb_progress exists.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rcv_protocols;
      RecyclerView rcvProtocols = ViewBindings.findChildViewById(rootView, id);
      if (rcvProtocols == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a wrong root type never hides a
      // missing child.
      return new ProtocolsListFragmentBinding((LinearLayout) rootView, pbProgress, rcvProtocols);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the failing id to its resource name and appends it to a StringTable message.
    throw new NullPointerException(StringTable.get(18643).concat(missingId));
  }
}
