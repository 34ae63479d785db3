/*
 * Binds the faq layout to a holder of five typed views plus its LinearLayout root. inflate builds
 * the tree from that layout and always routes it through bind, which looks each view up by id in a
 * fixed order. All five must be found before the holder is built. Otherwise bind throws a
 * NullPointerException whose message ends with the resource name of the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faqLayoutButton;

  @NonNull
  public final ProgressBar faqProgressbar;

  @NonNull
  public final TextView faqTextview;

  @NonNull
  public final View faqView;

  @NonNull
  public final WebView faqWebview;

  private FaqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout faqLayoutButton,
      @NonNull ProgressBar faqProgressbar, @NonNull TextView faqTextview, @NonNull View faqView,
      @NonNull WebView faqWebview) {
    this.rootView = rootView;
    this.faqLayoutButton = faqLayoutButton;
    this.faqProgressbar = faqProgressbar;
    this.faqTextview = faqTextview;
    this.faqView = faqView;
    this.faqWebview = faqWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so that attaching is controlled only by attachToParent. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block and skips the remaining lookups. The code after
    // the block reads id, so the reported name is the first missing view in this order: with both
    // faq_progressbar and faq_webview absent, faq_progressbar is named.
    missingId: {
      id = R.id.faq_layout_button;
      LinearLayout faqLayoutButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (faqLayoutButton == null) {
        break missingId;
      }

      id = R.id.faq_progressbar;
      ProgressBar faqProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (faqProgressbar == null) {
        break missingId;
      }

      id = R.id.faq_textview;
      TextView faqTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqTextview == null) {
        break missingId;
      }

      id = R.id.faq_view;
      // faq_view is bound as a plain View, so no cast is done and any view type satisfies this
      // lookup.
      View faqView = ViewBindings.findChildViewById(rootView, id);
      if (faqView == null) {
        break missingId;
      }

      id = R.id.faq_webview;
      WebView faqWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (faqWebview == null) {
        break missingId;
      }

      return new FaqBinding((LinearLayout) rootView, faqLayoutButton, faqProgressbar, faqTextview,
          faqView, faqWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8777).concat(missingId));
  }
}
