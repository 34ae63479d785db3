/*
 * Binds the push_tan_device_change_fragment layout to typed fields: an image, a title and a body
 * text, and a primary and a secondary button under a ConstraintLayout root. Callers either use an
 * inflate overload, which ends in bind, or pass an already inflated view straight to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all five are found.
 * The first id it cannot find stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class PushTanDeviceChangeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPushTanChangeDevice;

  @NonNull
  public final SecondaryButton mbtnNotNow;

  @NonNull
  public final PrimaryButton mbtnOpenPushTan;

  @NonNull
  public final TextView tvPushTanChangeDeviceText;

  @NonNull
  public final TextView tvPushTanChangeDeviceTitle;

  private PushTanDeviceChangeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPushTanChangeDevice, @NonNull SecondaryButton mbtnNotNow,
      @NonNull PrimaryButton mbtnOpenPushTan, @NonNull TextView tvPushTanChangeDeviceText,
      @NonNull TextView tvPushTanChangeDeviceTitle) {
    this.rootView = rootView;
    this.ivPushTanChangeDevice = ivPushTanChangeDevice;
    this.mbtnNotNow = mbtnNotNow;
    this.mbtnOpenPushTan = mbtnOpenPushTan;
    this.tvPushTanChangeDeviceText = tvPushTanChangeDeviceText;
    this.tvPushTanChangeDeviceTitle = tvPushTanChangeDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushTanDeviceChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushTanDeviceChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the inflated layout
    // itself rather than the parent; any parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.push_tan_device_change_fragment, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushTanDeviceChangeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first view
    // that was not found. Example: if mbtn_not_now is absent, the image lookup succeeds, the
    // second step breaks out, and the exception names mbtn_not_now; the later ids are never
    // checked.
    missingId: {
      id = R.id.iv_push_tan_change_device;
      ImageView ivPushTanChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivPushTanChangeDevice == null) {
        break missingId;
      }

      id = R.id.mbtn_not_now;
      SecondaryButton mbtnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (mbtnNotNow == null) {
        break missingId;
      }

      id = R.id.mbtn_open_push_tan;
      PrimaryButton mbtnOpenPushTan = ViewBindings.findChildViewById(rootView, id);
      if (mbtnOpenPushTan == null) {
        break missingId;
      }

      id = R.id.tv_push_tan_change_device_text;
      TextView tvPushTanChangeDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTanChangeDeviceText == null) {
        break missingId;
      }

      id = R.id.tv_push_tan_change_device_title;
      TextView tvPushTanChangeDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTanChangeDeviceTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PushTanDeviceChangeFragmentBinding((ConstraintLayout) rootView,
          ivPushTanChangeDevice, mbtnNotNow, mbtnOpenPushTan, tvPushTanChangeDeviceText,
          tvPushTanChangeDeviceTitle);
    }
    // The numeric id is turned into its full resource name so the message identifies the view; it
    // is appended to text taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(18808).concat(missingId));
  }
}
