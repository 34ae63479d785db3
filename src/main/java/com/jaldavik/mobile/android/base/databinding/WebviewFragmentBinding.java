/*
 * Binds the webview_fragment layout: a RelativeLayout root that holds a WebView, a progress bar, a
 * data-privacy toolbar with text and an acceptance checkbox, and a button layout. inflate creates
 * the view tree, attaches it to the parent only on request, and hands it to bind. bind resolves
 * each of the six children by id and builds a binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing resource.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class WebviewFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout buttonLayout;

  public final MaterialCheckBox cbAcceptDataprivacy;

  public final TextView dataprivacyText;

  public final ProgressBar progressindicator;

  public final LinearLayout toolbarDataPrivacy;

  public final WebView webviewFragment;

  private WebviewFragmentBinding(RelativeLayout rootView,
      LinearLayout buttonLayout, MaterialCheckBox cbAcceptDataprivacy,
      TextView dataprivacyText, ProgressBar progressindicator,
      LinearLayout toolbarDataPrivacy, WebView webviewFragment) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cbAcceptDataprivacy = cbAcceptDataprivacy;
    this.dataprivacyText = dataprivacyText;
    this.progressindicator = progressindicator;
    this.toolbarDataPrivacy = toolbarDataPrivacy;
    this.webviewFragment = webviewFragment;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WebviewFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebviewFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout parameters without adding
    // it; the root is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewFragmentBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed. The
    // order is button layout, checkbox, text, progress bar, toolbar, web view, and the first
    // missing view ends the search.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cb_accept_dataprivacy;
      MaterialCheckBox cbAcceptDataprivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptDataprivacy == null) {
        break missingId;
      }

      id = R.id.dataprivacy_text;
      TextView dataprivacyText = ViewBindings.findChildViewById(rootView, id);
      if (dataprivacyText == null) {
        break missingId;
      }

      id = R.id.progressindicator;
      ProgressBar progressindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressindicator == null) {
        break missingId;
      }

      id = R.id.toolbar_data_privacy;
      LinearLayout toolbarDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDataPrivacy == null) {
        break missingId;
      }

      id = R.id.webview_fragment;
      WebView webviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even when all children were found.
      return new WebviewFragmentBinding((RelativeLayout) rootView, buttonLayout, cbAcceptDataprivacy,
          dataprivacyText, progressindicator, toolbarDataPrivacy, webviewFragment);
    }
    // For example, a missing web view gives the string-table prefix followed by a resource name
    // ending in id/webview_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1725).concat(missingId));
  }
}
