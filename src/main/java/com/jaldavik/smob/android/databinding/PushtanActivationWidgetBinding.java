/*
 * Wraps the pushtan_activation_widget layout, whose root is itself a RecyclerView, so bind does no
 * child lookups. It only casts the given view, and the two fields end up referring to the same
 * object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class PushtanActivationWidgetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both are filled from the single view passed to bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PushtanActivationWidgetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PushtanActivationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushtanActivationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pushtan_activation_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushtanActivationWidgetBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException carrying a StringTable message, before
    // any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(10636));
    }

    // The root is the list itself; the cast throws ClassCastException if the view passed to bind
    // is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PushtanActivationWidgetBinding((RecyclerView) rootView, recyclerView);
  }
}
