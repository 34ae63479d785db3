/*
 * Binds the reference_account_fragment layout, whose root is a card view, to typed fields for its
 * three text views. Both inflate methods end in bind, which looks up each child by id and builds
 * the instance only when all three are found, so every field of a returned binding is non-null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ReferenceAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView referenceAccountAccountnumber;

  @NonNull
  public final TextView referenceAccountReceiverOrAccountname;

  @NonNull
  public final TextView referenceAccountReceiverOrNot;

  private ReferenceAccountFragmentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView referenceAccountAccountnumber,
      @NonNull TextView referenceAccountReceiverOrAccountname,
      @NonNull TextView referenceAccountReceiverOrNot) {
    this.rootView = rootView;
    this.referenceAccountAccountnumber = referenceAccountAccountnumber;
    this.referenceAccountReceiverOrAccountname = referenceAccountReceiverOrAccountname;
    this.referenceAccountReceiverOrNot = referenceAccountReceiverOrNot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root itself, not the parent, is returned; parent
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.reference_account_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceAccountFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.reference_account_accountnumber;
      TextView referenceAccountAccountnumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceAccountAccountnumber == null) {
        break missingId;
      }

      id = R.id.reference_account_receiver_or_accountname;
      TextView referenceAccountReceiverOrAccountname = ViewBindings.findChildViewById(rootView, id);
      if (referenceAccountReceiverOrAccountname == null) {
        break missingId;
      }

      id = R.id.reference_account_receiver_or_not;
      TextView referenceAccountReceiverOrNot = ViewBindings.findChildViewById(rootView, id);
      if (referenceAccountReceiverOrNot == null) {
        break missingId;
      }

      return new ReferenceAccountFragmentBinding((MaterialCardView) rootView,
          referenceAccountAccountnumber, referenceAccountReceiverOrAccountname,
          referenceAccountReceiverOrNot);
    }
    // Reached only by a break, with id still holding the failed lookup: if the first two views
    // exist but receiver_or_not does not, the message is the StringTable entry followed by that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4241).concat(missingId));
  }
}
