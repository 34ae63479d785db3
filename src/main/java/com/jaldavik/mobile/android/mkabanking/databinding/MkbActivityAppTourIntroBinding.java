/*
 * Binds a layout whose only view is a FragmentContainerView at the root. inflate creates the view
 * and bind wraps it, so getRoot and fcvMain return the same object and no child lookup takes
 * place.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbActivityAppTourIntroBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvMain;

  private MkbActivityAppTourIntroBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fcvMain) {
    this.rootView = rootView;
    this.fcvMain = fcvMain;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbActivityAppTourIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbActivityAppTourIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container is attached after inflation so that it, rather than the parent, is passed to
    // bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.mkb_activity_app_tour_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbActivityAppTourIntroBinding bind(@NonNull View rootView) {
    // Checked despite the annotation, so a null root fails with a message from StringTable rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(0xb7f));
    }

    // The root doubles as the container, and any other view type throws a ClassCastException here.
    FragmentContainerView fcvMain = (FragmentContainerView) rootView;

    return new MkbActivityAppTourIntroBinding((FragmentContainerView) rootView, fcvMain);
  }
}
