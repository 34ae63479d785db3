/*
 * Inflates or wraps the analysis screen layout and keeps typed references to its RelativeLayout
 * root and its single FrameLayout child. Both inflate overloads end in bind. bind is the only
 * caller of the private constructor, so every instance has passed the child lookup.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;
import net.melviren.android.capture.R;

public final class GcActivityAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gcFragmentAnalyzeDocument;

  private GcActivityAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout gcFragmentAnalyzeDocument) {
    this.rootView = rootView;
    this.gcFragmentAnalyzeDocument = gcFragmentAnalyzeDocument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params for the new root.
    // Attaching is done by hand below, so bind receives the inflated view itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.gc_activity_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_fragment_analyze_document;
      FrameLayout gcFragmentAnalyzeDocument = ViewBindings.findChildViewById(rootView, id);
      // On a miss, id still holds the child's resource id, and the code after the labeled block
      // uses it to name the view in the exception.
      if (gcFragmentAnalyzeDocument == null) {
        break missingId;
      }

      return new GcActivityAnalysisBinding((RelativeLayout) rootView, gcFragmentAnalyzeDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11352).concat(missingId));
  }
}
