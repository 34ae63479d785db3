/*
 * Binds the contact_dataprivacy layout: a RelativeLayout holding a MaterialCheckBox, a TextView, a
 * WebView and a LinearLayout with id toolbar. bind looks the four children up in that order and
 * returns the binding only if all of them exist. Otherwise it throws after the first miss, naming
 * that id. Callers then get every view through final fields, so the lookups run once per bind
 * call.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class ContactDataprivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAcceptDataprivacy;

  @NonNull
  public final TextView dataprivacyText;

  @NonNull
  public final WebView dataprivacyWebview;

  /**
   * Typed as LinearLayout: the view carrying R.id.toolbar in this layout must be a LinearLayout,
   * even though change_password_activity binds the same id as a Toolbar. Resource ids are shared
   * across layouts, so the type comes from this layout alone.
   */
  @NonNull
  public final LinearLayout toolbar;

  private ContactDataprivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox cbAcceptDataprivacy, @NonNull TextView dataprivacyText,
      @NonNull WebView dataprivacyWebview, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.cbAcceptDataprivacy = cbAcceptDataprivacy;
    this.dataprivacyText = dataprivacyText;
    this.dataprivacyWebview = dataprivacyWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDataprivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDataprivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout root rather than the parent,
    // which bind casts. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.contact_dataprivacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDataprivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id holding the resource of the view that was
      // not found.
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

      id = R.id.dataprivacy_webview;
      WebView dataprivacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (dataprivacyWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ContactDataprivacyBinding((RelativeLayout) rootView, cbAcceptDataprivacy,
          dataprivacyText, dataprivacyWebview, toolbar);
    }
    // For example, if the checkbox and text exist but dataprivacy_webview is missing, the toolbar
    // is never looked up and the message names the webview id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12572).concat(missingId));
  }
}
