/*
 * Binds the bottom sheet layout with a LinearLayout root. For each of camera and gallery it holds
 * a LinearLayout, an ImageView and a TextView, plus a plain View handle. inflate loads the layout
 * and hands its root to bind, which resolves all seven views by id before creating the holder;
 * getRoot returns the LinearLayout.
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

public final class NbfPickPhotoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconCamera;

  @NonNull
  public final ImageView ivIconGallery;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  /**
   * Typed as plain View, so any view type with id v_handle satisfies the lookup without a
   * widget-specific cast.
   */
  @NonNull
  public final View vHandle;

  /**
   * Private, and called only from bind after all seven lookups have returned non-null views.
   */
  private NbfPickPhotoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconCamera, @NonNull ImageView ivIconGallery,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llGallery, @NonNull TextView tvCamera,
      @NonNull TextView tvGallery, @NonNull View vHandle) {
    this.rootView = rootView;
    this.ivIconCamera = ivIconCamera;
    this.ivIconGallery = ivIconGallery;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPickPhotoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPickPhotoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root. The parent, if given, still supplies
    // its layout params, and addView attaches the view on request.
    View root = inflater.inflate(R.layout.nbf_pick_photo_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPickPhotoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups sets id first and breaks on null, so the first absent view in this
    // order is the one reported.
    missingId: {
      id = R.id.iv_icon_camera;
      ImageView ivIconCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCamera == null) {
        break missingId;
      }

      id = R.id.iv_icon_gallery;
      ImageView ivIconGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGallery == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws ClassCastException instead
      // of the NullPointerException below.
      return new NbfPickPhotoBottomSheetBinding((LinearLayout) rootView, ivIconCamera, ivIconGallery,
          llCamera, llGallery, tvCamera, tvGallery, vHandle);
    }
    // Example: with only v_handle missing, the six earlier views are found and id ends as
    // R.id.v_handle. The message is the StringTable text followed by that id's resource name.
    throw new NullPointerException(StringTable.get(6369).concat(rootView.getResources().getResourceName(id)));
  }
}
