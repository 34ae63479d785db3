package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file {@code fragment_container_root_fullscreen.xml}.
 */
public final class FragmentContainerRootFullscreenBinding implements ViewBinding {
  /**
   * Both fields always hold the same FrameLayout instance.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Der Root-Container für die Fragmente; identisch mit der Root-View.
   */
  @NonNull
  public final FrameLayout mainFragmentContainerId;

  private FragmentContainerRootFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainFragmentContainerId) {
    this.rootView = rootView;
    this.mainFragmentContainerId = mainFragmentContainerId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this view binding class from the {@link LayoutInflater inflater}
   * provided.
   * @param inflater A {@link LayoutInflater} to inflate a view from the
   *     {@code R.layout.fragment_container_root_fullscreen} layout file.
   * @return An instance of this view binding class.
   * @see FragmentContainerRootFullscreenBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static FragmentContainerRootFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this view binding class from the {@link LayoutInflater inflater}
   * provided, using the {@link R.layout#fragment_container_root_fullscreen} layout file.
   * @param inflater A {@link LayoutInflater} to inflate a view from the
   *     {@code R.layout.fragment_container_root_fullscreen} layout file.
   * @param parent The view group used for the layout parameters of the inflated view, and to
   *     which it is added if {@code attachToParent} is {@code true}.
   * @param attachToParent Whether the inflated view is added to {@code parent} as a child.
   * @return An instance of this view binding class.
   */
  @NonNull
  public static FragmentContainerRootFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_container_root_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps the view hierarchy of the layout file to the corresponding {@link View View}
   * references.
   */
  @NonNull
  public static FragmentContainerRootFullscreenBinding bind(@NonNull final View rootView) {
    // Casting null would succeed and leave both @NonNull fields null, so a null root is rejected
    // here with a fixed message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(10390));
    }

    // The root doubles as the fragment container, so nothing is searched. A root of any type other
    // than FrameLayout throws ClassCastException.
    return new FragmentContainerRootFullscreenBinding((FrameLayout) rootView,
             (FrameLayout) rootView);
  }
}
