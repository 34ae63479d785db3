/*
 * Binds the section_entry layout to typed fields for a header text view, its container and a
 * content layout, all found beneath a LinearLayout root. Both inflate methods end in bind, which
 * fails on the first missing child and otherwise returns a binding whose fields are all non-null.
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

public final class SectionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionContent;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final LinearLayout sectionHeaderContainer;

  private SectionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionContent, @NonNull TextView sectionHeader,
      @NonNull LinearLayout sectionHeaderContainer) {
    this.rootView = rootView;
    this.sectionContent = sectionContent;
    this.sectionHeader = sectionHeader;
    this.sectionHeaderContainer = sectionHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is attached below if asked, so the
    // root is what bind receives.
    View root = inflater.inflate(R.layout.section_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run content, then header, then container, and stop at the first miss; with
      // section_content missing, the other two are never searched and its resource name is
      // reported.
      id = R.id.section_content;
      LinearLayout sectionContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.section_header;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_header_container;
      LinearLayout sectionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderContainer == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a LinearLayout.
      return new SectionEntryBinding((LinearLayout) rootView, sectionContent, sectionHeader,
          sectionHeaderContainer);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14371).concat(missingId));
  }
}
