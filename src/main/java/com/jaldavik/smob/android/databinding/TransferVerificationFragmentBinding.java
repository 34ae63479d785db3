/*
 * Wraps the two LinearLayout containers of R.layout.transfer_verification_fragment, the button
 * layout and the item container, together with the LinearLayout root. inflate builds the tree and
 * passes the root to bind. bind fills the fields only if both ids are found beneath the root, and
 * otherwise throws a NullPointerException naming the absent one.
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

import app.strings.StringTable;

public final class TransferVerificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are set once in the constructor and never reassigned, and callers reach the containers
   * through them.
   */
  @NonNull
  public final LinearLayout transferButtonLayout;

  @NonNull
  public final LinearLayout transferVerificationItemContainer;

  private TransferVerificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transferButtonLayout,
      @NonNull LinearLayout transferVerificationItemContainer) {
    this.rootView = rootView;
    this.transferButtonLayout = transferButtonLayout;
    this.transferVerificationItemContainer = transferVerificationItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_verification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferVerificationFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      id = R.id.transfer_verification_item_container;
      LinearLayout transferVerificationItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferVerificationItemContainer == null) {
        break missingId;
      }

      return new TransferVerificationFragmentBinding((LinearLayout) rootView,
          transferButtonLayout, transferVerificationItemContainer);
    }
    // Only a failed lookup reaches here and id names it, e.g. transfer_verification_item_container
    // when the button layout was found but that container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1480).concat(missingId));
  }
}
