/*
 * Wraps the inflated gc_fragement_zoom_in_preview layout, whose only bound child is a
 * RotatableTouchImageViewContainer. inflate builds the root unattached, optionally adds it to
 * parent, and delegates to bind. bind finds that container by id and throws a NullPointerException
 * naming the id when it is missing.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;
import net.melviren.android.capture.review.RotatableTouchImageViewContainer;

import app.strings.StringTable;

public final class GcFragementZoomInPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RotatableTouchImageViewContainer gcRotatableImgContainer;

  private GcFragementZoomInPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RotatableTouchImageViewContainer gcRotatableImgContainer) {
    this.rootView = rootView;
    this.gcRotatableImgContainer = gcRotatableImgContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcFragementZoomInPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragementZoomInPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. The manual addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.gc_fragement_zoom_in_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcFragementZoomInPreviewBinding bind(@NonNull View rootView) {
    // A single lookup, so the failure path sits directly inside the if instead of behind a labeled
    // break.
    int id = R.id.gc_rotatable_img_container;
    RotatableTouchImageViewContainer gcRotatableImgContainer = ViewBindings.findChildViewById(rootView, id);
    if (gcRotatableImgContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Appends the id's package:type/entry name to the StringTable text for 1245, so the message
      // names the absent container.
      throw new NullPointerException(StringTable.get(1245).concat(missingId));
    }
    // Requires the layout root to be a ConstraintLayout; another root type throws
    // ClassCastException here.
    return new GcFragementZoomInPreviewBinding((ConstraintLayout) rootView, gcRotatableImgContainer);
  }
}
