/*
 * Wraps the inflated gc_fragment_analysis layout: a picture, an overlay with a message, a hint
 * block with headline, image and text, a loading-indicator slot, a top navigation bar slot, and a
 * FrameLayout. inflate builds the unattached root, optionally adds it to parent, and hands it to
 * bind. bind looks up the children in field order and stops at the first required one it cannot
 * find, throwing a NullPointerException with its resource name. Two fields are handled
 * differently: frameLayout3 is stored without any check, and gcLayoutRoot is the root view itself
 * rather than a child.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GcFragmentAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from a lookup that bind never checks, so it is the one child field here that holds null
   * when the layout lacks R.id.frameLayout3.
   */
  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final LinearLayout gcAnalysisHintContainer;

  @NonNull
  public final TextView gcAnalysisHintHeadline;

  @NonNull
  public final ImageView gcAnalysisHintImage;

  @NonNull
  public final TextView gcAnalysisHintText;

  @NonNull
  public final TextView gcAnalysisMessage;

  @NonNull
  public final LinearLayout gcAnalysisOverlay;

  @NonNull
  public final ImageView gcImagePicture;

  @NonNull
  public final InjectedViewContainer gcInjectedLoadingIndicatorContainer;

  /**
   * Refers to the same object that getRoot returns, because bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout gcLayoutRoot;

  @NonNull
  public final InjectedViewContainer gcNavigationTopBar;

  private GcFragmentAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout3, @NonNull LinearLayout gcAnalysisHintContainer,
      @NonNull TextView gcAnalysisHintHeadline, @NonNull ImageView gcAnalysisHintImage,
      @NonNull TextView gcAnalysisHintText, @NonNull TextView gcAnalysisMessage,
      @NonNull LinearLayout gcAnalysisOverlay, @NonNull ImageView gcImagePicture,
      @NonNull InjectedViewContainer gcInjectedLoadingIndicatorContainer,
      @NonNull ConstraintLayout gcLayoutRoot,
      @NonNull InjectedViewContainer gcNavigationTopBar) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.gcAnalysisHintContainer = gcAnalysisHintContainer;
    this.gcAnalysisHintHeadline = gcAnalysisHintHeadline;
    this.gcAnalysisHintImage = gcAnalysisHintImage;
    this.gcAnalysisHintText = gcAnalysisHintText;
    this.gcAnalysisMessage = gcAnalysisMessage;
    this.gcAnalysisOverlay = gcAnalysisOverlay;
    this.gcImagePicture = gcImagePicture;
    this.gcInjectedLoadingIndicatorContainer = gcInjectedLoadingIndicatorContainer;
    this.gcLayoutRoot = gcLayoutRoot;
    this.gcNavigationTopBar = gcNavigationTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcFragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; bind casts that root to
    // produce both rootView and gcLayoutRoot. Attaching to parent happens explicitly below.
    View root = inflater.inflate(R.layout.gc_fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcFragmentAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name;
    // frameLayout3 is optional and not checked.
    int id;
    // Nine lookups can break out of this block, and id is reassigned before each one. For example,
    // if the loading-indicator container and the top bar are both missing, id ends at
    // gc_injected_loading_indicator_container and that name is reported.
    missingId: {
      // Uses the id directly without storing it in id and without a null check, so an absent
      // FrameLayout can never be the view named in the exception.
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, R.id.frameLayout3);

      id = R.id.gc_analysis_hint_container;
      LinearLayout gcAnalysisHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcAnalysisHintContainer == null) {
        break missingId;
      }

      id = R.id.gc_analysis_hint_headline;
      TextView gcAnalysisHintHeadline = ViewBindings.findChildViewById(rootView, id);
      if (gcAnalysisHintHeadline == null) {
        break missingId;
      }

      id = R.id.gc_analysis_hint_image;
      ImageView gcAnalysisHintImage = ViewBindings.findChildViewById(rootView, id);
      if (gcAnalysisHintImage == null) {
        break missingId;
      }

      id = R.id.gc_analysis_hint_text;
      TextView gcAnalysisHintText = ViewBindings.findChildViewById(rootView, id);
      if (gcAnalysisHintText == null) {
        break missingId;
      }

      id = R.id.gc_analysis_message;
      TextView gcAnalysisMessage = ViewBindings.findChildViewById(rootView, id);
      if (gcAnalysisMessage == null) {
        break missingId;
      }

      id = R.id.gc_analysis_overlay;
      LinearLayout gcAnalysisOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gcAnalysisOverlay == null) {
        break missingId;
      }

      id = R.id.gc_image_picture;
      ImageView gcImagePicture = ViewBindings.findChildViewById(rootView, id);
      if (gcImagePicture == null) {
        break missingId;
      }

      id = R.id.gc_injected_loading_indicator_container;
      InjectedViewContainer gcInjectedLoadingIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedLoadingIndicatorContainer == null) {
        break missingId;
      }

      // The root is taken by cast instead of ViewBindings.findChildViewById, which searches the
      // root's descendants and not the root itself. This is why there is no null check, and why a
      // non-ConstraintLayout root throws ClassCastException here, before the top-bar lookup runs.
      ConstraintLayout gcLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.gc_navigation_top_bar;
      InjectedViewContainer gcNavigationTopBar = ViewBindings.findChildViewById(rootView, id);
      if (gcNavigationTopBar == null) {
        break missingId;
      }

      // Every required child has been found at this point. rootView and gcLayoutRoot are passed as
      // the same object through two casts.
      return new GcFragmentAnalysisBinding((ConstraintLayout) rootView, frameLayout3,
          gcAnalysisHintContainer, gcAnalysisHintHeadline, gcAnalysisHintImage, gcAnalysisHintText,
          gcAnalysisMessage, gcAnalysisOverlay, gcImagePicture, gcInjectedLoadingIndicatorContainer,
          gcLayoutRoot, gcNavigationTopBar);
    }
    // The id's package:type/entry name is appended to the StringTable text for 16610, so the
    // message names the first required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16610).concat(missingId));
  }
}
