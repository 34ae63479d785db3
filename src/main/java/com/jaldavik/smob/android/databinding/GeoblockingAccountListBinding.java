/*
 * Binds the geoblocking_account_list layout, whose LinearLayout root holds a single child
 * container gbKontenContent, to final fields, either after inflating it or from a root the caller
 * already has.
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

public final class GeoblockingAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gbKontenContent;

  private GeoblockingAccountListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gbKontenContent) {
    this.rootView = rootView;
    this.gbKontenContent = gbKontenContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately, and only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.geoblocking_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingAccountListBinding bind(@NonNull View rootView) {
    int id = R.id.gb_konten_content;
    LinearLayout gbKontenContent = ViewBindings.findChildViewById(rootView, id);
    // With a single child no labelled block is needed; a missing container throws at once with a
    // StringTable prefix plus the id's resource name.
    if (gbKontenContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(4778).concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new GeoblockingAccountListBinding((LinearLayout) rootView, gbKontenContent);
  }
}
