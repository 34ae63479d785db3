/*
 * Binds the inflated web view layout to typed fields. inflate builds the view tree and passes it
 * to bind, which finds the two child views by id and wraps them together with the root. If either
 * view is missing, bind throws a NullPointerException naming the missing id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

/**
 * Holds the views of mkb_webview_fragment: the web view and the error shown without a
 * connection.
 */
public final class MkbWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNoConnectionError;

  @NonNull
  public final WebView wvContent;

  /**
   * Private: instances come only from bind, after both views were found.
   */
  private MkbWebviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNoConnectionError, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.llNoConnectionError = llNoConnectionError;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent only supplies layout parameters. The root is added
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mkb_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbWebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still names the view that
    // was not found.
    missingId: {
      id = R.id.ll_no_connection_error;
      LinearLayout llNoConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (llNoConnectionError == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new MkbWebviewFragmentBinding((FrameLayout) rootView, llNoConnectionError, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a text from the string table with the missing view's resource name.
    throw new NullPointerException(StringTable.get(4761).concat(missingId));
  }
}
