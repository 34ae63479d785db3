/*
 * Wraps the three text views of R.layout.transfer_result_view under a LinearLayout root. inflate
 * builds the tree from the layout and passes the root to bind. bind looks each text view up by id
 * and returns a holder only when all three are found, and otherwise throws a NullPointerException
 * naming the missing one.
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

import app.strings.StringTable;

public final class TransferResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView transferResultAdditionalContent;

  @NonNull
  public final TextView transferResultContent;

  @NonNull
  public final TextView transferResultViewHeader;

  private TransferResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transferResultAdditionalContent, @NonNull TextView transferResultContent,
      @NonNull TextView transferResultViewHeader) {
    this.rootView = rootView;
    this.transferResultAdditionalContent = transferResultAdditionalContent;
    this.transferResultContent = transferResultContent;
    this.transferResultViewHeader = transferResultViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false still lets the inflater derive layout params for
    // the root from it. Passing true adds the root to parent after inflation rather than inside
    // the inflater.
    View root = inflater.inflate(R.layout.transfer_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferResultViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run as additional content, then content, then header, so only the first absent view
    // in this order is reported, e.g. content when both content and header are missing.
    missingId: {
      id = R.id.transfer_result_additional_content;
      TextView transferResultAdditionalContent = ViewBindings.findChildViewById(rootView, id);
      if (transferResultAdditionalContent == null) {
        break missingId;
      }

      id = R.id.transfer_result_content;
      TextView transferResultContent = ViewBindings.findChildViewById(rootView, id);
      if (transferResultContent == null) {
        break missingId;
      }

      id = R.id.transfer_result_view_header;
      TextView transferResultViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (transferResultViewHeader == null) {
        break missingId;
      }

      return new TransferResultViewBinding((LinearLayout) rootView,
          transferResultAdditionalContent, transferResultContent, transferResultViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a StringTable entry with the resource name appended directly after it.
    throw new NullPointerException(StringTable.get(12263).concat(missingId));
  }
}
