/*
 * Gives typed access to the views of the nbf_locked_fragment layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up five children by id in a fixed order and
 * stops at the first one that is absent. The object keeps final references to views held by the
 * tree; it does not create or release them itself.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfLockedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnAction;

  @NonNull
  public final PrimaryButton btnUnlockWebview;

  @NonNull
  public final LottieAnimationView lavAnim;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null.
   */
  private NbfLockedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnAction, @NonNull PrimaryButton btnUnlockWebview,
      @NonNull LottieAnimationView lavAnim, @NonNull TextView tvInfoText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnUnlockWebview = btnUnlockWebview;
    this.lavAnim = lavAnim;
    this.tvInfoText = tvInfoText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfLockedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfLockedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while the parent still supplies matching layout params. parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.nbf_locked_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfLockedFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id before testing the result, so after a break id names the missing
    // view. For example, if tv_info_text is absent, the first three lookups pass and the message
    // names tv_info_text.
    missingId: {
      id = R.id.btn_action;
      SecondaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_unlock_webview;
      PrimaryButton btnUnlockWebview = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockWebview == null) {
        break missingId;
      }

      id = R.id.lav_anim;
      LottieAnimationView lavAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavAnim == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new NbfLockedFragmentBinding((ConstraintLayout) rootView, btnAction, btnUnlockWebview,
          lavAnim, tvInfoText, tvTitle);
    }
    // getResourceName turns the int id into its readable resource name, which is appended to a
    // StringTable entry to form the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7008).concat(missingId));
  }
}
