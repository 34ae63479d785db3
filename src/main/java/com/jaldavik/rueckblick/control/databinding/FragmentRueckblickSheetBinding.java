/*
 * Gives typed access to the ten required views of fragment_rueckblick_sheet under a FrameLayout
 * root. Inflation always ends in bind, which resolves the views by id in field order, from
 * action_button to rb_v_touch_view, and either returns a binding holding all ten or throws a
 * NullPointerException with the resource name of the first one missing.
 */
package com.jaldavik.rueckblick.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavik.rueckblick.control.R;

/**
 * View binding for fragment_rueckblick_sheet: the graphic layers, headline (with its highlight
 * layer) and subline, the optional action button and the transparent touch overlay.
 */
public final class FragmentRueckblickSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; it is the inflated tree itself, not the parent passed to
   * inflate.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required like every other view: the layout must contain the button even when a sheet shows no
   * action, or bind fails.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final ImageView rbIvElement;

  @NonNull
  public final ImageView rbIvLayer;

  @NonNull
  public final ImageView rbIvOutline;

  @NonNull
  public final ImageView rbIvPlaceholder;

  @NonNull
  public final TextView rbTvHeadline;

  @NonNull
  public final TextView rbTvHeadlineHighlightLayer;

  @NonNull
  public final TextView rbTvSubline;

  @NonNull
  public final View rbVTouchView;

  /**
   * Only bind calls this, and only with views it found.
   */
  private FragmentRueckblickSheetBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton, @NonNull FrameLayout actionButtonContainer, @NonNull ImageView rbIvElement, @NonNull ImageView rbIvLayer, @NonNull ImageView rbIvOutline, @NonNull ImageView rbIvPlaceholder, @NonNull TextView rbTvHeadline, @NonNull TextView rbTvHeadlineHighlightLayer, @NonNull TextView rbTvSubline, @NonNull View rbVTouchView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.rbIvElement = rbIvElement;
    this.rbIvLayer = rbIvLayer;
    this.rbIvOutline = rbIvOutline;
    this.rbIvPlaceholder = rbIvPlaceholder;
    this.rbTvHeadline = rbTvHeadline;
    this.rbTvHeadlineHighlightLayer = rbTvHeadlineHighlightLayer;
    this.rbTvSubline = rbTvSubline;
    this.rbVTouchView = rbVTouchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRueckblickSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRueckblickSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attachToParent is false; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_rueckblick_sheet, parent, false);
    if (attachToParent) {
      // Explicit attach; parent must be non-null when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRueckblickSheetBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path knows which view was absent.
    int id;
    missingId: {
      // The button is checked first; when several views are absent, only the first in this order
      // is reported.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_button_container;
      FrameLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.rb_iv_element;
      ImageView rbIvElement = ViewBindings.findChildViewById(rootView, id);
      if (rbIvElement == null) {
        break missingId;
      }

      id = R.id.rb_iv_layer;
      ImageView rbIvLayer = ViewBindings.findChildViewById(rootView, id);
      if (rbIvLayer == null) {
        break missingId;
      }

      id = R.id.rb_iv_outline;
      ImageView rbIvOutline = ViewBindings.findChildViewById(rootView, id);
      if (rbIvOutline == null) {
        break missingId;
      }

      id = R.id.rb_iv_placeholder;
      ImageView rbIvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rbIvPlaceholder == null) {
        break missingId;
      }

      id = R.id.rb_tv_headline;
      TextView rbTvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (rbTvHeadline == null) {
        break missingId;
      }

      id = R.id.rb_tv_headline_highlight_layer;
      // Each result is cast to its field type by the generic lookup; a view with the expected id
      // but a different class throws ClassCastException.
      TextView rbTvHeadlineHighlightLayer = ViewBindings.findChildViewById(rootView, id);
      if (rbTvHeadlineHighlightLayer == null) {
        break missingId;
      }

      id = R.id.rb_tv_subline;
      TextView rbTvSubline = ViewBindings.findChildViewById(rootView, id);
      if (rbTvSubline == null) {
        break missingId;
      }

      id = R.id.rb_v_touch_view;
      View rbVTouchView = ViewBindings.findChildViewById(rootView, id);
      if (rbVTouchView == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a FrameLayout.
      return new FragmentRueckblickSheetBinding((FrameLayout) rootView, actionButton, actionButtonContainer, rbIvElement, rbIvLayer, rbIvOutline, rbIvPlaceholder, rbTvHeadline, rbTvHeadlineHighlightLayer, rbTvSubline, rbVTouchView);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
