/*
 * Binds the gex_welcome_fragment layout to typed fields: a continue PrimaryButton, a Lottie
 * illustration, and message and title text views under a ConstraintLayout root. inflate builds the
 * view tree and delegates to bind. bind resolves each child by ID in turn and returns an instance
 * only when all four are present.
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

public final class GexWelcomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final LottieAnimationView illustration;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private GexWelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull LottieAnimationView illustration,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.illustration = illustration;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to resolve layout params. Attaching happens separately
    // below, so passing attachToParent true with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.gex_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexWelcomeFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Children are resolved in the order button, illustration, message, title. The first one that
    // is absent ends the block with id still set to its ID; for example, a missing message leaves
    // title unchecked.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.illustration;
      LottieAnimationView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout only succeeds when the root element of the layout is one;
      // otherwise ClassCastException is thrown instead of the missing-view error.
      return new GexWelcomeFragmentBinding((ConstraintLayout) rootView, btnContinue, illustration,
          message, title);
    }
    // Only reachable through a break. The resource name of the missing ID is appended to a
    // StringTable message prefix, and the error surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6057).concat(missingId));
  }
}
