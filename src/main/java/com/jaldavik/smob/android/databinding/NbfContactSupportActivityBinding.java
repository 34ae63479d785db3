/*
 * Binds the contact-support activity layout, whose root is itself the RecyclerView, to a holder;
 * bind looks up no children.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

import java.util.Objects;

public final class NbfContactSupportActivityBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContact;

  private NbfContactSupportActivityBinding(@NonNull RecyclerView rootView,
                                           @NonNull RecyclerView rvContact) {
    this.rootView = rootView;
    this.rvContact = rvContact;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfContactSupportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfContactSupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the inflater return the RecyclerView itself, which is what bind
    // requires. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_contact_support_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfContactSupportActivityBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is that rootView is non-null. A null root throws a
    // NullPointerException with a StringTable message.
    Objects.requireNonNull(rootView, StringTable.get(9030));

    // rvContact is the root, so this field and getRoot return the same object. A root of another
    // type fails this cast with a ClassCastException.
    RecyclerView rvContact = (RecyclerView) rootView;

    return new NbfContactSupportActivityBinding((RecyclerView) rootView, rvContact);
  }
}
