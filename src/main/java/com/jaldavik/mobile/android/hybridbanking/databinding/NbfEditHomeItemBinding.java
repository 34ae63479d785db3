/*
 * Inflates the nbf_edit_home_item layout and exposes its child views as typed final fields. Both
 * inflate overloads lead to bind, which looks up each view id in a fixed order and only then calls
 * the private constructor, so a binding exists only once every view has been found. The first id
 * that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException. The root LinearLayout is not looked up as a child; it is exposed again as
 * mainContainer.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

/**
 * Only bind calls the private constructor, so each public field refers to a view that was present
 * when the binding was made.
 */
public final class NbfEditHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView otherWidgets;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView subLine;

  @NonNull
  public final ImageView thumbIcon;

  /**
   * Stores the views as given; every presence check has already happened in bind before this runs.
   */
  private NbfEditHomeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView editIcon,
      @NonNull TextView headline, @NonNull LinearLayout mainContainer,
      @NonNull TextView otherWidgets, @NonNull ImageView stateIcon, @NonNull TextView subLine,
      @NonNull ImageView thumbIcon) {
    this.rootView = rootView;
    this.container = container;
    this.editIcon = editIcon;
    this.headline = headline;
    this.mainContainer = mainContainer;
    this.otherWidgets = otherWidgets;
    this.stateIcon = stateIcon;
    this.subLine = subLine;
    this.thumbIcon = thumbIcon;
  }

  /**
   * Returns the LinearLayout type rather than plain View, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfEditHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout parameters from, so the layout_
    // attributes on the XML root take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfEditHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still lets it generate
    // matching layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.nbf_edit_home_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfEditHomeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block with id holding the id that failed, which skips the return and
    // falls through to the throw.
    missingId: {
      id = R.id.container;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class fails with ClassCastException at this assignment rather than taking the missing-view
      // path.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // The root itself is mainContainer, so it cannot be reported missing and id keeps its
      // previous value; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.other_widgets;
      TextView otherWidgets = ViewBindings.findChildViewById(rootView, id);
      if (otherWidgets == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.sub_line;
      TextView subLine = ViewBindings.findChildViewById(rootView, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.thumb_icon;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      return new NbfEditHomeItemBinding((LinearLayout) rootView, container, editIcon, headline,
          mainContainer, otherWidgets, stateIcon, subLine, thumbIcon);
    }
    // Turns the numeric id into its "package:type/entry" name. For example, if container is found
    // but edit_icon is not, id was last set to R.id.edit_icon, and that entry's name is what gets
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text from StringTable with the resource name appended directly after it.
    throw new NullPointerException(StringTable.get(9529).concat(missingId));
  }
}
