/*
 * Binds silent_login_webview_fragment: a RelativeLayout root holding a ProgressBar and a WebView.
 * inflate builds the tree and delegates to bind, which looks up progressBar and then webview. If
 * both are found, bind casts the root and returns the binding. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class SilentLoginWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Checked before the WebView, so it is the one named when both are absent.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up with the webview id and assigned without a type check, so a view of another class
   * there fails with ClassCastException.
   */
  @NonNull
  public final WebView webview;

  private SilentLoginWebviewFragmentBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilentLoginWebviewFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilentLoginWebviewFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters only. attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.silent_login_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilentLoginWebviewFragmentBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves the failed id for the error path.
      id = R.id.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      final WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found, so a wrong root type is
      // reported as ClassCastException here.
      return new SilentLoginWebviewFragmentBinding((RelativeLayout) rootView, progressBar, webview);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The missing view's full resource name is appended to a message fetched from StringTable.
    throw new NullPointerException(StringTable.get(7515).concat(missingId));
  }
}
