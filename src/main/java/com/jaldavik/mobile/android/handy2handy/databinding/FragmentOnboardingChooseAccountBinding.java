/*
 * Connects the account-choice onboarding layout to typed references for an info text, a frame and
 * a scroll container, with a RelativeLayout as the root. Callers go through inflate or bind. bind
 * searches the three ids in a fixed order and either builds the instance or throws naming the
 * first one not found.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentOnboardingChooseAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView h2hChooseAndConfirmAccountInfoText;

  /**
   * Typed only as FrameLayout. Whatever the frame holds is not bound here and must be reached
   * through this view.
   */
  @NonNull
  public final FrameLayout h2hProceedButtonFrame;

  @NonNull
  public final ScrollView svContainer;

  private FragmentOnboardingChooseAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView h2hChooseAndConfirmAccountInfoText,
      @NonNull FrameLayout h2hProceedButtonFrame, @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.h2hChooseAndConfirmAccountInfoText = h2hChooseAndConfirmAccountInfoText;
    this.h2hProceedButtonFrame = h2hProceedButtonFrame;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent, and
    // the addView below then attaches it. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingChooseAccountBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // For example, if the info text and the frame are found but sv_container is missing, the break
    // leaves id at R.id.sv_container, and the message names that id.
    missingId: {
      id = R.id.h2h_choose_and_confirm_account_info_text;
      TextView h2hChooseAndConfirmAccountInfoText = ViewBindings.findChildViewById(rootView, id);
      if (h2hChooseAndConfirmAccountInfoText == null) {
        break missingId;
      }

      id = R.id.h2h_proceed_button_frame;
      FrameLayout h2hProceedButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (h2hProceedButtonFrame == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after all three children are found.
      return new FragmentOnboardingChooseAccountBinding((RelativeLayout) rootView,
          h2hChooseAndConfirmAccountInfoText, h2hProceedButtonFrame, svContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(0x48B1).concat(missingId));
  }
}
