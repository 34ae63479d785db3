/*
 * Holds the inflated contact-detail view tree: a CoordinatorLayout root and twenty-two child views
 * stored in final fields, so callers never repeat findViewById. Callers either use an inflate
 * overload, which inflates the layout resource and passes the new tree to bind, or call bind
 * directly on a tree they already have. bind looks up each child by resource id in a fixed order
 * and builds the object only when all of them are found. The first id that cannot be found stops
 * the process with a NullPointerException naming that resource. The fields never change after
 * construction, so one instance stays tied to one view tree.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.LockableAppBarLayout;
import com.jaldavik.mobile.android.handy2handy.view.SquareFrame;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;

import app.strings.StringTable;

public final class FragmentContactDetailBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is the same view object that was passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is non-null once the object exists, because bind refuses to construct
   * the binding if any lookup fails. Callers therefore need no null checks.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetItems;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final View dimmer;

  @NonNull
  public final LockableAppBarLayout h2hAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout h2hCollapsingToolbarLayout;

  @NonNull
  public final NestedScrollView h2hContactDetailEmptyview;

  @NonNull
  public final RecyclerView h2hContactDetailListview;

  @NonNull
  public final Button h2hContactDetailRequestButton;

  @NonNull
  public final Button h2hContactDetailSendButton;

  @NonNull
  public final LinearLayout h2hContent;

  @NonNull
  public final TextView h2hEmptyText;

  @NonNull
  public final NbfSwipeRefreshLayout h2hSwipeRefreshLayout;

  @NonNull
  public final TextView h2hTitle;

  @NonNull
  public final ImageView h2hToolbarContactContactImage;

  @NonNull
  public final TextView h2hToolbarContactPlaceholderChar;

  @NonNull
  public final View h2hToolbarContactPlaceholderColor;

  @NonNull
  public final ImageView h2hToolbarContactPlaceholderUnknown;

  @NonNull
  public final ImageView h2hToolbarContactRegisteredIcon;

  @NonNull
  public final View h2hToolbarGradientView;

  @NonNull
  public final SquareFrame h2hToolbarImageFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument. The
   * parameters follow the same order as the fields and as the lookups in bind.
   */
  private FragmentContactDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout bottomSheetItems,
      @NonNull TextView bottomSheetTitle, @NonNull View dimmer,
      @NonNull LockableAppBarLayout h2hAppBarLayout,
      @NonNull CollapsingToolbarLayout h2hCollapsingToolbarLayout,
      @NonNull NestedScrollView h2hContactDetailEmptyview,
      @NonNull RecyclerView h2hContactDetailListview, @NonNull Button h2hContactDetailRequestButton,
      @NonNull Button h2hContactDetailSendButton, @NonNull LinearLayout h2hContent,
      @NonNull TextView h2hEmptyText, @NonNull NbfSwipeRefreshLayout h2hSwipeRefreshLayout,
      @NonNull TextView h2hTitle, @NonNull ImageView h2hToolbarContactContactImage,
      @NonNull TextView h2hToolbarContactPlaceholderChar,
      @NonNull View h2hToolbarContactPlaceholderColor,
      @NonNull ImageView h2hToolbarContactPlaceholderUnknown,
      @NonNull ImageView h2hToolbarContactRegisteredIcon, @NonNull View h2hToolbarGradientView,
      @NonNull SquareFrame h2hToolbarImageFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetItems = bottomSheetItems;
    this.bottomSheetTitle = bottomSheetTitle;
    this.dimmer = dimmer;
    this.h2hAppBarLayout = h2hAppBarLayout;
    this.h2hCollapsingToolbarLayout = h2hCollapsingToolbarLayout;
    this.h2hContactDetailEmptyview = h2hContactDetailEmptyview;
    this.h2hContactDetailListview = h2hContactDetailListview;
    this.h2hContactDetailRequestButton = h2hContactDetailRequestButton;
    this.h2hContactDetailSendButton = h2hContactDetailSendButton;
    this.h2hContent = h2hContent;
    this.h2hEmptyText = h2hEmptyText;
    this.h2hSwipeRefreshLayout = h2hSwipeRefreshLayout;
    this.h2hTitle = h2hTitle;
    this.h2hToolbarContactContactImage = h2hToolbarContactContactImage;
    this.h2hToolbarContactPlaceholderChar = h2hToolbarContactPlaceholderChar;
    this.h2hToolbarContactPlaceholderColor = h2hToolbarContactPlaceholderColor;
    this.h2hToolbarContactPlaceholderUnknown = h2hToolbarContactPlaceholderUnknown;
    this.h2hToolbarContactRegisteredIcon = h2hToolbarContactRegisteredIcon;
    this.h2hToolbarGradientView = h2hToolbarGradientView;
    this.h2hToolbarImageFrame = h2hToolbarImageFrame;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout attributes from the XML are then not resolved
   * against any container, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below. With true, LayoutInflater would return
    // the parent instead of the inflated root, and bind would then cast and search the wrong view.
    // A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twenty-two ids. rootView itself must be a
   * CoordinatorLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The only successful exit is the return inside this block. Leaving the block can happen only
    // through a break, so the code after it is purely the failure path.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that failed.
      // For example, if bottom_sheet exists but bottom_sheet_items does not, the error reports
      // bottom_sheet_items.
      id = R.id.bottom_sheet;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches. The typed local receives an unchecked generic result, so a view of the wrong
      // class under this id throws ClassCastException here rather than yielding null.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_items;
      LinearLayout bottomSheetItems = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItems == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.dimmer;
      View dimmer = ViewBindings.findChildViewById(rootView, id);
      if (dimmer == null) {
        break missingId;
      }

      id = R.id.h2h_app_bar_layout;
      LockableAppBarLayout h2hAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hAppBarLayout == null) {
        break missingId;
      }

      id = R.id.h2h_collapsing_toolbar_layout;
      CollapsingToolbarLayout h2hCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.h2h_contact_detail_emptyview;
      NestedScrollView h2hContactDetailEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactDetailEmptyview == null) {
        break missingId;
      }

      id = R.id.h2h_contact_detail_listview;
      RecyclerView h2hContactDetailListview = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactDetailListview == null) {
        break missingId;
      }

      id = R.id.h2h_contact_detail_request_button;
      Button h2hContactDetailRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactDetailRequestButton == null) {
        break missingId;
      }

      id = R.id.h2h_contact_detail_send_button;
      Button h2hContactDetailSendButton = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactDetailSendButton == null) {
        break missingId;
      }

      id = R.id.h2h_content;
      LinearLayout h2hContent = ViewBindings.findChildViewById(rootView, id);
      if (h2hContent == null) {
        break missingId;
      }

      id = R.id.h2h_empty_text;
      TextView h2hEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (h2hEmptyText == null) {
        break missingId;
      }

      id = R.id.h2h_swipe_refresh_layout;
      NbfSwipeRefreshLayout h2hSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.h2h_title;
      TextView h2hTitle = ViewBindings.findChildViewById(rootView, id);
      if (h2hTitle == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_contact_image;
      ImageView h2hToolbarContactContactImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactContactImage == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_placeholder_char;
      TextView h2hToolbarContactPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactPlaceholderChar == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_placeholder_color;
      View h2hToolbarContactPlaceholderColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactPlaceholderColor == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_placeholder_unknown;
      ImageView h2hToolbarContactPlaceholderUnknown = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactPlaceholderUnknown == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_registered_icon;
      ImageView h2hToolbarContactRegisteredIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactRegisteredIcon == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_gradient_view;
      View h2hToolbarGradientView = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarGradientView == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_image_frame;
      SquareFrame h2hToolbarImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarImageFrame == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is reported only after all twenty-one earlier lookups
      // have succeeded.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A wrongly typed root therefore
      // surfaces as ClassCastException, never as the missing-view message.
      return new FragmentContactDetailBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetItems, bottomSheetTitle, dimmer, h2hAppBarLayout, h2hCollapsingToolbarLayout,
          h2hContactDetailEmptyview, h2hContactDetailListview, h2hContactDetailRequestButton,
          h2hContactDetailSendButton, h2hContent, h2hEmptyText, h2hSwipeRefreshLayout, h2hTitle,
          h2hToolbarContactContactImage, h2hToolbarContactPlaceholderChar,
          h2hToolbarContactPlaceholderColor, h2hToolbarContactPlaceholderUnknown,
          h2hToolbarContactRegisteredIcon, h2hToolbarGradientView, h2hToolbarImageFrame, toolbar);
    }
    // Resources.getResourceName turns the int id into its full package:type/entry form, so the
    // failure message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed StringTable prefix with the resource name appended. The method throws
    // instead of returning null, which keeps its @NonNull return contract.
    throw new NullPointerException(StringTable.get(5449).concat(missingId));
  }
}
