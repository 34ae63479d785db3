/*
 * Wraps the story main layout, whose root is itself the FrameLayout used as the child fragment
 * container, so both fields hold the same view. The inflate overloads inflate the layout and hand
 * it to bind, which does no id lookup and only rejects a null root before casting.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbStoryMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flChildFragmentContainer;

  private MkbStoryMainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flChildFragmentContainer) {
    this.rootView = rootView;
    this.flChildFragmentContainer = flChildFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbStoryMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbStoryMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.mkb_story_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbStoryMainFragmentBinding bind(@NonNull View rootView) {
    // Explicit guard despite the @NonNull annotation; the message is StringTable entry 16019 and
    // carries no resource name, since no id is looked up.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(16019));
    }

    // The container is the root, not a child found by id, so a root that is not a FrameLayout
    // fails here with ClassCastException.
    FrameLayout flChildFragmentContainer = (FrameLayout) rootView;

    return new MkbStoryMainFragmentBinding((FrameLayout) rootView, flChildFragmentContainer);
  }
}
