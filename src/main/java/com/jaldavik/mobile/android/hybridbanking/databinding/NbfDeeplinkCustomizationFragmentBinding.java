/*
 * Binds R.layout.nbf_deeplink_customization_fragment to a LinearLayout root holding a
 * MaterialToolbar, a RecyclerView and a TextView. Callers inflate through inflate, which hands the
 * root to bind, or call bind on an existing root. bind looks up the three ids in order and
 * constructs the binding only when all exist. A missing one stops the lookup and throws a
 * NullPointerException naming it.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfDeeplinkCustomizationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final RecyclerView quickAccessCustomizationRecyclerView;

  @NonNull
  public final TextView tvSave;

  private NbfDeeplinkCustomizationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar mtToolbar,
      @NonNull RecyclerView quickAccessCustomizationRecyclerView, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.mtToolbar = mtToolbar;
    this.quickAccessCustomizationRecyclerView = quickAccessCustomizationRecyclerView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfDeeplinkCustomizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfDeeplinkCustomizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns the layout root. Attaching is done by addView
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_deeplink_customization_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfDeeplinkCustomizationFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.quick_access_customization_recycler_view;
      // findChildViewById takes its return type from this assignment, so a view with this id of
      // another type fails with ClassCastException here rather than yielding null.
      RecyclerView quickAccessCustomizationRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (quickAccessCustomizationRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new NbfDeeplinkCustomizationFragmentBinding((LinearLayout) rootView, mtToolbar,
          quickAccessCustomizationRecyclerView, tvSave);
    }
    // For a missing tv_save, the name takes the form package:id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1580).concat(missingId));
  }
}
