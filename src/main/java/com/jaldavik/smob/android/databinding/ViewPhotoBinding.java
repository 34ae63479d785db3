/*
 * Wraps the single TouchImageView of R.layout.view_photo with its LinearLayout root. inflate
 * builds the tree and passes the root to bind, which returns a holder when the image view is found
 * and otherwise throws a NullPointerException naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.TouchImageView;

import app.strings.StringTable;

public final class ViewPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom TouchImageView, so bind's assignment fails with ClassCastException if the
   * view with this id is of another type.
   */
  @NonNull
  public final TouchImageView viewPhotoImageViewPhoto;

  private ViewPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView viewPhotoImageViewPhoto) {
    this.rootView = rootView;
    this.viewPhotoImageViewPhoto = viewPhotoImageViewPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.view_photo_image_view_photo;
      TouchImageView viewPhotoImageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoImageViewPhoto == null) {
        break missingId;
      }

      return new ViewPhotoBinding((LinearLayout) rootView, viewPhotoImageViewPhoto);
    }
    // With a single lookup, the name here is always that of view_photo_image_view_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3894).concat(missingId));
  }
}
