/*
 * Binds the agb_change_disruptor_activity layout, a ConstraintLayout holding one
 * FragmentContainerView, to a typed field. inflate creates the tree and passes it to bind; bind
 * checks that the container exists and otherwise throws a NullPointerException whose message ends
 * in the container's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class AgbChangeDisruptorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView frgAgbChange;

  private AgbChangeDisruptorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView frgAgbChange) {
    this.rootView = rootView;
    this.frgAgbChange = frgAgbChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgbChangeDisruptorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgbChangeDisruptorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned and attached by hand below, so parent only supplies layout
    // params here; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.agb_change_disruptor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgbChangeDisruptorActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, a break can only leave id at frg_agb_change.
      id = R.id.frg_agb_change;
      FragmentContainerView frgAgbChange = ViewBindings.findChildViewById(rootView, id);
      if (frgAgbChange == null) {
        break missingId;
      }

      return new AgbChangeDisruptorActivityBinding((ConstraintLayout) rootView, frgAgbChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown text is the StringTable entry followed by the name from getResourceName.
    throw new NullPointerException(StringTable.get(13407).concat(missingId));
  }
}
