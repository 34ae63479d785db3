/*
 * Inflates the scheduled-transfer execution section and binds its one TransferDataPicker for the
 * first execution date, along with the root LinearLayout. With only one view to find, bind checks
 * it directly and throws at once if it is missing, instead of breaking out of a labelled block.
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

public final class TransferInputSectionExecutionTerminueberweisungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransferDataPicker transferFirstExecdateContainer;

  private TransferInputSectionExecutionTerminueberweisungBinding(@NonNull LinearLayout rootView,
      @NonNull TransferDataPicker transferFirstExecdateContainer) {
    this.rootView = rootView;
    this.transferFirstExecdateContainer = transferFirstExecdateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSectionExecutionTerminueberweisungBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSectionExecutionTerminueberweisungBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_section_execution_terminueberweisung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSectionExecutionTerminueberweisungBinding bind(@NonNull View rootView) {
    // The id is held in a local so the same value serves both the lookup and the resource name in
    // the exception message.
    int id = R.id.transferFirstExecdateContainer;
    TransferDataPicker transferFirstExecdateContainer = ViewBindings.findChildViewById(rootView, id);
    if (transferFirstExecdateContainer == null) {
      // If the picker is missing, the message is the StringTable text followed by the id's full
      // resource name.
      throw new NullPointerException(StringTable.get(9060).concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout; otherwise the cast throws ClassCastException after the
    // picker has been found.
    return new TransferInputSectionExecutionTerminueberweisungBinding((LinearLayout) rootView,
        transferFirstExecdateContainer);
  }
}
