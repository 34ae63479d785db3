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
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

/**
 * A view binding class for the layout file {@code fragment_slideshow_kwitt_teaser.xml}.
 */
public final class FragmentSlideshowKwittTeaserBinding implements ViewBinding {
  /**
   * All three child fields are non-null once bind returns, because bind throws instead of building
   * a partial binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton slideshowActionButton;

  @NonNull
  public final TextView slideshowDescription;

  @NonNull
  public final RelativeLayout slideshowSlidelayerContainer;

  /**
   * Private; instances come only from bind, after every view was found.
   */
  private FragmentSlideshowKwittTeaserBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton slideshowActionButton, @NonNull TextView slideshowDescription,
      @NonNull RelativeLayout slideshowSlidelayerContainer) {
    this.rootView = rootView;
    this.slideshowActionButton = slideshowActionButton;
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
  public static FragmentSlideshowKwittTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided, using the {@link R.layout#fragment_slideshow_kwitt_teaser} layout file. Also adds
   * the inflated view to the {@link ViewGroup parent} when {@code attachToParent} is true.
   */
  @NonNull
  public static FragmentSlideshowKwittTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not parent. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_slideshow_kwitt_teaser, parent, false);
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
  public static FragmentSlideshowKwittTeaserBinding bind(@NonNull final View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The order is action button, description, container. The first missing one in that order is
    // the one reported, so a layout lacking all three names slideshowActionButton.
    missingId: {
      id = R.id.slideshowActionButton;
      PrimaryButton slideshowActionButton = ViewBindings.findChildViewById(rootView, id);
      if (slideshowActionButton == null) {
        break missingId;
      }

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
      return new FragmentSlideshowKwittTeaserBinding((ScrollView) rootView, slideshowActionButton,
          slideshowDescription, slideshowSlidelayerContainer);
    }
    // id still holds the id that was not found, so the message is a fixed prefix followed by that
    // resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5274).concat(missingId));
  }
}
