/*
 * Holds typed references to the two views of the slideshow description layout, whose root is a
 * ScrollView. The inflate methods inflate the layout and delegate to bind. bind finds the
 * description text and the slide layer container by id, and fails with an exception naming the
 * first id it cannot find.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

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

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentSlideshowKwittsubtextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView slideshowDescription;

  @NonNull
  public final RelativeLayout slideshowSlidelayerContainer;

  private FragmentSlideshowKwittsubtextBinding(@NonNull ScrollView rootView,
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

  @NonNull
  public static FragmentSlideshowKwittsubtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideshowKwittsubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root. Attaching happens in the next step
    // when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slideshow_kwittsubtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideshowKwittsubtextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path after the block knows which child was
    // absent. For example, if the description is found but the container is not, id still holds
    // the container's id when the block is left.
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

      // The cast requires the inflated root to be a ScrollView; any other type throws
      // ClassCastException.
      return new FragmentSlideshowKwittsubtextBinding((ScrollView) rootView, slideshowDescription,
          slideshowSlidelayerContainer);
    }
    // Turns the failing id into its resource name, which is appended to StringTable text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15019).concat(missingId));
  }
}
