/*
 * Binds the barcode scanner fragment layout to its camera preview and graphic overlay views.
 * inflate builds the tree and passes its root to bind. bind looks up graphicOverlay first and then
 * preview, returning a binding only when both exist under a FrameLayout root.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.qrcodescan.core.CameraSourcePreview;
import com.jaldavik.mobile.android.base.qrcodescan.core.GraphicOverlay;

import app.strings.StringTable;

public final class BarcodeScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview preview;

  private BarcodeScannerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull CameraSourcePreview preview) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is this layout's root. When attachToParent is
    // true, it is added to parent below.
    View root = inflater.inflate(R.layout.barcode_scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If graphicOverlay is missing, the block exits with id at R.id.graphicOverlay and preview is
    // never looked up.
    missingId: {
      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a missing child is reported before a wrongly typed
      // root.
      return new BarcodeScannerFragmentBinding((FrameLayout) rootView, graphicOverlay, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the failure message from StringTable entry 11759 followed by the missing view's
    // resource name.
    throw new NullPointerException(StringTable.get(11759).concat(missingId));
  }
}
