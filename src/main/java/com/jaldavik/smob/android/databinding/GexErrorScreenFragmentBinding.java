/*
 * Collects the views of the gex_error_screen_fragment layout into one object: a button, two text
 * views and an animation view. The inflate overloads create the views from the layout resource and
 * pass the root to bind. bind resolves each child by id and constructs the holder, or throws on
 * the first absent view. getRoot returns the root typed as ConstraintLayout.
 */
package com.jaldavik.smob.android.databinding;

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
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexErrorScreenFragmentBinding implements ViewBinding {
  /**
   * Not public: callers get it through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnErrorContinue;

  @NonNull
  public final TextView errorHeadline;

  @NonNull
  public final TextView errorText;

  /**
   * An animation view, not a plain ImageView, so the layout entry with id img must be a
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView img;

  private GexErrorScreenFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnErrorContinue, @NonNull TextView errorHeadline,
      @NonNull TextView errorText, @NonNull LottieAnimationView img) {
    this.rootView = rootView;
    this.btnErrorContinue = btnErrorContinue;
    this.errorHeadline = errorHeadline;
    this.errorText = errorText;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexErrorScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as parent, so no container-specific layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexErrorScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.gex_error_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexErrorScreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks here, leaving id set to the view that could not be found.
    missingId: {
      id = R.id.btn_error_continue;
      PrimaryButton btnErrorContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorContinue == null) {
        break missingId;
      }

      id = R.id.error_headline;
      TextView errorHeadline = ViewBindings.findChildViewById(rootView, id);
      if (errorHeadline == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Lookups run in field order; this is the last one, so reaching the constructor means all
      // four succeeded.
      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new GexErrorScreenFragmentBinding((ConstraintLayout) rootView, btnErrorContinue,
          errorHeadline, errorText, img);
    }
    // Resolves the failing id to its resource name and appends it to the looked-up message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(4433).concat(missingId));
  }
}
