/*
 * Binds the method-selection layout and keeps a direct reference to each of its views, so callers
 * need no id lookups of their own. A view tree reaches the binding in one of two ways: inflate
 * builds it from the layout resource and passes its root to bind, or a caller hands an existing
 * root straight to bind. bind looks up every required child by id in a fixed order, and only when
 * all are found does it call the private constructor, which stores them in final fields. If any
 * view is absent, bind throws a NullPointerException that names that view's resource, so an
 * instance never holds a null view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexIdMethodSelectionFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; bind casts the given root to
   * ConstraintLayout, so a layout whose root element has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinueLegitimation;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The two Guideline fields are looked up and null-checked like the visible views, so bind fails
   * if either is removed from the layout.
   */
  @NonNull
  public final Guideline glEid;

  @NonNull
  public final Guideline glVideoLegitimitation;

  @NonNull
  public final ImageView ivEidImage;

  @NonNull
  public final ImageView ivVideoLegitimationImage;

  @NonNull
  public final RadioButton rbEid;

  @NonNull
  public final RadioButton rbVideoLegitimitation;

  /**
   * Typed SecondaryButton: the lookup in bind is generic, so its result is cast to this type when
   * assigned there, and a view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final SecondaryButton tvEIdRequirements;

  @NonNull
  public final TextView tvEidDescription;

  @NonNull
  public final TextView tvEidTitle;

  @NonNull
  public final TextView tvSelectionDescription;

  @NonNull
  public final TextView tvSelectionTitle;

  @NonNull
  public final TextView tvVideoLegitimationDescription;

  @NonNull
  public final SecondaryButton tvVideoLegitimationRequirements;

  @NonNull
  public final TextView tvVideoLegitimationTitle;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has passed
   * its null check.
   */
  private GexIdMethodSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinueLegitimation, @NonNull ConstraintLayout clContent,
      @NonNull Guideline glEid, @NonNull Guideline glVideoLegitimitation,
      @NonNull ImageView ivEidImage, @NonNull ImageView ivVideoLegitimationImage,
      @NonNull RadioButton rbEid, @NonNull RadioButton rbVideoLegitimitation,
      @NonNull SecondaryButton tvEIdRequirements, @NonNull TextView tvEidDescription,
      @NonNull TextView tvEidTitle, @NonNull TextView tvSelectionDescription,
      @NonNull TextView tvSelectionTitle, @NonNull TextView tvVideoLegitimationDescription,
      @NonNull SecondaryButton tvVideoLegitimationRequirements,
      @NonNull TextView tvVideoLegitimationTitle) {
    this.rootView = rootView;
    this.btnContinueLegitimation = btnContinueLegitimation;
    this.clContent = clContent;
    this.glEid = glEid;
    this.glVideoLegitimitation = glVideoLegitimitation;
    this.ivEidImage = ivEidImage;
    this.ivVideoLegitimationImage = ivVideoLegitimationImage;
    this.rbEid = rbEid;
    this.rbVideoLegitimitation = rbVideoLegitimitation;
    this.tvEIdRequirements = tvEIdRequirements;
    this.tvEidDescription = tvEidDescription;
    this.tvEidTitle = tvEidTitle;
    this.tvSelectionDescription = tvSelectionDescription;
    this.tvSelectionTitle = tvSelectionTitle;
    this.tvVideoLegitimationDescription = tvVideoLegitimationDescription;
    this.tvVideoLegitimationRequirements = tvVideoLegitimationRequirements;
    this.tvVideoLegitimationTitle = tvVideoLegitimationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater ignores the layout
   * params declared on the layout's root element, so whatever container later receives the root
   * supplies them.
   */
  @NonNull
  public static GexIdMethodSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it directly.
   */
  @NonNull
  public static GexIdMethodSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only to build layout params; with true the inflater would return
    // the parent instead of the inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.gex_id_method_selection_fragment, parent, false);
    if (attachToParent) {
      // addView with no index places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexIdMethodSelectionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step writes id before its lookup, so a break leaves id naming the view just found
      // missing; e.g. with rb_eid absent, the first six lookups succeed, the seventh breaks, and
      // id still holds R.id.rb_eid.
      id = R.id.btn_continue_legitimation;
      // A null result means no view with this id exists under rootView; all later checks are
      // skipped once one fails.
      PrimaryButton btnContinueLegitimation = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueLegitimation == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gl_eid;
      Guideline glEid = ViewBindings.findChildViewById(rootView, id);
      if (glEid == null) {
        break missingId;
      }

      id = R.id.gl_video_legitimitation;
      Guideline glVideoLegitimitation = ViewBindings.findChildViewById(rootView, id);
      if (glVideoLegitimitation == null) {
        break missingId;
      }

      id = R.id.iv_eid_image;
      ImageView ivEidImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEidImage == null) {
        break missingId;
      }

      id = R.id.iv_video_legitimation_image;
      ImageView ivVideoLegitimationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLegitimationImage == null) {
        break missingId;
      }

      id = R.id.rb_eid;
      RadioButton rbEid = ViewBindings.findChildViewById(rootView, id);
      if (rbEid == null) {
        break missingId;
      }

      id = R.id.rb_video_legitimitation;
      RadioButton rbVideoLegitimitation = ViewBindings.findChildViewById(rootView, id);
      if (rbVideoLegitimitation == null) {
        break missingId;
      }

      id = R.id.tv_eId_requirements;
      SecondaryButton tvEIdRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvEIdRequirements == null) {
        break missingId;
      }

      id = R.id.tv_eid_description;
      TextView tvEidDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEidDescription == null) {
        break missingId;
      }

      id = R.id.tv_eid_title;
      TextView tvEidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEidTitle == null) {
        break missingId;
      }

      id = R.id.tv_selection_description;
      TextView tvSelectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionDescription == null) {
        break missingId;
      }

      id = R.id.tv_selection_title;
      TextView tvSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_legitimation_description;
      TextView tvVideoLegitimationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLegitimationDescription == null) {
        break missingId;
      }

      id = R.id.tv_video_legitimation_requirements;
      SecondaryButton tvVideoLegitimationRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLegitimationRequirements == null) {
        break missingId;
      }

      id = R.id.tv_video_legitimation_title;
      TextView tvVideoLegitimationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLegitimationTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast assumes the layout's
      // root element is a ConstraintLayout.
      return new GexIdMethodSelectionFragmentBinding((ConstraintLayout) rootView,
          btnContinueLegitimation, clContent, glEid, glVideoLegitimitation, ivEidImage,
          ivVideoLegitimationImage, rbEid, rbVideoLegitimitation, tvEIdRequirements, tvEidDescription,
          tvEidTitle, tvSelectionDescription, tvSelectionTitle, tvVideoLegitimationDescription,
          tvVideoLegitimationRequirements, tvVideoLegitimationTitle);
    }
    // Reached only through a break; turns the numeric id into its full resource name in
    // package:type/entry form, e.g. ending in id/rb_eid, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text for this key with the resource name appended, and
    // throwing here keeps callers from ever receiving a binding with a null field.
    throw new NullPointerException(StringTable.get(8653).concat(missingId));
  }
}
