/*
 * Binds the fmt_activity layout under a RelativeLayout root: two LinearLayouts, two
 * AppCompatButtons, a TextView, a DisableableViewPager, a CirclePageIndicator and a ProgressBar.
 * inflate produces the tree and delegates to bind, which checks eight ids one after another and
 * builds the holder only if all are present. The holder only stores the references and links none
 * of them to each other.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jaldavik.mobile.android.base.view.DisableableViewPager;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class FmtActivityBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, whose RelativeLayout return type narrows the ViewBinding
   * contract so callers can use it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatButton fmtCancelButton;

  @NonNull
  public final TextView fmtInfoText;

  @NonNull
  public final AppCompatButton fmtNextButton;

  @NonNull
  public final CirclePageIndicator fmtPageIndicator;

  @NonNull
  public final DisableableViewPager fmtViewpager;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  private FmtActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull AppCompatButton fmtCancelButton, @NonNull TextView fmtInfoText,
      @NonNull AppCompatButton fmtNextButton, @NonNull CirclePageIndicator fmtPageIndicator,
      @NonNull DisableableViewPager fmtViewpager, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.fmtCancelButton = fmtCancelButton;
    this.fmtInfoText = fmtInfoText;
    this.fmtNextButton = fmtNextButton;
    this.fmtPageIndicator = fmtPageIndicator;
    this.fmtViewpager = fmtViewpager;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order of the constructor arguments. The first id that yields null is
      // the one named in the exception, even if later ones are missing too.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fmt_cancel_button;
      // The cast requires the view under this id to be an AppCompatButton or a subclass; another
      // Button type fails with ClassCastException.
      AppCompatButton fmtCancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (fmtCancelButton == null) {
        break missingId;
      }

      id = R.id.fmt_info_text;
      TextView fmtInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fmtInfoText == null) {
        break missingId;
      }

      id = R.id.fmt_next_button;
      AppCompatButton fmtNextButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (fmtNextButton == null) {
        break missingId;
      }

      id = R.id.fmt_page_indicator;
      CirclePageIndicator fmtPageIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (fmtPageIndicator == null) {
        break missingId;
      }

      id = R.id.fmt_viewpager;
      DisableableViewPager fmtViewpager =
          (DisableableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (fmtViewpager == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Every argument was null-checked above, so the constructor receives only non-null views,
      // matching the @NonNull fields.
      return new FmtActivityBinding((RelativeLayout) rootView, bottomBar, fmtCancelButton,
          fmtInfoText, fmtNextButton, fmtPageIndicator, fmtViewpager, loadingLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. id still holds the value that failed, and getResourceName
    // turns it into a readable name for the message.
    throw new NullPointerException(StringTable.get(11219).concat(missingId));
  }
}
