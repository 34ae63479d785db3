/*
 * Wraps a LinearLayout inflated from nbf_turnover_list_empty and exposes its add-account button,
 * Lottie animation view and title as typed fields. The inflate overloads end in bind, which looks
 * up btn_add_account, lav_info_anim and tv_empty_title in that order and either builds an instance
 * or throws naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButton btnAddAccount;

  @NonNull
  public final LottieAnimationView lavInfoAnim;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Private, so only bind creates instances, and only after all three views were found.
   */
  private NbfTurnoverListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton btnAddAccount, @NonNull LottieAnimationView lavInfoAnim,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.lavInfoAnim = lavInfoAnim;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.nbf_turnover_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListEmptyBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_add_account;
      // The found view is cast to SecondaryButton by the assignment, so a btn_add_account of
      // another type fails with ClassCastException instead of reaching the null check.
      SecondaryButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.lav_info_anim;
      LottieAnimationView lavInfoAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavInfoAnim == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new NbfTurnoverListEmptyBinding((LinearLayout) rootView, btnAddAccount, lavInfoAnim,
          tvEmptyTitle);
    }
    // Example: if btn_add_account and lav_info_anim exist but tv_empty_title does not, id is
    // R.id.tv_empty_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3737).concat(missingId));
  }
}
