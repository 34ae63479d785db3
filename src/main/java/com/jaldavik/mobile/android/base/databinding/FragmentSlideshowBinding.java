package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file {@code fragment_slideshow.xml}.
 */
public final class FragmentSlideshowBinding implements ViewBinding {
  /**
   * Both child fields are non-null once bind returns, because bind throws instead of building a
   * partial binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView slideshowDescription;

  @NonNull
  public final RelativeLayout slideshowSlidelayerContainer;

  private FragmentSlideshowBinding(@NonNull ScrollView rootView,
      @NonNull TextView slideshowDescription,
      @NonNull RelativeLayout slideshowSlidelayerContainer) {
    this.rootView = rootView;
    this.slideshowDescription = slideshowDescription;
    this.slideshowSlidelayerContainer = slideshowSlidelayerContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided.
   */
  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided, using the {@link R.layout#fragment_slideshow} layout file. Also adds the inflated
   * view to the {@link ViewGroup parent} when {@code attachToParent} is true.
   */
  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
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
  public static FragmentSlideshowBinding bind(@NonNull final View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run description first, then container. When both are missing, the message names
    // slideshowDescription.
    missingId: {
      id = R.id.slideshowDescription;
      TextView slideshowDescription = ViewBindings.findChildViewById(rootView, id);
      if (slideshowDescription == null) {
        break missingId;
      }

      id = R.id.slideshowSlidelayerContainer;
      RelativeLayout slideshowSlidelayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlidelayerContainer == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentSlideshowBinding((ScrollView) rootView, slideshowDescription,
          slideshowSlidelayerContainer);
    }
    // id still holds the id that was not found, so the message is a fixed prefix followed by that
    // resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10128).concat(missingId));
  }
}
