package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file {@code extended_actionbar_spinner.xml}.
 */
public final class ExtendedActionbarSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * El spinner del app bar.
   */
  @NonNull
  public final Spinner actionbarSpinner;

  /**
   * Private; instances come only from bind, after the spinner was found.
   */
  private ExtendedActionbarSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner actionbarSpinner) {
    this.rootView = rootView;
    this.actionbarSpinner = actionbarSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided.
   */
  @NonNull
  public static ExtendedActionbarSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided, using the {@link R.layout#extended_actionbar_spinner} layout file. Also adds the
   * inflated view to the {@link ViewGroup parent} when {@code attachToParent} is true.
   */
  @NonNull
  public static ExtendedActionbarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root view is returned, not parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.extended_actionbar_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps the view hierarchy of the layout file to the corresponding {@link View View}
   * references.
   */
  @NonNull
  public static ExtendedActionbarSpinnerBinding bind(@NonNull final View rootView) {
    // With a single lookup no labelled block is needed, and a missing view is reported on the
    // spot.
    final int id;
    id = R.id.actionbar_spinner;
    final Spinner actionbarSpinner = ViewBindings.findChildViewById(rootView, id);
    if (actionbarSpinner == null) {
      // The message is a fixed prefix plus the resource name of actionbar_spinner.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(11430).concat(missingId));
    }
    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new ExtendedActionbarSpinnerBinding((RelativeLayout) rootView, actionbarSpinner);
  }
}
