/*
 * Binds R.layout.nbf_device_registration_fragment, whose whole tree is a single NbfNotification
 * root, so there are no child fields to resolve and bind only rejects a null view and casts it.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.notification.NbfNotification;

import app.strings.StringTable;

public final class NbfDeviceRegistrationFragmentBinding implements ViewBinding {
  @NonNull
  private final NbfNotification rootView;

  private NbfDeviceRegistrationFragmentBinding(@NonNull NbfNotification rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NbfNotification getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfDeviceRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfDeviceRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the NbfNotification root itself.
    View root = inflater.inflate(R.layout.nbf_device_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfDeviceRegistrationFragmentBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the message is the StringTable entry alone, with no resource name
    // appended.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6900));
    }

    // Throws ClassCastException if the view is not an NbfNotification.
    return new NbfDeviceRegistrationFragmentBinding((NbfNotification) rootView);
  }
}
