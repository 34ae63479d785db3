/*
 * Binds the master_detail layout, a LinearLayout root holding two FrameLayout containers called
 * detail and master. Both inflate overloads end in bind. bind resolves the two containers by ID
 * and returns the holder only when both exist, otherwise throwing with the name of the first
 * missing one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class MasterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final FrameLayout master;

  private MasterDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout detail,
      @NonNull FrameLayout master) {
    this.rootView = rootView;
    this.detail = detail;
    this.master = master;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView below throws NullPointerException when parent is
    // null.
    View root = inflater.inflate(R.layout.master_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDetailBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // Detail is looked up before master, so with both absent only detail is named in the error.
    missingId: {
      id = R.id.detail;
      FrameLayout detail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.master;
      FrameLayout master = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      // Both containers are found at this point; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new MasterDetailBinding((LinearLayout) rootView, detail, master);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5802).concat(missingId));
  }
}
