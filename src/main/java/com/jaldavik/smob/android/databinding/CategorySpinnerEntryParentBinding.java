/*
 * Binds the category_spinner_entry_parent layout to its icon and title views. Inflation goes
 * through bind, which checks both children in order and either wraps them with the LinearLayout
 * root or throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CategorySpinnerEntryParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categorySpinnerEntryIcon;

  @NonNull
  public final TextView categorySpinnerEntryTitle;

  private CategorySpinnerEntryParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categorySpinnerEntryIcon, @NonNull TextView categorySpinnerEntryTitle) {
    this.rootView = rootView;
    this.categorySpinnerEntryIcon = categorySpinnerEntryIcon;
    this.categorySpinnerEntryTitle = categorySpinnerEntryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is typed as LinearLayout, narrower than the View the ViewBinding interface promises, so
    // callers can use layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static CategorySpinnerEntryParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySpinnerEntryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when it is requested, because the explicit addView below does it.
    // That call requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.category_spinner_entry_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySpinnerEntryParentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the id that was not found, which the message after the block uses.
    missingId: {
      id = R.id.categorySpinnerEntryIcon;
      ImageView categorySpinnerEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinnerEntryIcon == null) {
        break missingId;
      }

      id = R.id.categorySpinnerEntryTitle;
      TextView categorySpinnerEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinnerEntryTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than
      // reach the message below.
      return new CategorySpinnerEntryParentBinding((LinearLayout) rootView,
          categorySpinnerEntryIcon, categorySpinnerEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10378).concat(missingId));
  }
}
