/*
 * Inflates or wraps the camera screen layout, a ConstraintLayout root with one FrameLayout child.
 * inflate builds the view tree and passes it to bind, which checks the child and builds the
 * binding.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;
import net.melviren.android.capture.R;

public final class GcActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gcFragmentCamera;

  /**
   * Refers to the same object as rootView. bind sets both from one cast of the view it is given.
   */
  @NonNull
  public final ConstraintLayout gcRoot;

  private GcActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gcFragmentCamera, @NonNull ConstraintLayout gcRoot) {
    this.rootView = rootView;
    this.gcFragmentCamera = gcFragmentCamera;
    this.gcRoot = gcRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gc_activity_camera, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // one-argument overload passes false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_fragment_camera;
      FrameLayout gcFragmentCamera = ViewBindings.findChildViewById(rootView, id);
      if (gcFragmentCamera == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in. The cast throws
      // ClassCastException if that view is not a ConstraintLayout.
      ConstraintLayout gcRoot = (ConstraintLayout) rootView;

      return new GcActivityCameraBinding((ConstraintLayout) rootView, gcFragmentCamera, gcRoot);
    }
    // Reached only when the FrameLayout lookup failed. getResourceName turns the int id into its
    // full resource name, which is appended to a StringTable text and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16468).concat(missingId));
  }
}
