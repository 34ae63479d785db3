/*
 * Gives typed access to the benutzername text view inside the benutzerspinner layout, whose root
 * is a LinearLayout. The inflate overloads inflate the resource and hand the root to bind, and
 * bind can also wrap a root view that already exists. bind finds the text view by id and
 * constructs the binding only when it is present; otherwise it throws with the resource name of
 * the missing id.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BenutzerspinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benutzername;

  private BenutzerspinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benutzername) {
    this.rootView = rootView;
    this.benutzername = benutzername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenutzerspinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the inflated root is
   * then passed to parent.addView.
   */
  @NonNull
  public static BenutzerspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the view
    // yet.
    View root = inflater.inflate(R.layout.benutzerspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenutzerspinnerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is set before the lookup, so if benutzername is missing the block exits with id equal to
    // R.id.benutzername for the error message.
    missingId: {
      id = R.id.benutzername;
      TextView benutzername = ViewBindings.findChildViewById(rootView, id);
      if (benutzername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the child
      // was found.
      return new BenutzerspinnerBinding((LinearLayout) rootView, benutzername);
    }
    // Only reached through the break; the missing id's resource name is appended to a StringTable
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10413).concat(missingId));
  }
}
