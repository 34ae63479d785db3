/*
 * Binds the profile section layout, which pairs a material switch with a title and a subtitle
 * under a ConstraintLayout root. inflate creates the view tree and always passes it to bind. bind
 * checks the three children in order and either builds the binding or throws, naming the first
 * missing one. Nothing is kept beyond the final view references.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * A view binding class for the reusable profile section with switch view.
 */
public final class NbfProfileSectionWithSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SwitchMaterial; a different view class under sm_switch in the layout makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchMaterial smSwitch;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private NbfProfileSectionWithSwitchBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial smSwitch,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.smSwitch = smSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull 
  public static NbfProfileSectionWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull 
  public static NbfProfileSectionWithSwitchBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent
  ) {
    // false keeps the returned view as the section root; the parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.nbf_profile_section_with_switch, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull 
  public static NbfProfileSectionWithSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each id is stored before its lookup, so the break leaves the id of the view that failed; for
    // example, a layout with no tv_subtitle stops after sm_switch and reports tv_subtitle.
    missingId: {
      id = R.id.sm_switch;
      SwitchMaterial smSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smSwitch == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NbfProfileSectionWithSwitchBinding((ConstraintLayout) rootView, smSwitch,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8431).concat(missingId));
  }
}
