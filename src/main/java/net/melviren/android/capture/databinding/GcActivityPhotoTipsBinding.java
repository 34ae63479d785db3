/*
 * Wraps the inflated gc_activity_photo_tips layout so callers reach its RecyclerView and its two
 * InjectedViewContainer slots through final fields instead of their own id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id, throws
 * a NullPointerException naming the first one it cannot find, and calls the private constructor
 * only when all three were found. A binding object therefore exists only once every public field
 * points at a view under its root.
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

public final class GcActivityPhotoTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerTop;

  @NonNull
  public final RecyclerView gcTipsRecycleview;

  private GcActivityPhotoTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerTop,
      @NonNull RecyclerView gcTipsRecycleview) {
    this.rootView = rootView;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcInjectedNavigationBarContainerTop = gcInjectedNavigationBarContainerTop;
    this.gcTipsRecycleview = gcTipsRecycleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's own layout_* attributes get no parent to
    // resolve against until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout root itself rather than parent, and
    // bind needs the layout root. parent is still passed so the root gets layout params suited to
    // it, and it is attached by hand on the next lines.
    View root = inflater.inflate(R.layout.gc_activity_photo_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityPhotoTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if both the top container and the RecyclerView are missing, the top container's lookup runs
    // first, so its id is the one reported.
    missingId: {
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

      id = R.id.gc_tips_recycleview;
      RecyclerView gcTipsRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (gcTipsRecycleview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new GcActivityPhotoTipsBinding((ConstraintLayout) rootView,
          gcInjectedNavigationBarContainerBottom, gcInjectedNavigationBarContainerTop,
          gcTipsRecycleview);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // :id/gc_injected_navigation_bar_container_top, after the text StringTable gives for 13037.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13037).concat(missingId));
  }
}
