/*
 * Binds the send-protocols screen layout: a LinearLayout root holding a PrimaryButton, a
 * RecyclerView and two TextViews, kept as final fields. inflate builds the tree from
 * nbf_send_protocols_fragment and hands it to bind. bind looks up the four children by id in a
 * fixed order and either returns a fully populated binding or throws, naming the first id it could
 * not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSendProtocolsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under btn_next is assigned to a PrimaryButton, so a view of another type there
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final RecyclerView rvProtocols;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProtocolsTitle;

  private NbfSendProtocolsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull RecyclerView rvProtocols, @NonNull TextView tvInfo,
      @NonNull TextView tvProtocolsTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvProtocols = rvProtocols;
    this.tvInfo = tvInfo;
    this.tvProtocolsTitle = tvProtocolsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSendProtocolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSendProtocolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root itself rather than the
    // parent, which is what bind needs. Attaching happens afterwards only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.nbf_send_protocols_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSendProtocolsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run btn_next, rv_protocols, tv_info, tv_protocols_title. If both tv_info and
    // tv_protocols_title were missing, the error would name only tv_info, because the first null
    // breaks out and skips the rest.
    missingId: {
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_protocols;
      RecyclerView rvProtocols = ViewBindings.findChildViewById(rootView, id);
      if (rvProtocols == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_protocols_title;
      TextView tvProtocolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolsTitle == null) {
        break missingId;
      }

      return new NbfSendProtocolsFragmentBinding((LinearLayout) rootView, btnNext, rvProtocols,
          tvInfo, tvProtocolsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, which is appended to a
    // message from StringTable. The thrown type is NullPointerException, though nothing was
    // dereferenced.
    throw new NullPointerException(StringTable.get(18459).concat(missingId));
  }
}
