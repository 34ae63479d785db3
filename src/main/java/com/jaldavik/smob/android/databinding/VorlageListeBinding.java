/*
 * Binds the vorlage_liste layout, whose root is a RelativeLayout, into one object exposing its
 * eight child views. These are btnAdd and its bar, the content and empty-state containers, the
 * empty text, an animation view, the swipe-refresh wrapper and the RecyclerView. The inflate
 * overloads build the view tree and delegate to bind, which looks each child up in field order and
 * stops at the first one it cannot find. Callers get either a fully populated binding or a
 * NullPointerException, so no field is null on a returned instance.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class VorlageListeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnAdd;

  @NonNull
  public final LinearLayout btnBar;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LottieAnimationView lavInfoAnim;

  @NonNull
  public final NbfSwipeRefreshLayout swiperefresh;

  @NonNull
  public final RecyclerView templateList;

  private VorlageListeBinding(@NonNull final RelativeLayout rootView,
      @NonNull final PrimaryButton btnAdd, @NonNull final LinearLayout btnBar,
      @NonNull final LinearLayout containerContent, @NonNull final LinearLayout containerEmpty,
      @NonNull final TextView emptyText, @NonNull final LottieAnimationView lavInfoAnim,
      @NonNull final NbfSwipeRefreshLayout swiperefresh,
      @NonNull final RecyclerView templateList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBar = btnBar;
    this.containerContent = containerContent;
    this.containerEmpty = containerEmpty;
    this.emptyText = emptyText;
    this.lavInfoAnim = lavInfoAnim;
    this.swiperefresh = swiperefresh;
    this.templateList = templateList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VorlageListeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VorlageListeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.vorlage_liste, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the inflater was told not to attach, so this is
      // the single place the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VorlageListeBinding bind(@NonNull final View rootView) {
    int id;
    // Lookup order matters for the error text: if several ids are missing, the message names the
    // first in this sequence, for example btn_add before template_list.
    missingId: {
      id = R.id.btn_add;
      final PrimaryButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_bar;
      final LinearLayout btnBar = ViewBindings.findChildViewById(rootView, id);
      if (btnBar == null) {
        break missingId;
      }

      id = R.id.container_content;
      final LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_empty;
      final LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.empty_text;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.lav_info_anim;
      final LottieAnimationView lavInfoAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavInfoAnim == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      final NbfSwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.template_list;
      final RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root throws
      // ClassCastException only after all eight lookups succeed.
      return new VorlageListeBinding((RelativeLayout) rootView, btnAdd, btnBar, containerContent,
          containerEmpty, emptyText, lavInfoAnim, swiperefresh, templateList);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // identifies the view, after the prefix fetched from StringTable entry 2630.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2630).concat(missingId));
  }
}
