/*
 * Binds the gex_take_passport_photo layout, exposing an image button, a MaterialCardView, two text
 * views and an AutoFitSurfaceView held by a constraint-layout root. inflate creates the tree and
 * passes it to bind, which finds the five children by id in a fixed order. The binding is
 * constructed only once every child is present, so its fields are never null. A missing child ends
 * in a NullPointerException naming that resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.utils.AutoFitSurfaceView;

import app.strings.StringTable;

public final class GexTakePassportPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCaptureImage;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvTakePassportPhotoText;

  @NonNull
  public final TextView tvTakePassportPhotoTitle;

  @NonNull
  public final AutoFitSurfaceView vTakePassportPhotoViewFinder;

  private GexTakePassportPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCaptureImage, @NonNull MaterialCardView materialCardView,
      @NonNull TextView tvTakePassportPhotoText, @NonNull TextView tvTakePassportPhotoTitle,
      @NonNull AutoFitSurfaceView vTakePassportPhotoViewFinder) {
    this.rootView = rootView;
    this.btnCaptureImage = btnCaptureImage;
    this.materialCardView = materialCardView;
    this.tvTakePassportPhotoText = tvTakePassportPhotoText;
    this.tvTakePassportPhotoTitle = tvTakePassportPhotoTitle;
    this.vTakePassportPhotoViewFinder = vTakePassportPhotoViewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexTakePassportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexTakePassportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. parent only determines the
    // root's layout parameters, and addView below does any attaching.
    View root = inflater.inflate(R.layout.gex_take_passport_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexTakePassportPhotoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The five lookups stop at the first null. For example, with btn_capture_image and
    // materialCardView present but the photo text missing, id holds tv_take_passport_photo_text
    // when the block exits.
    missingId: {
      id = R.id.btn_capture_image;
      ImageButton btnCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureImage == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tv_take_passport_photo_text;
      TextView tvTakePassportPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePassportPhotoText == null) {
        break missingId;
      }

      id = R.id.tv_take_passport_photo_title;
      TextView tvTakePassportPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePassportPhotoTitle == null) {
        break missingId;
      }

      // The surface view is required like the rest. A layout without
      // v_take_passport_photo_view_finder makes bind throw instead of returning a binding.
      id = R.id.v_take_passport_photo_view_finder;
      AutoFitSurfaceView vTakePassportPhotoViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (vTakePassportPhotoViewFinder == null) {
        break missingId;
      }

      return new GexTakePassportPhotoBinding((ConstraintLayout) rootView, btnCaptureImage,
          materialCardView, tvTakePassportPhotoText, tvTakePassportPhotoTitle,
          vTakePassportPhotoViewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The StringTable prefix is joined with the package-qualified name of the missing id to form
    // the message.
    throw new NullPointerException(StringTable.get(3445).concat(missingId));
  }
}
