/*
 * Holds typed references to the views of one receiver autocomplete row, so callers read fields
 * instead of looking views up by id. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up each required child by id and builds the binding only when all of them are
 * found. When a child is missing, bind throws a NullPointerException naming the first id that
 * failed, in the order the lookups run.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChooseReceiverAutocompleteEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this with the root view itself, cast to ConstraintLayout, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContentIban;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final View vDivider;

  private NbfChooseReceiverAutocompleteEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llContent,
      @NonNull TextView tvContentIban, @NonNull TextView tvContentName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llContent = llContent;
    this.tvContentIban = tvContentIban;
    this.tvContentName = tvContentName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseReceiverAutocompleteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseReceiverAutocompleteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater build layout parameters from the
    // parent; attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.nbf_choose_receiver_autocomplete_entry, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseReceiverAutocompleteEntryBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of a missing-id report.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content_iban;
      TextView tvContentIban = ViewBindings.findChildViewById(rootView, id);
      if (tvContentIban == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NbfChooseReceiverAutocompleteEntryBinding((ConstraintLayout) rootView, clContainer,
          llContent, tvContentIban, tvContentName, vDivider);
    }
    // id still holds the last id assigned before the break: if ll_content is found but
    // tv_content_iban is not, the name resolved here is the tv_content_iban entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12165).concat(missingId));
  }
}
