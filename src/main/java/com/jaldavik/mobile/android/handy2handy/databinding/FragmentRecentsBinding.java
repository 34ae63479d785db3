/*
 * Binds the views of the recents layout, including a list, empty-state views, banner views, Group
 * helpers and a warning with a dismiss button, to typed fields. inflate inflates the layout
 * resource and forwards the root to bind; bind can also be called on a root built elsewhere. bind
 * looks up eleven required child ids in field order and builds the holder only when all are
 * present. Otherwise it throws naming the first missing id. getRoot exposes the ConstraintLayout
 * root that hosting code puts on screen.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;

import app.strings.StringTable;

public final class FragmentRecentsBinding implements ViewBinding {
  /**
   * Root of the layout, which bind casts to ConstraintLayout. Group fields only work as helpers
   * within such a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * Group is a ConstraintLayout helper that applies visibility to the views it references. bind
   * requires it to exist but does not check which views it references.
   */
  @NonNull
  public final Group giropayBanner;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View giropayBannerGrey;

  @NonNull
  public final ImageView giropayBannerImage;

  @NonNull
  public final View giropayBannerWhite;

  @NonNull
  public final Group giropayPlaceholderEmpty;

  @NonNull
  public final Group giropayRecentsWarning;

  @NonNull
  public final RecyclerView h2hRecentsRecyclerView;

  @NonNull
  public final TextButton warningDismissButton;

  @NonNull
  public final TextView warningMsg;

  /**
   * Private so that instances come only from bind, with every field already known to be non-null.
   */
  private FragmentRecentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyTextView,
      @NonNull Group giropayBanner, @NonNull View giropayBannerGrey,
      @NonNull ImageView giropayBannerImage, @NonNull View giropayBannerWhite,
      @NonNull Group giropayPlaceholderEmpty, @NonNull Group giropayRecentsWarning,
      @NonNull RecyclerView h2hRecentsRecyclerView, @NonNull TextButton warningDismissButton,
      @NonNull TextView warningMsg) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
    this.giropayBanner = giropayBanner;
    this.giropayBannerGrey = giropayBannerGrey;
    this.giropayBannerImage = giropayBannerImage;
    this.giropayBannerWhite = giropayBannerWhite;
    this.giropayPlaceholderEmpty = giropayPlaceholderEmpty;
    this.giropayRecentsWarning = giropayRecentsWarning;
    this.h2hRecentsRecyclerView = h2hRecentsRecyclerView;
    this.warningDismissButton = warningDismissButton;
    this.warningMsg = warningMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the layout root, which bind needs.
    // With true it would return the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_recents, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so on a break it holds the first id not found. For example, a
    // layout lacking warning_msg passes ten lookups and reports that id.
    missingId: {
      id = R.id.empty_image_view;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.giropay_banner;
      Group giropayBanner = ViewBindings.findChildViewById(rootView, id);
      if (giropayBanner == null) {
        break missingId;
      }

      id = R.id.giropay_banner_grey;
      View giropayBannerGrey = ViewBindings.findChildViewById(rootView, id);
      if (giropayBannerGrey == null) {
        break missingId;
      }

      id = R.id.giropay_banner_image;
      ImageView giropayBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (giropayBannerImage == null) {
        break missingId;
      }

      id = R.id.giropay_banner_white;
      View giropayBannerWhite = ViewBindings.findChildViewById(rootView, id);
      if (giropayBannerWhite == null) {
        break missingId;
      }

      id = R.id.giropay_placeholder_empty;
      Group giropayPlaceholderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (giropayPlaceholderEmpty == null) {
        break missingId;
      }

      id = R.id.giropay_recents_warning;
      Group giropayRecentsWarning = ViewBindings.findChildViewById(rootView, id);
      if (giropayRecentsWarning == null) {
        break missingId;
      }

      id = R.id.h2h_recents_recycler_view;
      RecyclerView h2hRecentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (h2hRecentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.warning_dismiss_button;
      TextButton warningDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (warningDismissButton == null) {
        break missingId;
      }

      id = R.id.warning_msg;
      TextView warningMsg = ViewBindings.findChildViewById(rootView, id);
      if (warningMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentRecentsBinding((ConstraintLayout) rootView, emptyImageView, emptyTextView,
          giropayBanner, giropayBannerGrey, giropayBannerImage, giropayBannerWhite,
          giropayPlaceholderEmpty, giropayRecentsWarning, h2hRecentsRecyclerView,
          warningDismissButton, warningMsg);
    }
    // Reached only through a break. getResourceName converts the id to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception carries the StringTable entry's text followed by that name, and it
    // reaches callers of both bind and inflate.
    throw new NullPointerException(StringTable.get(7658).concat(missingId));
  }
}
