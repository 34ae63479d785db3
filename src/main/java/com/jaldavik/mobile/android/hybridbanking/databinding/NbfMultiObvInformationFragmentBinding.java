/*
 * Binds the nbf_multi_obv_information_fragment layout (a next button, an illustration, an error
 * animation and two texts) to final typed fields. Both inflate overloads build the view tree and
 * delegate to bind. bind resolves each child by id in a fixed order and fails on the first one
 * absent, so callers never get a partial binding.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfMultiObvInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final LottieAnimationView lavError;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Private and called only from bind after all five lookups succeed, so every field is non-null.
   */
  private NbfMultiObvInformationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivIllustration,
      @NonNull LottieAnimationView lavError, @NonNull TextView tvInfoText,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivIllustration = ivIllustration;
    this.lavError = lavError;
    this.tvInfoText = tvInfoText;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMultiObvInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMultiObvInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root instead of the
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.nbf_multi_obv_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMultiObvInformationFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step stores id before the null test. If btn_next is present but iv_illustration is
    // missing, the break leaves id set to iv_illustration for the message.
    missingId: {
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.lav_error;
      LottieAnimationView lavError = ViewBindings.findChildViewById(rootView, id);
      if (lavError == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new NbfMultiObvInformationFragmentBinding((LinearLayout) rootView, btnNext,
          ivIllustration, lavError, tvInfoText, tvInfoTitle);
    }
    // getResourceName turns the int id into its resource name, which is appended to a StringTable
    // entry to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7622).concat(missingId));
  }
}
