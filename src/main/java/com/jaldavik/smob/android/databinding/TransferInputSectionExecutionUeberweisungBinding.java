/*
 * Inflates the transfer execution section and binds its first-date TransferDataPicker and the
 * LinearLayout that holds it, along with the root. Both inflate overloads end in bind. bind checks
 * the picker first and then the layout. The first one not found ends binding with a
 * NullPointerException that names its resource.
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

public final class TransferInputSectionExecutionUeberweisungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransferDataPicker transferFirstExecdateContainer;

  @NonNull
  public final LinearLayout transferFirstExecdateLayout;

  private TransferInputSectionExecutionUeberweisungBinding(@NonNull LinearLayout rootView,
      @NonNull TransferDataPicker transferFirstExecdateContainer,
      @NonNull LinearLayout transferFirstExecdateLayout) {
    this.rootView = rootView;
    this.transferFirstExecdateContainer = transferFirstExecdateContainer;
    this.transferFirstExecdateLayout = transferFirstExecdateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSectionExecutionUeberweisungBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSectionExecutionUeberweisungBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create the root's layout params; adding it is left to the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_section_execution_ueberweisung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSectionExecutionUeberweisungBinding bind(@NonNull View rootView) {
    // id is declared before the block so that it still holds the failing lookup's id after a
    // break; for example, a missing layout leaves it at R.id.transferFirstExecdateLayout.
    int id;
    missingId: {
      id = R.id.transferFirstExecdateContainer;
      TransferDataPicker transferFirstExecdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferFirstExecdateContainer == null) {
        break missingId;
      }

      id = R.id.transferFirstExecdateLayout;
      LinearLayout transferFirstExecdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferFirstExecdateLayout == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TransferInputSectionExecutionUeberweisungBinding((LinearLayout) rootView,
          transferFirstExecdateContainer, transferFirstExecdateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text plus the full resource name of the id that was not
    // found.
    throw new NullPointerException(StringTable.get(5969).concat(missingId));
  }
}
