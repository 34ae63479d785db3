/*
 * Wraps the inflated gc_camera_bottom_bar layout, exposing a title TextView and two ImageButtons
 * as final fields. inflate produces the unattached root, optionally adds it to parent, and passes
 * it to bind. bind checks the title, then the back button, then the help button, and reaches the
 * private constructor only if all three exist. Otherwise it throws a NullPointerException carrying
 * the missing view's resource name.
 */
package net.melviren.android.capture.databinding;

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

import net.melviren.android.capture.R;

import app.strings.StringTable;

public final class GcCameraBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gcCameraTitle;

  @NonNull
  public final ImageButton gcGoBack;

  @NonNull
  public final ImageButton gcHelp;

  private GcCameraBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gcCameraTitle, @NonNull ImageButton gcGoBack, @NonNull ImageButton gcHelp) {
    this.rootView = rootView;
    this.gcCameraTitle = gcCameraTitle;
    this.gcGoBack = gcGoBack;
    this.gcHelp = gcHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcCameraBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcCameraBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning parent, so bind receives the bar's own root view.
    // Attaching is done afterwards, only when the caller asks.
    View root = inflater.inflate(R.layout.gc_camera_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcCameraBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookup order decides which view is reported when several are missing. For example, with
    // gc_go_back and gc_help both absent, id is left at gc_go_back and that is the name in the
    // exception.
    missingId: {
      id = R.id.gc_camera_title;
      TextView gcCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraTitle == null) {
        break missingId;
      }

      id = R.id.gc_go_back;
      ImageButton gcGoBack = ViewBindings.findChildViewById(rootView, id);
      if (gcGoBack == null) {
        break missingId;
      }

      id = R.id.gc_help;
      ImageButton gcHelp = ViewBindings.findChildViewById(rootView, id);
      if (gcHelp == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new GcCameraBottomBarBinding((ConstraintLayout) rootView, gcCameraTitle, gcGoBack,
          gcHelp);
    }
    // The resource name, in package:type/entry form, is appended to the StringTable text for 937.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(937).concat(missingId));
  }
}
