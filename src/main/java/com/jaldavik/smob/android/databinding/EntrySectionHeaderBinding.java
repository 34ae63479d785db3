/*
 * Binds the entry_section_header layout to a typed holder. inflate builds the view tree and passes
 * its root to bind. bind finds the one text view by id and stores it with the root, or throws
 * naming the id it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class EntrySectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entrySectionTextView;

  private EntrySectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView entrySectionTextView) {
    this.rootView = rootView;
    this.entrySectionTextView = entrySectionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can make layout params for the root. Attaching happens
    // in addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySectionHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.entry_section_text_view;
      TextView entrySectionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entrySectionTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new EntrySectionHeaderBinding((LinearLayout) rootView, entrySectionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6129).concat(missingId));
  }
}
