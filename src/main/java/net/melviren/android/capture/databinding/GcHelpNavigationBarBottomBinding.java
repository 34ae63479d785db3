/*
 * Binds the bottom help navigation bar, whose only required child is the gcGoBack image button, to
 * a typed field; bind throws a NullPointerException naming that id if it is absent.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;

import app.strings.StringTable;

public final class GcHelpNavigationBarBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton gcGoBack;

  /**
   * Called only from bind, once gcGoBack has been found.
   */
  private GcHelpNavigationBarBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton gcGoBack) {
    this.rootView = rootView;
    this.gcGoBack = gcGoBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcHelpNavigationBarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcHelpNavigationBarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root; a true attachToParent requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.gc_help_navigation_bar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcHelpNavigationBarBottomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.gc_go_back;
      ImageButton gcGoBack = ViewBindings.findChildViewById(rootView, id);
      if (gcGoBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GcHelpNavigationBarBottomBinding((ConstraintLayout) rootView, gcGoBack);
    }
    // Only reached when gc_go_back is missing, so id always holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a prefix fetched from StringTable by index.
    throw new NullPointerException(StringTable.get(13607).concat(missingId));
  }
}
