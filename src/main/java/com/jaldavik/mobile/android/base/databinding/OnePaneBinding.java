/*
 * Binds one_pane: a LinearLayout root containing a FrameLayout with id master. The root also
 * serves as quickActionBarPaneWrapper, so rootView and that field hold the same object. Only
 * master is looked up, and when it is absent bind throws a NullPointerException naming it.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class OnePaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout master;

  /**
   * Same object as rootView. Both are filled from a single cast in bind.
   */
  @NonNull
  public final LinearLayout quickActionBarPaneWrapper;

  private OnePaneBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout master, @NonNull final LinearLayout quickActionBarPaneWrapper) {
    this.rootView = rootView;
    this.master = master;
    this.quickActionBarPaneWrapper = quickActionBarPaneWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnePaneBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnePaneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false lets parent provide layout parameters only. A true attachToParent
    // requires a non-null parent, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.one_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnePaneBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The only lookup, so the error path can only ever name master.
      id = R.id.master;
      final FrameLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      // The root view itself is the pane wrapper.
      final LinearLayout quickActionBarPaneWrapper = (LinearLayout) rootView;

      // The single cast value fills both the root and the wrapper parameters. A root of another
      // type has already thrown ClassCastException at the cast above, after master was found.
      return new OnePaneBinding(quickActionBarPaneWrapper, master, quickActionBarPaneWrapper);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The resource name of master is appended to a message fetched from StringTable.
    throw new NullPointerException(StringTable.get(12733).concat(missingId));
  }
}
