/*
 * Inflates or binds R.layout.nbf_turnover_tag_edit_autocomplete_entry, whose ConstraintLayout root
 * also serves as clContainer, and holds the root together with a TextView and a divider View. Both
 * inflate overloads feed into bind, which checks the two child ids and either returns a binding or
 * throws naming the first missing one.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverTagEditAutocompleteEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both; the container is
   * the root itself and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private NbfTurnoverTagEditAutocompleteEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverTagEditAutocompleteEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverTagEditAutocompleteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params; attaching happens separately, so the return value
    // stays the inflated root.
    View root = inflater.inflate(R.layout.nbf_turnover_tag_edit_autocomplete_entry, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverTagEditAutocompleteEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of reaching the missing-id path.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      // tv_title is checked before v_divider, so if both are absent only tv_title is named.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NbfTurnoverTagEditAutocompleteEntryBinding((ConstraintLayout) rootView, clContainer,
          tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string table text at this index with the missing resource's name
    // appended.
    throw new NullPointerException(StringTable.get(1320).concat(missingId));
  }
}
