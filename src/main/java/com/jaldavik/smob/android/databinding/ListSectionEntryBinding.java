/*
 * Holds typed references to the views of the list_section_entry layout: a LinearLayout root with
 * an expander image and a title text. Both inflate overloads end in bind, and callers that already
 * have an inflated root can call bind directly. bind looks up each child by ID and builds the
 * holder only when every lookup succeeds, so a returned instance always has all fields set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class ListSectionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listSectionExpander;

  @NonNull
  public final TextView listSectionTitle;

  private ListSectionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listSectionExpander, @NonNull TextView listSectionTitle) {
    this.rootView = rootView;
    this.listSectionExpander = listSectionExpander;
    this.listSectionTitle = listSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching happens by hand below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.list_section_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionEntryBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup, so the code after it
    // names that resource; a missing title gives a name of the form
    // com.jaldavik.smob.android:id/list_section_title.
    missingId: {
      id = R.id.list_section_expander;
      ImageView listSectionExpander = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionExpander == null) {
        break missingId;
      }

      id = R.id.list_section_title;
      TextView listSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ListSectionEntryBinding((LinearLayout) rootView, listSectionExpander,
          listSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2379).concat(missingId));
  }
}
