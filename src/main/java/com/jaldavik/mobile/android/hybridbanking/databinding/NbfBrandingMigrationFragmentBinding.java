/*
 * Binds the branding migration layout: a LinearLayout root holding a next button, an illustration,
 * a Lottie error animation, error and body text, a link button and a title. inflate creates the
 * hierarchy and passes it to bind. bind resolves all seven views in a fixed order, returns the
 * binding if every one is found, and otherwise throws a NullPointerException naming the first
 * missing id.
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
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class NbfBrandingMigrationFragmentBinding implements ViewBinding {
  /**
   * The root returned by getRoot. The cast in bind means a layout whose root is not a LinearLayout
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final LottieAnimationView lavError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TertiaryButton tvTextLink;

  @NonNull
  public final TextView tvTitle;

  private NbfBrandingMigrationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivIllustration,
      @NonNull LottieAnimationView lavError, @NonNull TextView tvError, @NonNull TextView tvText,
      @NonNull TertiaryButton tvTextLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivIllustration = ivIllustration;
    this.lavError = lavError;
    this.tvError = tvError;
    this.tvText = tvText;
    this.tvTextLink = tvTextLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfBrandingMigrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfBrandingMigrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_branding_migration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfBrandingMigrationFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the exception.
    int id;
    missingId: {
      // Setting id before each lookup means that, after a break, it names the view that was not
      // found.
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

      // LottieAnimationView comes from the Lottie library. A view at lav_error of any other class
      // throws ClassCastException at this assignment.
      id = R.id.lav_error;
      LottieAnimationView lavError = ViewBindings.findChildViewById(rootView, id);
      if (lavError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The view at tv_text_link is bound as a TertiaryButton, so the layout must declare that
      // class there, or this assignment throws ClassCastException.
      id = R.id.tv_text_link;
      TertiaryButton tvTextLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found. Several arguments share the TextView type,
      // so their order must follow the constructor's parameter order.
      return new NbfBrandingMigrationFragmentBinding((LinearLayout) rootView, btnNext, ivIllustration,
          lavError, tvError, tvText, tvTextLink, tvTitle);
    }
    // For example, if both lav_error and tv_title are absent, the break happens at lav_error,
    // because it is looked up first, and only its resource name is appended to a string from
    // StringTable.
    String missingId = StringTable.get(7689).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
