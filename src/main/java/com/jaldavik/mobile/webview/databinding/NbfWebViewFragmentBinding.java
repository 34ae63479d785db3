/*
 * Gives typed access to the web view fragment's layout: a LinearLayout root holding a progress
 * indicator and a WebView. Both inflate overloads end in bind, which finds each view by id,
 * progress_indicator first, and returns a binding only when both exist; otherwise it throws a
 * NullPointerException whose message ends with the missing id's resource name.
 */
package com.jaldavik.mobile.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.webview.R;

import app.strings.StringTable;

/**
 * Views of the web view fragment: the loading progress and the web view itself.
 */
public final class NbfWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final WebView webview;

  private NbfWebViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearProgressIndicator progressIndicator, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that root is the layout's own LinearLayout; parent,
    // when given, only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.nbf_web_view_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfWebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves the absent view's id for the
    // message.
    missingId: {
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }


      // The cast requires the layout's root element to be a LinearLayout.
      return new NbfWebViewFragmentBinding((LinearLayout) rootView, progressIndicator, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11280).concat(missingId));
  }
}
