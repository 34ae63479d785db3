/*
 * Binds the new-features screen, whose LinearLayout root holds an included app tour row, a scroll
 * view, two cards, a feature-item list and two tour labels. inflate builds the tree, and bind
 * resolves each child by id in a fixed order. The view found under app_tour is itself passed to
 * NbfContactListEntryBinding.bind, so appTour exposes that row through a nested binding rather
 * than a raw View. A binding exists only when all seven lookups succeed; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfNewFeaturesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a View; the included row's root is reached with
   * appTour.getRoot().
   */
  @NonNull
  public final NbfContactListEntryBinding appTour;

  @NonNull
  public final LinearLayout llFeatureItems;

  @NonNull
  public final MaterialCardView mcvFeatureItems;

  @NonNull
  public final MaterialCardView mcvGeneral;

  /**
   * svFeatures is a descendant of the root, not the root itself; the root is the LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final ScrollView svFeatures;

  @NonNull
  public final TextView tvGeneralAppTour;

  @NonNull
  public final TextView tvSingleAppTour;

  private NbfNewFeaturesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NbfContactListEntryBinding appTour, @NonNull LinearLayout llFeatureItems,
      @NonNull MaterialCardView mcvFeatureItems, @NonNull MaterialCardView mcvGeneral,
      @NonNull ScrollView svFeatures, @NonNull TextView tvGeneralAppTour,
      @NonNull TextView tvSingleAppTour) {
    this.rootView = rootView;
    this.appTour = appTour;
    this.llFeatureItems = llFeatureItems;
    this.mcvFeatureItems = mcvFeatureItems;
    this.mcvGeneral = mcvGeneral;
    this.svFeatures = svFeatures;
    this.tvGeneralAppTour = tvGeneralAppTour;
    this.tvSingleAppTour = tvSingleAppTour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfNewFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfNewFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's LinearLayout rather than parent; the
    // add to parent is done below, only on request.
    View root = inflater.inflate(R.layout.nbf_new_features_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfNewFeaturesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.app_tour;
      // Looked up as plain View because here only its presence is checked; its typed children are
      // bound in the next step.
      View appTour = ViewBindings.findChildViewById(rootView, id);
      if (appTour == null) {
        break missingId;
      }
      // Runs before the remaining six lookups, so the nested row is bound even if a later id turns
      // out missing and the method then throws.
      NbfContactListEntryBinding binding_appTour = NbfContactListEntryBinding.bind(appTour);

      id = R.id.ll_feature_items;
      LinearLayout llFeatureItems = ViewBindings.findChildViewById(rootView, id);
      if (llFeatureItems == null) {
        break missingId;
      }

      id = R.id.mcv_feature_items;
      MaterialCardView mcvFeatureItems = ViewBindings.findChildViewById(rootView, id);
      if (mcvFeatureItems == null) {
        break missingId;
      }

      id = R.id.mcv_general;
      MaterialCardView mcvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (mcvGeneral == null) {
        break missingId;
      }

      id = R.id.sv_features;
      ScrollView svFeatures = ViewBindings.findChildViewById(rootView, id);
      if (svFeatures == null) {
        break missingId;
      }

      id = R.id.tv_general_app_tour;
      TextView tvGeneralAppTour = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralAppTour == null) {
        break missingId;
      }

      id = R.id.tv_single_app_tour;
      TextView tvSingleAppTour = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleAppTour == null) {
        break missingId;
      }

      return new NbfNewFeaturesFragmentBinding((LinearLayout) rootView, binding_appTour,
          llFeatureItems, mcvFeatureItems, mcvGeneral, svFeatures, tvGeneralAppTour,
          tvSingleAppTour);
    }
    // The name comes from the last id assigned. With app_tour present but ll_feature_items
    // missing, it names ll_feature_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4388).concat(missingId));
  }
}
