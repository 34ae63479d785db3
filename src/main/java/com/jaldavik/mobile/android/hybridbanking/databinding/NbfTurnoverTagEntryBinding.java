/*
 * Inflates or binds R.layout.nbf_turnover_tag_entry. Its ConstraintLayout root serves both as the
 * root and as clTurnoverDetailTagEntry, and an ImageView, an NbfTurnoverTagPillContainer, two
 * TextViews and a divider View are found among its descendants. Both inflate overloads delegate to
 * bind, which constructs the binding only when all five lookups succeed and otherwise throws with
 * the first missing id's name.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagPillContainer;

import app.strings.StringTable;

public final class NbfTurnoverTagEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout clTurnoverDetailTagEntry;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final NbfTurnoverTagPillContainer ttpcContainer;

  @NonNull
  public final TextView tvNoContentTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private NbfTurnoverTagEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTurnoverDetailTagEntry, @NonNull ImageView ivEdit,
      @NonNull NbfTurnoverTagPillContainer ttpcContainer, @NonNull TextView tvNoContentTitle,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clTurnoverDetailTagEntry = clTurnoverDetailTagEntry;
    this.ivEdit = ivEdit;
    this.ttpcContainer = ttpcContainer;
    this.tvNoContentTitle = tvNoContentTitle;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverTagEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverTagEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attachToRoot stays false, so the returned view
    // is the layout root.
    View root = inflater.inflate(R.layout.nbf_turnover_tag_entry, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverTagEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException and never reaches the message built below.
      ConstraintLayout clTurnoverDetailTagEntry = (ConstraintLayout) rootView;

      // Lookups go in the order iv_edit, ttpc_container, tv_no_content_title, tv_title, v_divider.
      // With ttpc_container and v_divider both missing, the exception names ttpc_container.
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ttpc_container;
      NbfTurnoverTagPillContainer ttpcContainer = ViewBindings.findChildViewById(rootView, id);
      if (ttpcContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_content_title;
      TextView tvNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NbfTurnoverTagEntryBinding((ConstraintLayout) rootView,
          clTurnoverDetailTagEntry, ivEdit, ttpcContainer, tvNoContentTitle, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the string table entry at this index plus the missing resource name.
    throw new NullPointerException(StringTable.get(16704).concat(missingId));
  }
}
