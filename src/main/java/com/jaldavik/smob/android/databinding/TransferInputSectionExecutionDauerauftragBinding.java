/*
 * Inflates the standing-order execution section and binds its three TransferDataPicker views:
 * cycle, first execution date and last execution date. It returns them with the root LinearLayout.
 * Both inflate overloads delegate to bind. bind checks the views one by one and stops at the first
 * missing id with a NullPointerException that names it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.transfer.view.TransferDataPicker;

import app.strings.StringTable;

public final class TransferInputSectionExecutionDauerauftragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransferDataPicker transferCycleContainer;

  @NonNull
  public final TransferDataPicker transferFirstExecdateContainer;

  @NonNull
  public final TransferDataPicker transferLastExecdateContainer;

  private TransferInputSectionExecutionDauerauftragBinding(@NonNull LinearLayout rootView,
      @NonNull TransferDataPicker transferCycleContainer,
      @NonNull TransferDataPicker transferFirstExecdateContainer,
      @NonNull TransferDataPicker transferLastExecdateContainer) {
    this.rootView = rootView;
    this.transferCycleContainer = transferCycleContainer;
    this.transferFirstExecdateContainer = transferFirstExecdateContainer;
    this.transferLastExecdateContainer = transferLastExecdateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSectionExecutionDauerauftragBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params are taken from a container; the caller must attach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSectionExecutionDauerauftragBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here; the view is attached in the
    // next step, and only if asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_input_section_execution_dauerauftrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSectionExecutionDauerauftragBinding bind(@NonNull View rootView) {
    // id is kept outside the block so that after a break it names the lookup that failed.
    int id;
    missingId: {
      // The lookups run in a fixed order: cycle, then first date, then last date. If both the
      // cycle and last-date pickers are missing, id still points at R.id.transferCycleContainer,
      // and only that one is reported.
      id = R.id.transferCycleContainer;
      TransferDataPicker transferCycleContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferCycleContainer == null) {
        break missingId;
      }

      id = R.id.transferFirstExecdateContainer;
      TransferDataPicker transferFirstExecdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferFirstExecdateContainer == null) {
        break missingId;
      }

      id = R.id.transferLastExecdateContainer;
      TransferDataPicker transferLastExecdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferLastExecdateContainer == null) {
        break missingId;
      }

      // Reached only when all three pickers are found; the root must be a LinearLayout or the cast
      // throws.
      return new TransferInputSectionExecutionDauerauftragBinding((LinearLayout) rootView,
          transferCycleContainer, transferFirstExecdateContainer, transferLastExecdateContainer);
    }
    // The resource name of the failed id is appended to the StringTable text to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7591).concat(missingId));
  }
}
