/*
 * Binds the gex_review_pending_fragment layout, whose root is an NbfSwipeRefreshLayout. It
 * contains an illustration, a title, a subtitle and two step rows, each made of a text view and an
 * image view. inflate creates the tree and hands its root to bind, which resolves the seven
 * children by id and reuses the root itself as the swipe-refresh field. The binding is built only
 * when every child is present; otherwise bind throws a NullPointerException naming the missing
 * one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexReviewPendingFragmentBinding implements ViewBinding {
  @NonNull
  private final NbfSwipeRefreshLayout rootView;

  @NonNull
  public final ImageView gexReviewIllu;

  @NonNull
  public final TextView gexReviewStep1;

  @NonNull
  public final ImageView gexReviewStep1Img;

  @NonNull
  public final TextView gexReviewStep2;

  @NonNull
  public final ImageView gexReviewStep2Img;

  @NonNull
  public final TextView gexReviewSubtitle;

  @NonNull
  public final NbfSwipeRefreshLayout gexReviewSwipeRefresh;

  @NonNull
  public final TextView gexReviewTitle;

  private GexReviewPendingFragmentBinding(@NonNull NbfSwipeRefreshLayout rootView,
      @NonNull ImageView gexReviewIllu, @NonNull TextView gexReviewStep1,
      @NonNull ImageView gexReviewStep1Img, @NonNull TextView gexReviewStep2,
      @NonNull ImageView gexReviewStep2Img, @NonNull TextView gexReviewSubtitle,
      @NonNull NbfSwipeRefreshLayout gexReviewSwipeRefresh, @NonNull TextView gexReviewTitle) {
    this.rootView = rootView;
    this.gexReviewIllu = gexReviewIllu;
    this.gexReviewStep1 = gexReviewStep1;
    this.gexReviewStep1Img = gexReviewStep1Img;
    this.gexReviewStep2 = gexReviewStep2;
    this.gexReviewStep2Img = gexReviewStep2Img;
    this.gexReviewSubtitle = gexReviewSubtitle;
    this.gexReviewSwipeRefresh = gexReviewSwipeRefresh;
    this.gexReviewTitle = gexReviewTitle;
  }

  @Override
  @NonNull
  public NbfSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexReviewPendingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexReviewPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that it returns the layout root. parent only shapes
    // the layout parameters, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.gex_review_pending_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexReviewPendingFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The id variable tracks whichever lookup is in progress. For example, if gex_review_step2_img
    // is absent, the four earlier lookups succeed and the error names gex_review_step2_img.
    missingId: {
      id = R.id.gex_review_illu;
      ImageView gexReviewIllu = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewIllu == null) {
        break missingId;
      }

      id = R.id.gex_review_step1;
      TextView gexReviewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewStep1 == null) {
        break missingId;
      }

      id = R.id.gex_review_step1_img;
      ImageView gexReviewStep1Img = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewStep1Img == null) {
        break missingId;
      }

      id = R.id.gex_review_step2;
      TextView gexReviewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewStep2 == null) {
        break missingId;
      }

      id = R.id.gex_review_step2_img;
      ImageView gexReviewStep2Img = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewStep2Img == null) {
        break missingId;
      }

      id = R.id.gex_review_subtitle;
      TextView gexReviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewSubtitle == null) {
        break missingId;
      }

      // The swipe-refresh field is the root view itself, so no lookup or null check is needed and
      // id is left unchanged here. getRoot() and gexReviewSwipeRefresh return the same object.
      NbfSwipeRefreshLayout gexReviewSwipeRefresh = (NbfSwipeRefreshLayout) rootView;

      // The title is searched after the root is reused, so a missing title is still reported by
      // its own id.
      id = R.id.gex_review_title;
      TextView gexReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexReviewTitle == null) {
        break missingId;
      }

      return new GexReviewPendingFragmentBinding((NbfSwipeRefreshLayout) rootView, gexReviewIllu,
          gexReviewStep1, gexReviewStep1Img, gexReviewStep2, gexReviewStep2Img, gexReviewSubtitle,
          gexReviewSwipeRefresh, gexReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix followed by the package-qualified name of the missing
    // resource.
    throw new NullPointerException(StringTable.get(12349).concat(missingId));
  }
}
