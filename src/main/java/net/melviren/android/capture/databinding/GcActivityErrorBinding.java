/*
 * Inflates or wraps the error screen layout, whose ConstraintLayout root holds a FrameLayout and
 * an InjectedViewContainer for a top navigation bar. bind looks up the two children in a fixed
 * order and stops at the first one that is absent; only when both exist does it reach the private
 * constructor. gcRoot and rootView refer to the same object.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;
import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

public final class GcActivityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gcFragmentError;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerTop;

  @NonNull
  public final ConstraintLayout gcRoot;

  private GcActivityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gcFragmentError,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerTop,
      @NonNull ConstraintLayout gcRoot) {
    this.rootView = rootView;
    this.gcFragmentError = gcFragmentError;
    this.gcInjectedNavigationBarContainerTop = gcInjectedNavigationBarContainerTop;
    this.gcRoot = gcRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens separately, so the
    // returned binding's root is always the inflated view.
    View root = inflater.inflate(R.layout.gc_activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_fragment_error;
      FrameLayout gcFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (gcFragmentError == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a failed lookup it holds that view's id and
      // not the earlier one. For example, a layout lacking only the top container makes the
      // exception name gc_injected_navigation_bar_container_top.
      id = R.id.gc_injected_navigation_bar_container_top;
      InjectedViewContainer gcInjectedNavigationBarContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerTop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout. The same
      // object is then passed to the constructor twice, as rootView and as gcRoot.
      ConstraintLayout gcRoot = (ConstraintLayout) rootView;

      return new GcActivityErrorBinding((ConstraintLayout) rootView, gcFragmentError,
          gcInjectedNavigationBarContainerTop, gcRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19330).concat(missingId));
  }
}
