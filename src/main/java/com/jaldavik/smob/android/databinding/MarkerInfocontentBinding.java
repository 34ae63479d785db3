/*
 * Holds typed references to the views of the marker_infocontent layout: a LinearLayout root with
 * two TextViews, a snippet and a title. The inflate overloads inflate the layout and hand its root
 * to bind. bind finds both children before it builds the object, so a returned binding always has
 * both references set.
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

public final class MarkerInfocontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markerInfocontentSnippet;

  @NonNull
  public final TextView markerInfocontentTitle;

  private MarkerInfocontentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markerInfocontentSnippet, @NonNull TextView markerInfocontentTitle) {
    this.rootView = rootView;
    this.markerInfocontentSnippet = markerInfocontentSnippet;
    this.markerInfocontentTitle = markerInfocontentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfocontentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfocontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; it is added to parent below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.marker_infocontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfocontentBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // The snippet is looked up before the title. If both are missing, id stops at
    // marker_infocontent_snippet, and only that name appears in the exception.
    missingId: {
      id = R.id.marker_infocontent_snippet;
      TextView markerInfocontentSnippet = ViewBindings.findChildViewById(rootView, id);
      if (markerInfocontentSnippet == null) {
        break missingId;
      }

      id = R.id.marker_infocontent_title;
      TextView markerInfocontentTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerInfocontentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MarkerInfocontentBinding((LinearLayout) rootView, markerInfocontentSnippet,
          markerInfocontentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from a table string and the name of the id that could not be found.
    throw new NullPointerException(StringTable.get(10036).concat(missingId));
  }
}
