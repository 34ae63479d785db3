/*
 * Binds the prepaid_agb_einrichten layout: a LinearLayout root with a ProgressBar and a WebView,
 * found by ids progressBar_agb_prepaid and webview_agb_prepaid. Both inflate overloads end in
 * bind, which looks up the progress bar first and the web view second. It throws for the first one
 * that is missing. The class only locates the views; it sets no content, visibility or WebView
 * settings.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PrepaidAgbEinrichtenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by an id with a capital B, progressBar_agb_prepaid, which the field name follows;
   * renaming one means renaming the other.
   */
  @NonNull
  public final ProgressBar progressBarAgbPrepaid;

  /**
   * Held as WebView, so a view of another type under webview_agb_prepaid fails at its assignment
   * in bind with a ClassCastException.
   */
  @NonNull
  public final WebView webviewAgbPrepaid;

  private PrepaidAgbEinrichtenBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarAgbPrepaid, @NonNull WebView webviewAgbPrepaid) {
    this.rootView = rootView;
    this.progressBarAgbPrepaid = progressBarAgbPrepaid;
    this.webviewAgbPrepaid = webviewAgbPrepaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidAgbEinrichtenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidAgbEinrichtenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the inflated LinearLayout; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.prepaid_agb_einrichten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidAgbEinrichtenBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progressBar_agb_prepaid;
      ProgressBar progressBarAgbPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAgbPrepaid == null) {
        break missingId;
      }

      // Example: if the progress bar is present but no webview_agb_prepaid exists, id holds
      // webview_agb_prepaid when the break runs, and the message names it.
      id = R.id.webview_agb_prepaid;
      WebView webviewAgbPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (webviewAgbPrepaid == null) {
        break missingId;
      }

      return new PrepaidAgbEinrichtenBinding((LinearLayout) rootView, progressBarAgbPrepaid,
          webviewAgbPrepaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18512).concat(missingId));
  }
}
