/*
 * Binds the views of the gex_pushtan_info_fragment layout: a constraint-layout root holding a text
 * button, a primary button, a Lottie animation view and two text views. inflate creates the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and builds the
 * immutable binding only when every one is found. If any lookup fails, bind throws a
 * NullPointerException naming the missing resource, so a caller never receives a binding with a
 * null field.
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
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexPushtanInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextButton btnMoreInfo;

  @NonNull
  public final PrimaryButton gexContinueButton;

  @NonNull
  public final LottieAnimationView pushtanInfoIllu;

  @NonNull
  public final TextView pushtanInfoText;

  @NonNull
  public final TextView pushtanInfoTitle;

  private GexPushtanInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextButton btnMoreInfo, @NonNull PrimaryButton gexContinueButton,
      @NonNull LottieAnimationView pushtanInfoIllu, @NonNull TextView pushtanInfoText,
      @NonNull TextView pushtanInfoTitle) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.gexContinueButton = gexContinueButton;
    this.pushtanInfoIllu = pushtanInfoIllu;
    this.pushtanInfoText = pushtanInfoText;
    this.pushtanInfoTitle = pushtanInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexPushtanInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexPushtanInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // needs. The parent still lends layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.gex_pushtan_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexPushtanInfoFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the error
    // path with id still set to the absent view. For example, if gex_continue_button is missing,
    // btn_more_info was already found and the message names gex_continue_button.
    missingId: {
      id = R.id.btn_more_info;
      TextButton btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.gex_continue_button;
      PrimaryButton gexContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (gexContinueButton == null) {
        break missingId;
      }

      id = R.id.pushtan_info_illu;
      LottieAnimationView pushtanInfoIllu = ViewBindings.findChildViewById(rootView, id);
      if (pushtanInfoIllu == null) {
        break missingId;
      }

      id = R.id.pushtan_info_text;
      TextView pushtanInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pushtanInfoText == null) {
        break missingId;
      }

      id = R.id.pushtan_info_title;
      TextView pushtanInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushtanInfoTitle == null) {
        break missingId;
      }

      return new GexPushtanInfoFragmentBinding((ConstraintLayout) rootView, btnMoreInfo,
          gexContinueButton, pushtanInfoIllu, pushtanInfoText, pushtanInfoTitle);
    }
    // getResourceName resolves the id to its full package:type/entry name, which is appended to a
    // StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16963).concat(missingId));
  }
}
