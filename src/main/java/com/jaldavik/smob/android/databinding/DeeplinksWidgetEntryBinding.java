/*
 * Gives typed access to the four child views of the deeplinks_widget_entry layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each child by id and returns a binding only when all four were found; otherwise it
 * throws.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DeeplinksWidgetEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHighlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout widget;

  private DeeplinksWidgetEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHighlight, @NonNull ImageView image, @NonNull TextView label,
      @NonNull FrameLayout widget) {
    this.rootView = rootView;
    this.flHighlight = flHighlight;
    this.image = image;
    this.label = label;
    this.widget = widget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinksWidgetEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinksWidgetEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout's own root for bind, while
    // parent still supplies layout params. When attachToParent is true, parent is dereferenced and
    // must not be null.
    View root = inflater.inflate(R.layout.deeplinks_widget_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinksWidgetEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, and later ids are never checked. For example, if fl_highlight is found but image is
    // not, id equals R.id.image and label and widget are skipped.
    missingId: {
      id = R.id.fl_highlight;
      FrameLayout flHighlight = ViewBindings.findChildViewById(rootView, id);
      if (flHighlight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.widget;
      FrameLayout widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      return new DeeplinksWidgetEntryBinding((ConstraintLayout) rootView, flHighlight, image, label,
          widget);
    }
    // getResourceName turns the int id into its full package:type/entry name. The exception
    // message is a StringTable entry followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16105).concat(missingId));
  }
}
