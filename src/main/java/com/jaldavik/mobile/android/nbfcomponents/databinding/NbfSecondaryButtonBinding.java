/*
 * Binds the secondary button layout: a FrameLayout root wrapping a single SecondaryButton. inflate
 * always hands the new tree to bind, which returns the binding only if btn_action is present and
 * otherwise throws with its resource name.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

/**
 * A view binding class for the reusable secondary button view.
 */
public final class NbfSecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as SecondaryButton; if the layout uses another class for btn_action, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SecondaryButton btnAction;

  private NbfSecondaryButtonBinding(@NonNull FrameLayout rootView,
      @NonNull SecondaryButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull 
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull 
  public static NbfSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull 
  public static NbfSecondaryButtonBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent
  ) {
    // attachToRoot stays false so the returned view is the FrameLayout root, not the parent; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.nbf_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull 
  public static NbfSecondaryButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // There is a single lookup, so any break reports btn_action.
    missingId: {
      id = R.id.btn_action;
      SecondaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NbfSecondaryButtonBinding((FrameLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16857).concat(missingId));
  }
}
