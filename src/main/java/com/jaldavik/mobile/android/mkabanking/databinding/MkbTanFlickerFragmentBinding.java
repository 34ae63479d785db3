/*
 * Binds the flicker TAN layout, a LinearLayout root holding a PrimaryButton, a marker overlay,
 * three numbered images, an inner flicker LinearLayout, two Material sliders and five text views.
 * Both inflate overloads funnel into bind, which resolves all thirteen children by id in a fixed
 * order. It builds the binding only if every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id. Callers use the public final fields; the root
 * is reached through getRoot.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MkbTanFlickerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnFlickerNext;

  @NonNull
  public final ImageView ivMarkerOverlay;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  /**
   * A separate child found by id, distinct from the LinearLayout root kept in rootView.
   */
  @NonNull
  public final LinearLayout llFlickerLayout;

  /**
   * Material Slider instances, although the ids and field names use an sb prefix.
   */
  @NonNull
  public final Slider sbFlickerSeekSpeed;

  @NonNull
  public final Slider sbFlickerSeekZoom;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTanInfoOne;

  @NonNull
  public final TextView tvTanInfoThree;

  @NonNull
  public final TextView tvTanInfoTwo;

  @NonNull
  public final TextView tvZoom;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null once it
   * returns.
   */
  private MkbTanFlickerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnFlickerNext, @NonNull ImageView ivMarkerOverlay,
      @NonNull ImageView ivOne, @NonNull ImageView ivThree, @NonNull ImageView ivTwo,
      @NonNull LinearLayout llFlickerLayout, @NonNull Slider sbFlickerSeekSpeed,
      @NonNull Slider sbFlickerSeekZoom, @NonNull TextView tvSpeed, @NonNull TextView tvTanInfoOne,
      @NonNull TextView tvTanInfoThree, @NonNull TextView tvTanInfoTwo, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.btnFlickerNext = btnFlickerNext;
    this.ivMarkerOverlay = ivMarkerOverlay;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llFlickerLayout = llFlickerLayout;
    this.sbFlickerSeekSpeed = sbFlickerSeekSpeed;
    this.sbFlickerSeekZoom = sbFlickerSeekZoom;
    this.tvSpeed = tvSpeed;
    this.tvTanInfoOne = tvTanInfoOne;
    this.tvTanInfoThree = tvTanInfoThree;
    this.tvTanInfoTwo = tvTanInfoTwo;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanFlickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanFlickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the LayoutParams type while attachToRoot stays false;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mkb_tan_flicker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanFlickerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so it decides which id is reported: a layout missing both
      // btn_flicker_next and tv_zoom reports btn_flicker_next.
      id = R.id.btn_flicker_next;
      PrimaryButton btnFlickerNext = ViewBindings.findChildViewById(rootView, id);
      if (btnFlickerNext == null) {
        break missingId;
      }

      id = R.id.iv_marker_overlay;
      ImageView ivMarkerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerOverlay == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      // iv_three is looked up before iv_two, so with both absent iv_three is the id reported.
      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      // The inner flicker LinearLayout is looked up by id like any other child; it is not the
      // root.
      id = R.id.ll_flicker_layout;
      LinearLayout llFlickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFlickerLayout == null) {
        break missingId;
      }

      // Speed is looked up before zoom; a layout missing both sliders reports
      // sb_flicker_seek_speed.
      id = R.id.sb_flicker_seek_speed;
      Slider sbFlickerSeekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbFlickerSeekSpeed == null) {
        break missingId;
      }

      id = R.id.sb_flicker_seek_zoom;
      Slider sbFlickerSeekZoom = ViewBindings.findChildViewById(rootView, id);
      if (sbFlickerSeekZoom == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tan_info_one;
      TextView tvTanInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfoOne == null) {
        break missingId;
      }

      id = R.id.tv_tan_info_three;
      TextView tvTanInfoThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfoThree == null) {
        break missingId;
      }

      id = R.id.tv_tan_info_two;
      TextView tvTanInfoTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfoTwo == null) {
        break missingId;
      }

      id = R.id.tv_zoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new MkbTanFlickerFragmentBinding((LinearLayout) rootView, btnFlickerNext,
          ivMarkerOverlay, ivOne, ivThree, ivTwo, llFlickerLayout, sbFlickerSeekSpeed,
          sbFlickerSeekZoom, tvSpeed, tvTanInfoOne, tvTanInfoThree, tvTanInfoTwo, tvZoom);
    }
    // id still holds the last id assigned before the break, which is the missing one; its full
    // resource name is appended to StringTable entry 7138.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7138).concat(missingId));
  }
}
