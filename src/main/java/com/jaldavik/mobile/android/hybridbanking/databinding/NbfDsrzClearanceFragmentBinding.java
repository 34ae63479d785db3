/*
 * Binds R.layout.nbf_dsrz_clearance_fragment to a FrameLayout root and one NbfNotification child.
 * inflate inflates without attaching, optionally adds the root to the parent, then calls bind.
 * bind resolves the single child and throws a NullPointerException naming its id when it is
 * absent.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.notification.NbfNotification;

import app.strings.StringTable;

public final class NbfDsrzClearanceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NbfNotification pendingConfirmationNotification;

  private NbfDsrzClearanceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NbfNotification pendingConfirmationNotification) {
    this.rootView = rootView;
    this.pendingConfirmationNotification = pendingConfirmationNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfDsrzClearanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfDsrzClearanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_dsrz_clearance_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since attachToParent true dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfDsrzClearanceFragmentBinding bind(@NonNull View rootView) {
    // Looks up the child by id; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pending_confirmation_notification;
      // A view with this id that is not an NbfNotification causes a ClassCastException at this
      // assignment rather than a null result.
      NbfNotification pendingConfirmationNotification =
          ViewBindings.findChildViewById(rootView, id);
      if (pendingConfirmationNotification == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new NbfDsrzClearanceFragmentBinding((FrameLayout) rootView,
          pendingConfirmationNotification);
    }
    // id can only be R.id.pending_confirmation_notification here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3660).concat(missingId));
  }
}
