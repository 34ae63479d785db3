/*
 * Wraps a notepad widget layout from R.layout.notepad_widget under a ConstraintLayout root,
 * exposing an icon, a link, a text and a title view. inflate creates the views and bind finds the
 * four children by id. If any one is missing, bind throws instead of leaving a field null, so
 * callers can use every field without null checks.
 */
package com.jaldavik.smob.android.databinding;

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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NotepadWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notepadWidgetIcon;

  @NonNull
  public final TextView notepadWidgetLink;

  @NonNull
  public final TextView notepadWidgetText;

  @NonNull
  public final TextView notepadWidgetTitle;

  private NotepadWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notepadWidgetIcon, @NonNull TextView notepadWidgetLink,
      @NonNull TextView notepadWidgetText, @NonNull TextView notepadWidgetTitle) {
    this.rootView = rootView;
    this.notepadWidgetIcon = notepadWidgetIcon;
    this.notepadWidgetLink = notepadWidgetLink;
    this.notepadWidgetText = notepadWidgetText;
    this.notepadWidgetTitle = notepadWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotepadWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout params come from parent, but the view is added to it only when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static NotepadWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notepad_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotepadWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, link, text, title. If, say, the link and title were both missing, the
    // exception would name notepad_widget_link, since the block stops at the first failure.
    missingId: {
      id = R.id.notepad_widget_icon;
      ImageView notepadWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (notepadWidgetIcon == null) {
        break missingId;
      }

      id = R.id.notepad_widget_link;
      TextView notepadWidgetLink = ViewBindings.findChildViewById(rootView, id);
      if (notepadWidgetLink == null) {
        break missingId;
      }

      id = R.id.notepad_widget_text;
      TextView notepadWidgetText = ViewBindings.findChildViewById(rootView, id);
      if (notepadWidgetText == null) {
        break missingId;
      }

      id = R.id.notepad_widget_title;
      TextView notepadWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (notepadWidgetTitle == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a ConstraintLayout.
      return new NotepadWidgetBinding((ConstraintLayout) rootView, notepadWidgetIcon,
          notepadWidgetLink, notepadWidgetText, notepadWidgetTitle);
    }
    // id still holds the failed lookup's id, and its resource name is appended to the StringTable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4318).concat(missingId));
  }
}
