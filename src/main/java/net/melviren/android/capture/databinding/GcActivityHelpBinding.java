/*
 * Inflates or wraps the help screen layout: a ConstraintLayout root containing a RecyclerView of
 * help items and two InjectedViewContainers for the top and bottom navigation bars. Both inflate
 * overloads end in bind, which looks up the three children in order and throws at the first one
 * missing. The constructor is private, so bind is the only way to get an instance.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;
import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

public final class GcActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gcHelpItems;

  /**
   * The bottom and top containers share a type. They are told apart only by resource id and by
   * parameter position in the constructor.
   */
  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerTop;

  private GcActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gcHelpItems,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerTop) {
    this.rootView = rootView;
    this.gcHelpItems = gcHelpItems;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcInjectedNavigationBarContainerTop = gcInjectedNavigationBarContainerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below so bind receives the
    // inflated root. attachToParent set to true with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.gc_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_help_items;
      RecyclerView gcHelpItems = ViewBindings.findChildViewById(rootView, id);
      if (gcHelpItems == null) {
        break missingId;
      }

      // For example, if the help items are present but the bottom container is not, id now holds
      // the bottom container's id. The break then skips the top container lookup entirely.
      id = R.id.gc_injected_navigation_bar_container_bottom;
      InjectedViewContainer gcInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      id = R.id.gc_injected_navigation_bar_container_top;
      InjectedViewContainer gcInjectedNavigationBarContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerTop == null) {
        break missingId;
      }

      // The root is cast without a lookup. A view that is not a ConstraintLayout throws
      // ClassCastException here rather than the NullPointerException below.
      return new GcActivityHelpBinding((ConstraintLayout) rootView, gcHelpItems,
          gcInjectedNavigationBarContainerBottom, gcInjectedNavigationBarContainerTop);
    }
    // getResourceName turns the failed int id into a readable resource name, which is appended to
    // a StringTable text in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19182).concat(missingId));
  }
}
