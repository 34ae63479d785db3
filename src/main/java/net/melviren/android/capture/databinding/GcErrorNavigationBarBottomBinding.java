/*
 * Wraps the inflated gc_error_navigation_bar_bottom layout, exposing its single back ImageButton.
 * inflate builds the unattached root, optionally adds it to parent, and passes it to bind. bind
 * throws a NullPointerException naming the button's id if the button is absent.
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

public final class GcErrorNavigationBarBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton gcGoBack;

  private GcErrorNavigationBarBottomBinding(@NonNull ConstraintLayout rootView,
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
  public static GcErrorNavigationBarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcErrorNavigationBarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent, which
    // lets bind cast it.
    View root = inflater.inflate(R.layout.gc_error_navigation_bar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcErrorNavigationBarBottomBinding bind(@NonNull View rootView) {
    // With only one view to find, the failure is handled inline, so no labeled block is needed to
    // carry the failing id to shared throw code.
    int id = R.id.gc_go_back;
    ImageButton gcGoBack = ViewBindings.findChildViewById(rootView, id);
    if (gcGoBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(12774).concat(missingId));
    }
    // Reached only when the button was found; the root must still be a ConstraintLayout, or the
    // cast throws ClassCastException.
    return new GcErrorNavigationBarBottomBinding((ConstraintLayout) rootView, gcGoBack);
  }
}
