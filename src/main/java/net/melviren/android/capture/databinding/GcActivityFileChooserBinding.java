/*
 * Inflates or wraps the file chooser layout: a RelativeLayout root holding a RecyclerView and a
 * Space. bind checks the RecyclerView first, then the Space, and stops at the first one missing.
 * Otherwise it builds the binding, using the root itself as gcLayoutRoot.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;
import net.melviren.android.capture.R;

public final class GcActivityFileChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gcFileProviders;

  /**
   * Same object as rootView. It comes from a cast in bind, not from a lookup.
   */
  @NonNull
  public final RelativeLayout gcLayoutRoot;

  @NonNull
  public final Space gcSpace;

  private GcActivityFileChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gcFileProviders, @NonNull RelativeLayout gcLayoutRoot,
      @NonNull Space gcSpace) {
    this.rootView = rootView;
    this.gcFileProviders = gcFileProviders;
    this.gcLayoutRoot = gcLayoutRoot;
    this.gcSpace = gcSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind always gets the inflated root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gc_activity_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityFileChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_file_providers;
      RecyclerView gcFileProviders = ViewBindings.findChildViewById(rootView, id);
      if (gcFileProviders == null) {
        break missingId;
      }

      // The root cannot be missing because it is the view passed in. Only the cast can fail, with
      // ClassCastException if the view is not a RelativeLayout.
      RelativeLayout gcLayoutRoot = (RelativeLayout) rootView;

      id = R.id.gc_space;
      Space gcSpace = ViewBindings.findChildViewById(rootView, id);
      if (gcSpace == null) {
        break missingId;
      }

      return new GcActivityFileChooserBinding((RelativeLayout) rootView, gcFileProviders,
          gcLayoutRoot, gcSpace);
    }
    // If gc_space is the view missing, id was already reassigned before its lookup. The message
    // therefore names the Space, not the RecyclerView found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12894).concat(missingId));
  }
}
