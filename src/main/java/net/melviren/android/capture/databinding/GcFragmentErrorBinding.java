/*
 * Binds the error-screen layout: inflate creates the hierarchy and calls bind, which looks up each
 * child view. bind either returns a holder with all seven typed references or throws, naming the
 * first id it could not find. Every view is required here, so no field of a returned instance is
 * null.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;

import app.strings.StringTable;

public final class GcFragmentErrorBinding implements ViewBinding {
  /**
   * Set from the root cast in bind; a root that is not a ConstraintLayout fails there with
   * ClassCastException before this holder exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gcButtonErrorEnterManually;

  @NonNull
  public final Button gcButtonErrorRetakeImages;

  @NonNull
  public final LinearLayout gcErrorButtonContainer;

  @NonNull
  public final TextView gcErrorHeader;

  @NonNull
  public final ImageView gcErrorHeaderIcon;

  @NonNull
  public final RelativeLayout gcErrorHeaderLayout;

  @NonNull
  public final TextView gcErrorTextview;

  private GcFragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gcButtonErrorEnterManually, @NonNull Button gcButtonErrorRetakeImages,
      @NonNull LinearLayout gcErrorButtonContainer, @NonNull TextView gcErrorHeader,
      @NonNull ImageView gcErrorHeaderIcon, @NonNull RelativeLayout gcErrorHeaderLayout,
      @NonNull TextView gcErrorTextview) {
    this.rootView = rootView;
    this.gcButtonErrorEnterManually = gcButtonErrorEnterManually;
    this.gcButtonErrorRetakeImages = gcButtonErrorRetakeImages;
    this.gcErrorButtonContainer = gcErrorButtonContainer;
    this.gcErrorHeader = gcErrorHeader;
    this.gcErrorHeaderIcon = gcErrorHeaderIcon;
    this.gcErrorHeaderLayout = gcErrorHeaderLayout;
    this.gcErrorTextview = gcErrorTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView and not by the inflater, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gc_fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcFragmentErrorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that the exception can name the view that was
    // missing.
    int id;
    // A null lookup breaks out of this block and lands on the exception; this layout has no
    // optional views, so every lookup is checked.
    missingId: {
      id = R.id.gc_button_error_enter_manually;
      Button gcButtonErrorEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonErrorEnterManually == null) {
        break missingId;
      }

      id = R.id.gc_button_error_retake_images;
      Button gcButtonErrorRetakeImages = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonErrorRetakeImages == null) {
        break missingId;
      }

      id = R.id.gc_error_button_container;
      LinearLayout gcErrorButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcErrorButtonContainer == null) {
        break missingId;
      }

      id = R.id.gc_error_header;
      TextView gcErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (gcErrorHeader == null) {
        break missingId;
      }

      id = R.id.gc_error_header_icon;
      ImageView gcErrorHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (gcErrorHeaderIcon == null) {
        break missingId;
      }

      id = R.id.gc_error_header_layout;
      RelativeLayout gcErrorHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gcErrorHeaderLayout == null) {
        break missingId;
      }

      id = R.id.gc_error_textview;
      TextView gcErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (gcErrorTextview == null) {
        break missingId;
      }

      return new GcFragmentErrorBinding((ConstraintLayout) rootView, gcButtonErrorEnterManually,
          gcButtonErrorRetakeImages, gcErrorButtonContainer, gcErrorHeader, gcErrorHeaderIcon,
          gcErrorHeaderLayout, gcErrorTextview);
    }
    // For example, if only the error header icon is absent, id is still R.id.gc_error_header_icon
    // here, and the resource name ends with id/gc_error_header_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // A string-table entry prefixes the resource name in the message, and the unchecked exception
    // leaves callers without a throws clause.
    throw new NullPointerException(StringTable.get(16795).concat(missingId));
  }
}
