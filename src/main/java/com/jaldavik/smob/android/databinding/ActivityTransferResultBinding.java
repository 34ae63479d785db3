/*
 * Binds the transfer result screen under a LinearLayout root: a ConstraintLayout container and a
 * landing-page banner with its close icon. inflate creates the layout and passes the root to bind,
 * which checks the three children in order. If one is missing, bind throws a NullPointerException
 * naming the first missing id; otherwise it returns the binding with all three fields set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.BannerView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ActivityTransferResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout activityTransferResultContainer;

  @NonNull
  public final ImageView bannerCloseIconLandingPage;

  /**
   * BannerView is a custom view class, and the view at its id must be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final BannerView bannerLandingPage;

  private ActivityTransferResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout activityTransferResultContainer,
      @NonNull ImageView bannerCloseIconLandingPage, @NonNull BannerView bannerLandingPage) {
    this.rootView = rootView;
    this.activityTransferResultContainer = activityTransferResultContainer;
    this.bannerCloseIconLandingPage = bannerCloseIconLandingPage;
    this.bannerLandingPage = bannerLandingPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params, and
    // addView attaches the root when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferResultBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The container is checked first, so if it is missing it is reported even when the banner
      // views are missing too.
      id = R.id.activity_transfer_result_container;
      ConstraintLayout activityTransferResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTransferResultContainer == null) {
        break missingId;
      }

      id = R.id.banner_close_icon_landing_page;
      ImageView bannerCloseIconLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloseIconLandingPage == null) {
        break missingId;
      }

      id = R.id.banner_landing_page;
      BannerView bannerLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (bannerLandingPage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityTransferResultBinding((LinearLayout) rootView,
          activityTransferResultContainer, bannerCloseIconLandingPage, bannerLandingPage);
    }
    // getResourceName converts the id that failed into its resource name, which is appended to the
    // StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18075).concat(missingId));
  }
}
