/*
 * Wraps the photo section of R.layout.umsatz_detail_photo with its LinearLayout root: the gallery
 * and take-photo texts, the image view and the new-photo layout. inflate builds the tree and
 * passes the root to bind. bind looks the four views up in order and returns a holder only when
 * all are present, and a missing view ends in a NullPointerException naming its resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class UmsatzDetailPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView umsatzDetailFromGallery;

  @NonNull
  public final ImageView umsatzDetailImageViewPhoto;

  /**
   * A nested LinearLayout distinct from the root, which is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout umsatzDetailLayoutNewPhoto;

  @NonNull
  public final TextView umsatzDetailTakePhoto;

  private UmsatzDetailPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView umsatzDetailFromGallery, @NonNull ImageView umsatzDetailImageViewPhoto,
      @NonNull LinearLayout umsatzDetailLayoutNewPhoto, @NonNull TextView umsatzDetailTakePhoto) {
    this.rootView = rootView;
    this.umsatzDetailFromGallery = umsatzDetailFromGallery;
    this.umsatzDetailImageViewPhoto = umsatzDetailImageViewPhoto;
    this.umsatzDetailLayoutNewPhoto = umsatzDetailLayoutNewPhoto;
    this.umsatzDetailTakePhoto = umsatzDetailTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmsatzDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmsatzDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. Attaching is done
    // separately below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.umsatz_detail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmsatzDetailPhotoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The order here decides which view is reported. With the gallery text present and both the
    // image and the take-photo text missing, the image view is named.
    missingId: {
      id = R.id.umsatz_detail_from_gallery;
      TextView umsatzDetailFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (umsatzDetailFromGallery == null) {
        break missingId;
      }

      id = R.id.umsatz_detail_image_view_photo;
      ImageView umsatzDetailImageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (umsatzDetailImageViewPhoto == null) {
        break missingId;
      }

      id = R.id.umsatz_detail_layout_new_photo;
      LinearLayout umsatzDetailLayoutNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (umsatzDetailLayoutNewPhoto == null) {
        break missingId;
      }

      id = R.id.umsatz_detail_take_photo;
      TextView umsatzDetailTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (umsatzDetailTakePhoto == null) {
        break missingId;
      }

      return new UmsatzDetailPhotoBinding((LinearLayout) rootView, umsatzDetailFromGallery,
          umsatzDetailImageViewPhoto, umsatzDetailLayoutNewPhoto, umsatzDetailTakePhoto);
    }
    // Lookups that succeeded before the break are discarded, and only id carries into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19324).concat(missingId));
  }
}
