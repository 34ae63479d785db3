/*
 * Binds the list_section_with_info_entry layout: a LinearLayout root with an expander image and
 * two text views, one for info and one for the title. The inflate overloads create the view tree
 * and pass it to bind. bind checks the three IDs in order and either returns a holder with all of
 * them set or throws naming the first one that is absent.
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

public final class ListSectionWithInfoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listSectionExpander;

  @NonNull
  public final TextView listSectionInfo;

  @NonNull
  public final TextView listSectionTitle;

  private ListSectionWithInfoEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listSectionExpander, @NonNull TextView listSectionInfo,
      @NonNull TextView listSectionTitle) {
    this.rootView = rootView;
    this.listSectionExpander = listSectionExpander;
    this.listSectionInfo = listSectionInfo;
    this.listSectionTitle = listSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionWithInfoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionWithInfoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.list_section_with_info_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionWithInfoEntryBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // Lookup order is expander, info, title, so with several IDs absent the error always names the
    // earliest of these.
    missingId: {
      id = R.id.list_section_expander;
      ImageView listSectionExpander = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionExpander == null) {
        break missingId;
      }

      id = R.id.list_section_info;
      // Info and title are both TextViews and are told apart only by ID; swapping the two IDs in
      // the layout would swap the fields without any error.
      TextView listSectionInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionInfo == null) {
        break missingId;
      }

      id = R.id.list_section_title;
      TextView listSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ListSectionWithInfoEntryBinding((LinearLayout) rootView, listSectionExpander,
          listSectionInfo, listSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6306).concat(missingId));
  }
}
