/*
 * Inflates or wraps the no-results screen layout: a ConstraintLayout root holding a FrameLayout
 * and an InjectedViewContainer for a bottom navigation bar. bind looks up the two children in
 * order and throws at the first one missing. It exposes the root twice, as getRoot and as gcRoot,
 * which refer to the same object.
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

public final class GcActivityNoresultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gcFragmentNoresults;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  /**
   * Same object as rootView. bind sets it from a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout gcRoot;

  private GcActivityNoresultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gcFragmentNoresults,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull ConstraintLayout gcRoot) {
    this.rootView = rootView;
    this.gcFragmentNoresults = gcFragmentNoresults;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcRoot = gcRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityNoresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityNoresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so bind always receives the inflated root itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.gc_activity_noresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityNoresultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_fragment_noresults;
      FrameLayout gcFragmentNoresults = ViewBindings.findChildViewById(rootView, id);
      if (gcFragmentNoresults == null) {
        break missingId;
      }

      // id is reassigned before this lookup. If only the bottom container is missing, the
      // exception therefore names it rather than the FrameLayout found earlier.
      id = R.id.gc_injected_navigation_bar_container_bottom;
      InjectedViewContainer gcInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      // The root cannot be missing; only the cast can fail, with ClassCastException when the view
      // is not a ConstraintLayout.
      ConstraintLayout gcRoot = (ConstraintLayout) rootView;

      return new GcActivityNoresultsBinding((ConstraintLayout) rootView, gcFragmentNoresults,
          gcInjectedNavigationBarContainerBottom, gcRoot);
    }
    // getResourceName converts the failed id to its resource name, which is appended to a
    // StringTable text and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8430).concat(missingId));
  }
}
