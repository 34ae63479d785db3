/*
 * Keeps typed references to the label and value text views of the mkb_tan_fragment_detail_entry
 * layout. Both inflate overloads end in bind, and bind can also take a root that was inflated
 * elsewhere. bind looks each child up once, and after that the instance only hands back the views
 * it stored.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbTanFragmentDetailEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private MkbTanFragmentDetailEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanFragmentDetailEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanFragmentDetailEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching is done just below. So
    // attachToParent true with a null parent fails with a NullPointerException in addView.
    View root = inflater.inflate(R.layout.mkb_tan_fragment_detail_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanFragmentDetailEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks straight to the error path while id still holds that view's id. If
    // both views are missing, tv_label is reported because it is checked first.
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MkbTanFragmentDetailEntryBinding((ConstraintLayout) rootView, tvLabel, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a table string followed by the full resource name, so it ends in something
    // like :id/tv_value.
    throw new NullPointerException(StringTable.get(18691).concat(missingId));
  }
}
