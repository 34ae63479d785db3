/*
 * Binds the gex_request_sms_wait_fragment layout, giving final typed fields for a primary button,
 * a title text view, an image view, a FrameLayout and a GiroExpressWebView beneath a
 * constraint-layout root. Callers get an instance through inflate, which creates the tree, or
 * through bind on an existing root. bind resolves the five children in order and refuses to build
 * a partial binding. A missing child causes a NullPointerException whose message names that
 * child's resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.giroexpress.GiroExpressWebView;

import app.strings.StringTable;

public final class GexRequestSmsWaitFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnNoSmsReceived;

  @NonNull
  public final TextView gexSearchExplTitle;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final FrameLayout indicator;

  @NonNull
  public final GiroExpressWebView silentWebview;

  private GexRequestSmsWaitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnNoSmsReceived, @NonNull TextView gexSearchExplTitle,
      @NonNull AppCompatImageView img, @NonNull FrameLayout indicator,
      @NonNull GiroExpressWebView silentWebview) {
    this.rootView = rootView;
    this.btnNoSmsReceived = btnNoSmsReceived;
    this.gexSearchExplTitle = gexSearchExplTitle;
    this.img = img;
    this.indicator = indicator;
    this.silentWebview = silentWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexRequestSmsWaitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexRequestSmsWaitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. When
    // attachToParent is true, the root is added to parent explicitly.
    View root = inflater.inflate(R.layout.gex_request_sms_wait_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexRequestSmsWaitFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Five lookups run in sequence, and the first null one ends the block with id naming it, so
    // later views are not searched.
    missingId: {
      id = R.id.btn_no_sms_received;
      PrimaryButton btnNoSmsReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnNoSmsReceived == null) {
        break missingId;
      }

      id = R.id.gex_search_expl_title;
      TextView gexSearchExplTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexSearchExplTitle == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.indicator;
      FrameLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The GiroExpressWebView is required like the other children. A layout lacking
      // silent_webview makes bind throw rather than leave the field null.
      id = R.id.silent_webview;
      GiroExpressWebView silentWebview = ViewBindings.findChildViewById(rootView, id);
      if (silentWebview == null) {
        break missingId;
      }

      return new GexRequestSmsWaitFragmentBinding((ConstraintLayout) rootView, btnNoSmsReceived,
          gexSearchExplTitle, img, indicator, silentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // StringTable supplies the message prefix, and the resource name of the failing id is
    // appended.
    throw new NullPointerException(StringTable.get(632).concat(missingId));
  }
}
