/*
 * Inflates or wraps the multi-page review layout: a ConstraintLayout root with one FrameLayout
 * child. The inflate overloads feed bind, which requires that child before building the binding
 * through the private constructor.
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

public final class GcActivityMultiPageReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gcFragmentReviewMultiPageDocument;

  private GcActivityMultiPageReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gcFragmentReviewMultiPageDocument) {
    this.rootView = rootView;
    this.gcFragmentReviewMultiPageDocument = gcFragmentReviewMultiPageDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityMultiPageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityMultiPageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attaching is handled by hand, so the
    // returned root is the inflated view; this needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gc_activity_multi_page_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityMultiPageReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required lookup. A miss leaves id set to this view's id for the exception
      // after the block.
      id = R.id.gc_fragment_review_multi_page_document;
      FrameLayout gcFragmentReviewMultiPageDocument = ViewBindings.findChildViewById(rootView, id);
      if (gcFragmentReviewMultiPageDocument == null) {
        break missingId;
      }

      return new GcActivityMultiPageReviewBinding((ConstraintLayout) rootView,
          gcFragmentReviewMultiPageDocument);
    }
    // Reached only when the FrameLayout is absent. The resource name of id is appended to a
    // StringTable text and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11452).concat(missingId));
  }
}
