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
 * A view binding class for the layout file {@code fragment_container_root.xml}.
 */
public final class FragmentContainerRootBinding implements ViewBinding {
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

  private FragmentContainerRootBinding(@NonNull FrameLayout rootView,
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
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided.
   */
  @NonNull
  public static FragmentContainerRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided, using the {@link R.layout#fragment_container_root} layout file. Also adds the
   * inflated view to the {@link ViewGroup parent} when {@code attachToParent} is true.
   */
  @NonNull
  public static FragmentContainerRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not parent. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_container_root, parent, false);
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
  public static FragmentContainerRootBinding bind(@NonNull final View rootView) {
    // Casting null would succeed and store null in both @NonNull fields, so a null root is
    // rejected here with a fixed message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(14557));
    }

    // No child lookup: the root itself is the container. A root that is not a FrameLayout throws
    // ClassCastException.
    return new FragmentContainerRootBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
