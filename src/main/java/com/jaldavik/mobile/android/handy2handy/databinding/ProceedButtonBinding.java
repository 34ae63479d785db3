/*
 * Binds the next and previous buttons of the proceed layout, R.layout.proceed_button, to typed
 * fields. inflate builds the layout and passes it to bind, or bind can be called on an existing
 * view. Both buttons are required; if either is missing, bind throws a NullPointerException naming
 * the first absent id, checking next before previous.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class ProceedButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton wizardButtonNext;

  @NonNull
  public final SecondaryButton wizardButtonPrevious;

  /**
   * Private; instances come only from bind after both buttons are found.
   */
  private ProceedButtonBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton wizardButtonNext,
      @NonNull SecondaryButton wizardButtonPrevious) {
    this.rootView = rootView;
    this.wizardButtonNext = wizardButtonNext;
    this.wizardButtonPrevious = wizardButtonPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProceedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProceedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below handles attaching before
    // bind runs on the root.
    View root = inflater.inflate(R.layout.proceed_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProceedButtonBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // id holds the id of the button being searched, so after a break it names the missing one.
    missingId: {
      id = R.id.wizard_button_next;
      PrimaryButton wizardButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (wizardButtonNext == null) {
        break missingId;
      }

      id = R.id.wizard_button_previous;
      SecondaryButton wizardButtonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (wizardButtonPrevious == null) {
        break missingId;
      }

      // Precondition: the root must be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ProceedButtonBinding((LinearLayout) rootView, wizardButtonNext,
          wizardButtonPrevious);
    }
    // The missing id's resource name is appended to the prefix from StringTable entry 10418.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10418).concat(missingId));
  }
}
