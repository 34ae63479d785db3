/*
 * Inflates or binds the section-header layout and exposes its FrameLayout root, a divider view and
 * a header TextView as final fields. Callers either use inflate, which builds the view tree and
 * then hands it to bind, or call bind directly on a tree that is already inflated. bind resolves
 * both children by id and throws if either is absent, so any binding it returns holds both views.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View entrySectionHeaderDivider;

  @NonNull
  public final TextView sectionHeaderText;

  private NbfSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull View entrySectionHeaderDivider, @NonNull TextView sectionHeaderText) {
    this.rootView = rootView;
    this.entrySectionHeaderDivider = entrySectionHeaderDivider;
    this.sectionHeaderText = sectionHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.nbf_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A break jumps straight to the throw, with id still holding the view that was not found. For
    // example, if the divider exists but the text view does not, id ends as
    // R.id.section_header_text.
    missingId: {
      id = R.id.entry_section_header_divider;
      View entrySectionHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (entrySectionHeaderDivider == null) {
        break missingId;
      }

      id = R.id.section_header_text;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new NbfSectionHeaderBinding((FrameLayout) rootView, entrySectionHeaderDivider,
          sectionHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4090).concat(missingId));
  }
}
