/*
 * Binds the web view activity's layout, a LinearLayout root whose only required child is the
 * MaterialToolbar. Inflation always goes through bind, which returns the binding once the toolbar
 * is found and otherwise throws a NullPointerException carrying the toolbar id's resource name.
 */
package com.jaldavik.mobile.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.webview.R;

import app.strings.StringTable;

/**
 * Views of the web view screen: the toolbar, shown when the configuration asks for one.
 */
public final class NbfWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mtToolbar;

  private NbfWebviewActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar mtToolbar) {
    this.rootView = rootView;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the inflated LinearLayout itself rather
    // than parent; the optional addView follows.
    View root = inflater.inflate(R.layout.nbf_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfWebviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }


      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-id error.
      return new NbfWebviewActivityBinding((LinearLayout) rootView, mtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11280).concat(missingId));
  }
}
