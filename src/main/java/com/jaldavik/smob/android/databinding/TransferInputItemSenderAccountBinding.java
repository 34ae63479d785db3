/*
 * Inflates the sender-account item layout and finds its account selector and warning text by id.
 * It returns them, with the root LinearLayout, as final fields. Both inflate overloads end in
 * bind, so every instance goes through bind's checks before the private constructor runs. If a
 * view is not found, bind throws a NullPointerException that names the missing resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.SwipeAccountSelectorView;

import app.strings.StringTable;

public final class TransferInputItemSenderAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeAccountSelectorView transferSourceAccountChooseKto;

  @NonNull
  public final TextView transferSourceAccountSMSWarning;

  private TransferInputItemSenderAccountBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeAccountSelectorView transferSourceAccountChooseKto,
      @NonNull TextView transferSourceAccountSMSWarning) {
    this.rootView = rootView;
    this.transferSourceAccountChooseKto = transferSourceAccountChooseKto;
    this.transferSourceAccountSMSWarning = transferSourceAccountSMSWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputItemSenderAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and the caller must
    // add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputItemSenderAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so it can build the root's layout params, but attach stays
    // false so that adding happens only in the next step; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.transfer_input_item_sender_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputItemSenderAccountBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that it still holds the failed id after a
    // break; for example, if the selector is found but the warning is not, id equals
    // R.id.transferSourceAccountSMSWarning.
    int id;
    missingId: {
      id = R.id.transferSourceAccountChooseKto;
      SwipeAccountSelectorView transferSourceAccountChooseKto = ViewBindings.findChildViewById(rootView, id);
      if (transferSourceAccountChooseKto == null) {
        break missingId;
      }

      id = R.id.transferSourceAccountSMSWarning;
      TextView transferSourceAccountSMSWarning = ViewBindings.findChildViewById(rootView, id);
      if (transferSourceAccountSMSWarning == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new TransferInputItemSenderAccountBinding((LinearLayout) rootView,
          transferSourceAccountChooseKto, transferSourceAccountSMSWarning);
    }
    // getResourceName turns the numeric id into its full resource name, which is appended to the
    // StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9702).concat(missingId));
  }
}
