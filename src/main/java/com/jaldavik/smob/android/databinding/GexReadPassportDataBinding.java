/*
 * Holds typed references to the views of the gex_read_passport_data layout: a primary button, a
 * Lottie animation view, and a title and a body text view inside a constraint-layout root. inflate
 * builds the tree and defers to bind. bind resolves all four children by id and constructs the
 * binding only when none is missing; otherwise it throws a NullPointerException naming the absent
 * view.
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

public final class GexReadPassportDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnReadPassport;

  @NonNull
  public final LottieAnimationView lavReadPassportInformation;

  @NonNull
  public final TextView tvReadPassportInformationText;

  @NonNull
  public final TextView tvReadPassportInformationTitle;

  private GexReadPassportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnReadPassport,
      @NonNull LottieAnimationView lavReadPassportInformation,
      @NonNull TextView tvReadPassportInformationText,
      @NonNull TextView tvReadPassportInformationTitle) {
    this.rootView = rootView;
    this.btnReadPassport = btnReadPassport;
    this.lavReadPassportInformation = lavReadPassportInformation;
    this.tvReadPassportInformationText = tvReadPassportInformationText;
    this.tvReadPassportInformationTitle = tvReadPassportInformationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexReadPassportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexReadPassportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the layout root, not the parent, so attaching is never delegated to
    // it. parent is passed only so the root's layout parameters are created.
    View root = inflater.inflate(R.layout.gex_read_passport_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexReadPassportDataBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so only the first missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.btn_read_passport;
      PrimaryButton btnReadPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnReadPassport == null) {
        break missingId;
      }

      id = R.id.lav_read_passport_information;
      LottieAnimationView lavReadPassportInformation = ViewBindings.findChildViewById(rootView, id);
      if (lavReadPassportInformation == null) {
        break missingId;
      }

      id = R.id.tv_read_passport_information_text;
      TextView tvReadPassportInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPassportInformationText == null) {
        break missingId;
      }

      id = R.id.tv_read_passport_information_title;
      TextView tvReadPassportInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPassportInformationTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element has that type. Any
      // other root type throws ClassCastException here, after all children were found.
      return new GexReadPassportDataBinding((ConstraintLayout) rootView, btnReadPassport,
          lavReadPassportInformation, tvReadPassportInformationText, tvReadPassportInformationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the StringTable entry followed by the resource name, ending in
    // id/btn_read_passport when the button is absent.
    throw new NullPointerException(StringTable.get(15153).concat(missingId));
  }
}
