/*
 * Gives typed access to the nbf_turnover_category_edit_fragment layout: a toolbar, a list of
 * categories and a save text view, under a LinearLayout root. inflate creates the layout and calls
 * bind. bind resolves the three children by id in a fixed order and throws on the first missing
 * one, so every binding returned holds all three views.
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

public final class NbfTurnoverCategoryEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mtToolbar;

  /**
   * No adapter or layout manager is set here, and a RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView rvCategories;

  /**
   * A plain TextView, so click handling for saving has to be attached by the holder of this
   * binding.
   */
  @NonNull
  public final TextView tvSave;

  private NbfTurnoverCategoryEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar mtToolbar, @NonNull RecyclerView rvCategories,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.mtToolbar = mtToolbar;
    this.rvCategories = rvCategories;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverCategoryEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverCategoryEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the result is this layout's root and never parent.
    View root = inflater.inflate(R.layout.nbf_turnover_category_edit_fragment, parent, false);
    // parent must be non-null when this is true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverCategoryEditFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checked first; a layout missing both mt_toolbar and tv_save reports mt_toolbar.
      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NbfTurnoverCategoryEditFragmentBinding((LinearLayout) rootView, mtToolbar,
          rvCategories, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix followed by the missing view's resource name.
    throw new NullPointerException(StringTable.get(5967).concat(missingId));
  }
}
