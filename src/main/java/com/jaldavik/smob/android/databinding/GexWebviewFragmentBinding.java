/*
 * Binds the gex_webview_fragment layout, which contains a GiroExpressWebView and a ProgressBar
 * under a ConstraintLayout root. inflate creates the layout and hands the root to bind. bind looks
 * up the two children and throws with the name of whichever ID is missing first.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.giroexpress.GiroExpressWebView;

import app.strings.StringTable;

public final class GexWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiroExpressWebView gexWebview;

  @NonNull
  public final ProgressBar gexWebviewProgressbar;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private GexWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiroExpressWebView gexWebview, @NonNull ProgressBar gexWebviewProgressbar,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.gexWebview = gexWebview;
    this.gexWebviewProgressbar = gexWebviewProgressbar;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gex_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexWebviewFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The web view is looked up before the progress bar. If both are missing, only gex_webview is
    // named in the error.
    missingId: {
      id = R.id.gex_webview;
      GiroExpressWebView gexWebview = ViewBindings.findChildViewById(rootView, id);
      if (gexWebview == null) {
        break missingId;
      }

      id = R.id.gex_webview_progressbar;
      ProgressBar gexWebviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (gexWebviewProgressbar == null) {
        break missingId;
      }

      // No lookup is needed here because the field refers to the root; only the cast can fail,
      // with ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new GexWebviewFragmentBinding((ConstraintLayout) rootView, gexWebview,
          gexWebviewProgressbar, relativeLayout);
    }
    // Reached only by a break. The missing ID is turned into its full resource name and appended
    // to a StringTable message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3748).concat(missingId));
  }
}
