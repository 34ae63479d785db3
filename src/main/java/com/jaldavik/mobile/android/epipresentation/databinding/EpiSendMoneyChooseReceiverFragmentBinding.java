/*
 * Wraps the choose-receiver fragment layout, a ConstraintLayout root holding a RecyclerView for
 * contacts and a header TextView. The inflate overloads expand the layout and pass its root to
 * bind. bind looks up both views in turn and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.epipresentation.R;

import app.strings.StringTable;

public final class EpiSendMoneyChooseReceiverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; it only hands over the
   * reference.
   */
  @NonNull
  public final RecyclerView lvContacts;

  @NonNull
  public final TextView tvSendMoneyHeader;

  private EpiSendMoneyChooseReceiverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lvContacts, @NonNull TextView tvSendMoneyHeader) {
    this.rootView = rootView;
    this.lvContacts = lvContacts;
    this.tvSendMoneyHeader = tvSendMoneyHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiSendMoneyChooseReceiverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiSendMoneyChooseReceiverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only shapes the layout params; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.epi_send_money_choose_receiver_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiSendMoneyChooseReceiverFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // The list is checked first, so with both views missing the reported id is lv_contacts.
      id = R.id.lv_contacts;
      RecyclerView lvContacts = ViewBindings.findChildViewById(rootView, id);
      if (lvContacts == null) {
        break missingId;
      }

      id = R.id.tv_send_money_header;
      TextView tvSendMoneyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMoneyHeader == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException.
      return new EpiSendMoneyChooseReceiverFragmentBinding((ConstraintLayout) rootView, lvContacts,
          tvSendMoneyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12908).concat(missingId));
  }
}
