/*
 * Wraps the inflated gc_activity_supported_formats layout, exposing its formats RecyclerView and
 * two InjectedViewContainer slots as final fields. Either inflate overload inflates the layout
 * without attaching it, optionally adds it to parent, and then hands the root to bind. bind looks
 * up the list first and then the bottom and top containers. It stops at the first view it cannot
 * find and throws a NullPointerException carrying that view's resource name. The constructor is
 * private, so callers can get a binding only through bind or inflate.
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

import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GcActivitySupportedFormatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gcFormatsList;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerTop;

  private GcActivitySupportedFormatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gcFormatsList,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerTop) {
    this.rootView = rootView;
    this.gcFormatsList = gcFormatsList;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcInjectedNavigationBarContainerTop = gcInjectedNavigationBarContainerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivitySupportedFormatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent layout params are applied to the root, and
    // attachToParent false keeps the later addView call from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivitySupportedFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind expects, not
    // parent. When attachToParent is true, the root is then added explicitly.
    View root = inflater.inflate(R.layout.gc_activity_supported_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivitySupportedFormatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // id always holds the most recently attempted lookup, so after a break it names the failing
    // view. For example, a layout that lacks gc_formats_list fails on the first lookup, and
    // neither container is searched.
    missingId: {
      id = R.id.gc_formats_list;
      RecyclerView gcFormatsList = ViewBindings.findChildViewById(rootView, id);
      if (gcFormatsList == null) {
        break missingId;
      }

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

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the NullPointerException used for missing children.
      return new GcActivitySupportedFormatsBinding((ConstraintLayout) rootView, gcFormatsList,
          gcInjectedNavigationBarContainerBottom, gcInjectedNavigationBarContainerTop);
    }
    // The resource name, in package:type/entry form, is appended to the text StringTable returns
    // for 8427, so the message identifies exactly which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8427).concat(missingId));
  }
}
