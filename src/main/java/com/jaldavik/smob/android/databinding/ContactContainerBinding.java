/*
 * Binds the contact_container layout, whose root LinearLayout is itself the container handed to
 * callers, so no child lookup happens. inflate builds the view and bind wraps it. getRoot() and
 * contactFragmentContainer therefore return the same LinearLayout.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ContactContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactFragmentContainer;

  private ContactContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactFragmentContainer) {
    this.rootView = rootView;
    this.contactFragmentContainer = contactFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactContainerBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root, reported with a message fetched from
    // StringTable.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(13172));
    }

    // The root is the container, so a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout contactFragmentContainer = (LinearLayout) rootView;

    return new ContactContainerBinding((LinearLayout) rootView, contactFragmentContainer);
  }
}
