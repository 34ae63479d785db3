/*
 * Binds the line_entry_text_redesign layout, a LinearLayout root, to its one TextView,
 * item_entry_title. Both inflate methods end in bind, which returns a binding when that id is
 * found under the root and otherwise throws a NullPointerException naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class LineEntryTextRedesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemEntryTitle;

  private LineEntryTextRedesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEntryTitle) {
    this.rootView = rootView;
    this.itemEntryTitle = itemEntryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineEntryTextRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineEntryTextRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_entry_text_redesign, parent, false);
    // When attachToParent is true, parent must not be null; the inflate call above used it only
    // for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineEntryTextRedesignBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means item_entry_title was not found.
    missingId: {
      id = R.id.item_entry_title;
      TextView itemEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemEntryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LineEntryTextRedesignBinding((LinearLayout) rootView, itemEntryTitle);
    }
    // Resolves the id's full resource name, which is appended to the StringTable text in the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19199).concat(missingId));
  }
}
