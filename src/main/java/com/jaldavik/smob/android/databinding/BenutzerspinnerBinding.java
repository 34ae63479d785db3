/*
 * Wraps the benutzerspinner layout so callers reach its LinearLayout root and its one TextView
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which resolves the child by id once and fails fast if it is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  @NonNull
  public static BenutzerspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Attachment is then done here with addView, so a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.benutzerspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenutzerspinnerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to one error path, with id still naming the
    // view that was missing.
    missingId: {
      id = R.id.benutzername;
      TextView benutzername = ViewBindings.findChildViewById(rootView, id);
      if (benutzername == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new BenutzerspinnerBinding((LinearLayout) rootView, benutzername);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9608).concat(missingId));
  }
}
