/*
 * Wraps the inflated gc_activity_zoom_in_preview layout, exposing its close ImageButton and the
 * FragmentContainerView that hosts a fragment. The inflate overloads create the root unattached,
 * optionally add it to parent, and delegate to bind. bind resolves the close button and then the
 * container, and throws a NullPointerException naming the first one it cannot find.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;

import app.strings.StringTable;

public final class GcActivityZoomInPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton gcActionClose;

  @NonNull
  public final FragmentContainerView gcFragmentContainer;

  private GcActivityZoomInPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton gcActionClose,
      @NonNull FragmentContainerView gcFragmentContainer) {
    this.rootView = rootView;
    this.gcActionClose = gcActionClose;
    this.gcFragmentContainer = gcFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityZoomInPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityZoomInPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind casts.
    // parent only supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.gc_activity_zoom_in_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityZoomInPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The close button is looked up first. If both views are absent, the exception names
    // gc_action_close, because id still holds it when the block is left.
    missingId: {
      id = R.id.gc_action_close;
      ImageButton gcActionClose = ViewBindings.findChildViewById(rootView, id);
      if (gcActionClose == null) {
        break missingId;
      }

      id = R.id.gc_fragment_container;
      FragmentContainerView gcFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcFragmentContainer == null) {
        break missingId;
      }

      // Both children were found at this point; the cast still requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new GcActivityZoomInPreviewBinding((ConstraintLayout) rootView, gcActionClose,
          gcFragmentContainer);
    }
    // Turns the numeric id into its package:type/entry name and appends it to the StringTable text
    // for 17688.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17688).concat(missingId));
  }
}
