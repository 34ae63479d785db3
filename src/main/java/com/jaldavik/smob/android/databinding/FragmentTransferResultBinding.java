/*
 * Binds the fragment_transfer_result layout, a LinearLayout root holding two PrimaryButtons, five
 * LinearLayout containers, a ScrollView, two ImageViews and a TextView. bind resolves these eleven
 * children by id in a fixed order and also exposes the root itself as
 * fragmentTransferResultLayout, so the same LinearLayout is reachable through two fields. Both
 * inflate overloads end in bind, which either returns a binding with every field set or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class FragmentTransferResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton buttonAddWhitelist;

  @NonNull
  public final PrimaryButton buttonAddWhitelistRetry;

  /**
   * This is the same object as rootView. It is not looked up but taken from the root, so getRoot()
   * and this field always refer to one view.
   */
  @NonNull
  public final LinearLayout fragmentTransferResultLayout;

  @NonNull
  public final LinearLayout singleButtonLinearLayout;

  @NonNull
  public final LinearLayout transferResultErrorView;

  @NonNull
  public final ScrollView transferResultScrollView;

  @NonNull
  public final ImageView transferResultStatusImage;

  @NonNull
  public final ImageView transferWhitelistResultStatusImage;

  @NonNull
  public final TextView transferWhitelistResultStatusText;

  @NonNull
  public final LinearLayout transferWhitelistResultView;

  @NonNull
  public final LinearLayout transferWhitelistView;

  @NonNull
  public final LinearLayout twoButtonsLinearLayout;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the type
   * LinearLayout, so swapping two would still compile but would bind views to the wrong fields.
   */
  private FragmentTransferResultBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton buttonAddWhitelist,
      @NonNull PrimaryButton buttonAddWhitelistRetry,
      @NonNull LinearLayout fragmentTransferResultLayout,
      @NonNull LinearLayout singleButtonLinearLayout,
      @NonNull LinearLayout transferResultErrorView,
      @NonNull ScrollView transferResultScrollView, @NonNull ImageView transferResultStatusImage,
      @NonNull ImageView transferWhitelistResultStatusImage,
      @NonNull TextView transferWhitelistResultStatusText,
      @NonNull LinearLayout transferWhitelistResultView,
      @NonNull LinearLayout transferWhitelistView,
      @NonNull LinearLayout twoButtonsLinearLayout) {
    this.rootView = rootView;
    this.buttonAddWhitelist = buttonAddWhitelist;
    this.buttonAddWhitelistRetry = buttonAddWhitelistRetry;
    this.fragmentTransferResultLayout = fragmentTransferResultLayout;
    this.singleButtonLinearLayout = singleButtonLinearLayout;
    this.transferResultErrorView = transferResultErrorView;
    this.transferResultScrollView = transferResultScrollView;
    this.transferResultStatusImage = transferResultStatusImage;
    this.transferWhitelistResultStatusImage = transferWhitelistResultStatusImage;
    this.transferWhitelistResultStatusText = transferWhitelistResultStatusText;
    this.transferWhitelistResultView = transferWhitelistResultView;
    this.transferWhitelistView = transferWhitelistView;
    this.twoButtonsLinearLayout = twoButtonsLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects.
    // A true value would return parent instead, and the casts in bind would apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_transfer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferResultBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves the failing child's id in place.
    // The block exits on the first null, so later children are not checked.
    missingId: {
      id = R.id.button_add_whitelist;
      PrimaryButton buttonAddWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWhitelist == null) {
        break missingId;
      }

      id = R.id.button_add_whitelist_retry;
      PrimaryButton buttonAddWhitelistRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWhitelistRetry == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not reassigned here. It still
      // holds R.id.button_add_whitelist_retry, which has no effect because no break can occur
      // before the next assignment. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout fragmentTransferResultLayout = (LinearLayout) rootView;

      id = R.id.single_button_linear_layout;
      LinearLayout singleButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.transfer_result_error_view;
      LinearLayout transferResultErrorView = ViewBindings.findChildViewById(rootView, id);
      if (transferResultErrorView == null) {
        break missingId;
      }

      id = R.id.transfer_result_scroll_view;
      ScrollView transferResultScrollView = ViewBindings.findChildViewById(rootView, id);
      if (transferResultScrollView == null) {
        break missingId;
      }

      id = R.id.transfer_result_status_image;
      ImageView transferResultStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (transferResultStatusImage == null) {
        break missingId;
      }

      id = R.id.transfer_whitelist_result_status_image;
      ImageView transferWhitelistResultStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (transferWhitelistResultStatusImage == null) {
        break missingId;
      }

      id = R.id.transfer_whitelist_result_status_text;
      TextView transferWhitelistResultStatusText = ViewBindings.findChildViewById(rootView, id);
      if (transferWhitelistResultStatusText == null) {
        break missingId;
      }

      id = R.id.transfer_whitelist_result_view;
      LinearLayout transferWhitelistResultView = ViewBindings.findChildViewById(rootView, id);
      if (transferWhitelistResultView == null) {
        break missingId;
      }

      id = R.id.transfer_whitelist_view;
      LinearLayout transferWhitelistView = ViewBindings.findChildViewById(rootView, id);
      if (transferWhitelistView == null) {
        break missingId;
      }

      id = R.id.two_buttons_linear_layout;
      LinearLayout twoButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonsLinearLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private root field and once as
      // fragmentTransferResultLayout, both pointing at the same LinearLayout.
      return new FragmentTransferResultBinding((LinearLayout) rootView, buttonAddWhitelist,
          buttonAddWhitelistRetry, fragmentTransferResultLayout, singleButtonLinearLayout,
          transferResultErrorView, transferResultScrollView, transferResultStatusImage,
          transferWhitelistResultStatusImage, transferWhitelistResultStatusText,
          transferWhitelistResultView, transferWhitelistView, twoButtonsLinearLayout);
    }
    // For example, if transfer_whitelist_view is the only absent child, the nine lookups before it
    // succeed and id is R.id.transfer_whitelist_view. getResourceName then returns a name of the
    // form package:id/transfer_whitelist_view, which is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8195).concat(missingId));
  }
}
