/*
 * Binds fragment_rueckblick_story, whose FrameLayout root must contain one FrameLayout,
 * rb_fl_child_fragment_container; bind returns the binding when it is found and otherwise throws a
 * NullPointerException with that id's resource name.
 */
package com.jaldavik.rueckblick.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavik.rueckblick.control.R;

/**
 * View binding for fragment_rueckblick_story: the container the sheet fragments are put in.
 */
public final class FragmentRueckblickStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rbFlChildFragmentContainer;

  /**
   * Private, so every instance comes from bind with a container it found.
   */
  private FragmentRueckblickStoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rbFlChildFragmentContainer) {
    this.rootView = rootView;
    this.rbFlChildFragmentContainer = rbFlChildFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRueckblickStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRueckblickStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's FrameLayout; parent, when
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_rueckblick_story, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRueckblickStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_fl_child_fragment_container;
      FrameLayout rbFlChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rbFlChildFragmentContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root type fails with ClassCastException.
      return new FragmentRueckblickStoryBinding((FrameLayout) rootView, rbFlChildFragmentContainer);
    }
    // Reached only when the lookup above broke out; id still holds the container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
