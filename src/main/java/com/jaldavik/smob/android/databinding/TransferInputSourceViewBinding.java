/*
 * Wraps the views of R.layout.transfer_input_source_view in a holder with typed fields. inflate
 * builds the view tree and hands its root to bind, and code that already has an inflated view can
 * call bind directly. bind finds the account selector, then the warning text, and stores them with
 * the root. The first lookup that finds nothing stops binding with a NullPointerException naming
 * that resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.SwipeAccountSelectorView;

import app.strings.StringTable;

public final class TransferInputSourceViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the view passed to bind, so a root that is not a
   * RelativeLayout throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeAccountSelectorView transferSourceAccountChooseKto;

  @NonNull
  public final TextView transferSourceAccountSMSWarning;

  private TransferInputSourceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeAccountSelectorView transferSourceAccountChooseKto,
      @NonNull TextView transferSourceAccountSMSWarning) {
    this.rootView = rootView;
    this.transferSourceAccountChooseKto = transferSourceAccountChooseKto;
    this.transferSourceAccountSMSWarning = transferSourceAccountSMSWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.transfer_input_source_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSourceViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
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

      return new TransferInputSourceViewBinding((RelativeLayout) rootView,
          transferSourceAccountChooseKto, transferSourceAccountSMSWarning);
    }
    // Reached only through a break, with id still set to the lookup that failed, e.g. the warning
    // view when only the selector was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14705).concat(missingId));
  }
}
