/*
 * Binds the lizenzbestimmungen layout, whose RelativeLayout root holds two buttons, a LinearLayout
 * button bar and a WebView. The inflate overloads inflate the layout and hand it to bind. bind
 * finds the four children by ID in a fixed order and throws naming the first missing one, so
 * callers that get an instance can use every field without null checks.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class LizenzbestimmungenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLizAblehnen;

  @NonNull
  public final Button btnLizAkzeptieren;

  @NonNull
  public final LinearLayout lizButtonbar;

  @NonNull
  public final WebView lizWebview;

  private LizenzbestimmungenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLizAblehnen, @NonNull Button btnLizAkzeptieren,
      @NonNull LinearLayout lizButtonbar, @NonNull WebView lizWebview) {
    this.rootView = rootView;
    this.btnLizAblehnen = btnLizAblehnen;
    this.btnLizAkzeptieren = btnLizAkzeptieren;
    this.lizButtonbar = lizButtonbar;
    this.lizWebview = lizWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LizenzbestimmungenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LizenzbestimmungenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.lizenzbestimmungen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LizenzbestimmungenBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // Four lookups run btn_liz_ablehnen, btn_liz_akzeptieren, liz_buttonbar, liz_webview; a null
    // result at any step skips the rest and jumps to the throw.
    missingId: {
      id = R.id.btn_liz_ablehnen;
      Button btnLizAblehnen = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLizAblehnen == null) {
        break missingId;
      }

      id = R.id.btn_liz_akzeptieren;
      Button btnLizAkzeptieren = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLizAkzeptieren == null) {
        break missingId;
      }

      id = R.id.liz_buttonbar;
      // The button bar is resolved as its own field, independently of the two button lookups
      // above.
      LinearLayout lizButtonbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lizButtonbar == null) {
        break missingId;
      }

      id = R.id.liz_webview;
      // The WebView is only located here; this binding loads nothing into it, so content must be
      // set by the caller after bind returns.
      WebView lizWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (lizWebview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LizenzbestimmungenBinding((RelativeLayout) rootView, btnLizAblehnen,
          btnLizAkzeptieren, lizButtonbar, lizWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins a fixed string-table prefix with the resource name of the missing
    // ID.
    throw new NullPointerException(StringTable.get(11368).concat(missingId));
  }
}
