/*
 * Gives typed, non-null access to the views of the exchange_widget layout: a Lottie animation, a
 * LinearLayout, a RecyclerView, a ScrollView and a TextView under a LinearLayout root. Both
 * inflate overloads lead into bind, which resolves the five children by id in a fixed order. bind
 * constructs the binding only when none is missing; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ExchangeWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView laInfoAnim;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvExchangeWidget;

  @NonNull
  public final ScrollView svEmptyView;

  @NonNull
  public final TextView tvEmptyView;

  /**
   * Private, so instances come only from bind, which ensures each argument was found in the view
   * tree.
   */
  private ExchangeWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView laInfoAnim, @NonNull LinearLayout llEmptyState,
      @NonNull RecyclerView rvExchangeWidget, @NonNull ScrollView svEmptyView,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.laInfoAnim = laInfoAnim;
    this.llEmptyState = llEmptyState;
    this.rvExchangeWidget = rvExchangeWidget;
    this.svEmptyView = svEmptyView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is the inflated LinearLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.exchange_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.la_info_anim;
      LottieAnimationView laInfoAnim = ViewBindings.findChildViewById(rootView, id);
      if (laInfoAnim == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      // The search covers the descendants of rootView, not only its direct children. The found
      // view must really be a LinearLayout, or the assignment throws ClassCastException.
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_exchange_widget;
      RecyclerView rvExchangeWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeWidget == null) {
        break missingId;
      }

      id = R.id.sv_empty_view;
      ScrollView svEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (svEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five lookups succeed.
      return new ExchangeWidgetBinding((LinearLayout) rootView, laInfoAnim, llEmptyState,
          rvExchangeWidget, svEmptyView, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's full resource name is appended to a StringTable prefix to form the
    // message.
    throw new NullPointerException(StringTable.get(11437).concat(missingId));
  }
}
