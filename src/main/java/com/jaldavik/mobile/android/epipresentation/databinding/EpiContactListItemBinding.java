/*
 * Wraps the contact list item layout, a ConstraintLayout root with one label TextView. The inflate
 * overloads expand the layout and pass its root to bind. bind returns the holder once the label is
 * found and otherwise throws a NullPointerException carrying the label's resource name.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.epipresentation.R;

import app.strings.StringTable;

public final class EpiContactListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContactLabel;

  private EpiContactListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContactLabel) {
    this.rootView = rootView;
    this.tvContactLabel = tvContactLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epi_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiContactListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so the label must be a descendant and not the
      // root itself.
      id = R.id.tv_contact_label;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      return new EpiContactListItemBinding((ConstraintLayout) rootView, tvContactLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a string table entry followed by the resource name looked up on the line
    // above.
    throw new NullPointerException(StringTable.get(2333).concat(missingId));
  }
}
