/*
 * Binds R.layout.nbf_choose_institute_for_register_device_fragment to its LinearLayout root and
 * one child found by id. Inflating goes through inflate and then bind. bind throws a
 * NullPointerException naming the id when that child is absent, so a returned binding is complete.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfChooseInstituteForRegisterDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private NbfChooseInstituteForRegisterDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseInstituteForRegisterDeviceFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseInstituteForRegisterDeviceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true; the addView below does the attaching, so
    // the inflater returns the layout root.
    View root = inflater.inflate(R.layout.nbf_choose_institute_for_register_device_fragment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseInstituteForRegisterDeviceFragmentBinding bind(@NonNull View rootView) {
    // Looks up the child by id; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NbfChooseInstituteForRegisterDeviceFragmentBinding((LinearLayout) rootView, rv);
    }
    // With only one lookup, id here is always R.id.rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16009).concat(missingId));
  }
}
