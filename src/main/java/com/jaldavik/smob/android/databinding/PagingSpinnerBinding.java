/*
 * Wraps a paged picker under a RelativeLayout root from R.layout.paging_spinner: a
 * WrapContentViewPager for the pages, a CirclePageIndicator, and previous and next ImageButtons.
 * inflate builds the tree and bind finds the four children by id, throwing a NullPointerException
 * that names the first one absent. Wiring the pager to the indicator and buttons is left to the
 * caller through the public fields.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.WrapContentViewPager;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PagingSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WrapContentViewPager pagingSpinnerContent;

  @NonNull
  public final CirclePageIndicator pagingSpinnerIndicator;

  @NonNull
  public final ImageButton pagingSpinnerNext;

  @NonNull
  public final ImageButton pagingSpinnerPrev;

  private PagingSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull WrapContentViewPager pagingSpinnerContent,
      @NonNull CirclePageIndicator pagingSpinnerIndicator, @NonNull ImageButton pagingSpinnerNext,
      @NonNull ImageButton pagingSpinnerPrev) {
    this.rootView = rootView;
    this.pagingSpinnerContent = pagingSpinnerContent;
    this.pagingSpinnerIndicator = pagingSpinnerIndicator;
    this.pagingSpinnerNext = pagingSpinnerNext;
    this.pagingSpinnerPrev = pagingSpinnerPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the root get layout params; attachToParent true needs a non-null parent for
   * addView.
   */
  @NonNull
  public static PagingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paging_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The order is content, indicator, next, prev. For example, if only the indicator is missing,
    // the content lookup succeeds and id ends as R.id.paging_spinner_indicator.
    missingId: {
      id = R.id.paging_spinner_content;
      WrapContentViewPager pagingSpinnerContent = ViewBindings.findChildViewById(rootView, id);
      if (pagingSpinnerContent == null) {
        break missingId;
      }

      id = R.id.paging_spinner_indicator;
      CirclePageIndicator pagingSpinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagingSpinnerIndicator == null) {
        break missingId;
      }

      id = R.id.paging_spinner_next;
      ImageButton pagingSpinnerNext = ViewBindings.findChildViewById(rootView, id);
      if (pagingSpinnerNext == null) {
        break missingId;
      }

      id = R.id.paging_spinner_prev;
      ImageButton pagingSpinnerPrev = ViewBindings.findChildViewById(rootView, id);
      if (pagingSpinnerPrev == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.paging_spinner to be a RelativeLayout; a different
      // root throws ClassCastException.
      return new PagingSpinnerBinding((RelativeLayout) rootView, pagingSpinnerContent,
          pagingSpinnerIndicator, pagingSpinnerNext, pagingSpinnerPrev);
    }
    // The failed id's resource name is appended to the StringTable message and thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8594).concat(missingId));
  }
}
