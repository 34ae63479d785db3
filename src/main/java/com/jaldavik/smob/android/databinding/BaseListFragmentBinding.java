/*
 * Binds the R.layout.base_list_fragment layout. The LinearLayout root doubles as
 * dekaFragmentContainer, and the only child looked up is the TextView with the platform id
 * android.R.id.empty. bind throws with that resource name if the TextView is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class BaseListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout dekaFragmentContainer;

  @NonNull
  public final TextView empty;

  private BaseListFragmentBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout dekaFragmentContainer, @NonNull final TextView empty) {
    this.rootView = rootView;
    this.dekaFragmentContainer = dekaFragmentContainer;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.base_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListFragmentBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the container because it is the root; a root that is not a
      // LinearLayout throws ClassCastException here, before the search for the empty view.
      final LinearLayout dekaFragmentContainer;
      dekaFragmentContainer = (LinearLayout) rootView;
      // Uses the framework id rather than an app id, so getResourceName below reports it under the
      // android package.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      return new BaseListFragmentBinding((LinearLayout) rootView, dekaFragmentContainer, empty);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3782).concat(missingId));
  }
}
