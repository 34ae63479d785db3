/*
 * Binds the multi-page review layout to typed view references so callers avoid repeated id
 * lookups. Both inflate overloads end in bind, which resolves fourteen child views by id and
 * builds the binding only when every one is found. The first absent id aborts binding with a
 * NullPointerException naming that resource. The root, cast to ConstraintLayout, is stored twice:
 * as the private value getRoot returns and as the public rootView field. All fields are final and
 * hold nothing beyond these view references.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

/**
 * Implements ViewBinding so generic code can reach the inflated layout through getRoot without
 * knowing this type's fields.
 */
public final class GcFragmentMultiPageReviewBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView gcAddPage;

  @NonNull
  public final Button gcAddPageButton;

  @NonNull
  public final LinearLayout gcAddPagesWrapper;

  @NonNull
  public final Button gcButtonNext;

  @NonNull
  public final InjectedViewContainer gcInjectedLoadingIndicatorContainer;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final ConstraintLayout gcMainViewsWrapper;

  @NonNull
  public final InjectedViewContainer gcNavigationTopBar;

  @NonNull
  public final RecyclerView gcPagerRecyclerView;

  @NonNull
  public final TextView gcPagesTxt;

  @NonNull
  public final TextView gcPaymentVisibleTxt;

  @NonNull
  public final ConstraintLayout gcProcessDocumentsWrapper;

  @NonNull
  public final TabLayout gcTabIndicator;

  @NonNull
  public final ConstraintLayout gcViewPagerWrapper;

  /**
   * Same object as rootView_, exposed publicly; both come from the single cast of the view passed
   * to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only bind calls this, after checking that every argument is non-null, so the NonNull
   * annotations hold for each field.
   */
  private GcFragmentMultiPageReviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView gcAddPage, @NonNull Button gcAddPageButton,
      @NonNull LinearLayout gcAddPagesWrapper, @NonNull Button gcButtonNext,
      @NonNull InjectedViewContainer gcInjectedLoadingIndicatorContainer,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull ConstraintLayout gcMainViewsWrapper,
      @NonNull InjectedViewContainer gcNavigationTopBar,
      @NonNull RecyclerView gcPagerRecyclerView, @NonNull TextView gcPagesTxt,
      @NonNull TextView gcPaymentVisibleTxt,
      @NonNull ConstraintLayout gcProcessDocumentsWrapper, @NonNull TabLayout gcTabIndicator,
      @NonNull ConstraintLayout gcViewPagerWrapper, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.gcAddPage = gcAddPage;
    this.gcAddPageButton = gcAddPageButton;
    this.gcAddPagesWrapper = gcAddPagesWrapper;
    this.gcButtonNext = gcButtonNext;
    this.gcInjectedLoadingIndicatorContainer = gcInjectedLoadingIndicatorContainer;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcMainViewsWrapper = gcMainViewsWrapper;
    this.gcNavigationTopBar = gcNavigationTopBar;
    this.gcPagerRecyclerView = gcPagerRecyclerView;
    this.gcPagesTxt = gcPagesTxt;
    this.gcPaymentVisibleTxt = gcPaymentVisibleTxt;
    this.gcProcessDocumentsWrapper = gcProcessDocumentsWrapper;
    this.gcTabIndicator = gcTabIndicator;
    this.gcViewPagerWrapper = gcViewPagerWrapper;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_ attributes
   * against, so those settings of the root element are dropped; use the three-argument form when
   * the eventual parent is known.
   */
  @NonNull
  public static GcFragmentMultiPageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentMultiPageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below because inflate with attachToRoot true
    // returns the parent rather than the inflated layout, and bind needs the layout root itself;
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.gc_fragment_multi_page_review, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  /**
   * Looks up the required views in declaration order and returns a new binding, or throws for the
   * first one not found beneath rootView.
   */
  @NonNull
  public static GcFragmentMultiPageReviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Worked case: if gc_add_page is found but gc_add_page_button is not, id holds
      // gc_add_page_button at the break, so the exception names that view and no later lookups
      // run.
      id = R.id.gc_add_page;
      ImageView gcAddPage = ViewBindings.findChildViewById(rootView, id);
      if (gcAddPage == null) {
        break missingId;
      }

      id = R.id.gc_add_page_button;
      Button gcAddPageButton = ViewBindings.findChildViewById(rootView, id);
      if (gcAddPageButton == null) {
        break missingId;
      }

      id = R.id.gc_add_pages_wrapper;
      LinearLayout gcAddPagesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcAddPagesWrapper == null) {
        break missingId;
      }

      id = R.id.gc_button_next;
      Button gcButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonNext == null) {
        break missingId;
      }

      id = R.id.gc_injected_loading_indicator_container;
      InjectedViewContainer gcInjectedLoadingIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedLoadingIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.gc_injected_navigation_bar_container_bottom;
      InjectedViewContainer gcInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      id = R.id.gc_main_views_wrapper;
      ConstraintLayout gcMainViewsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcMainViewsWrapper == null) {
        break missingId;
      }

      id = R.id.gc_navigation_top_bar;
      InjectedViewContainer gcNavigationTopBar = ViewBindings.findChildViewById(rootView, id);
      if (gcNavigationTopBar == null) {
        break missingId;
      }

      id = R.id.gc_pager_recycler_view;
      RecyclerView gcPagerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gcPagerRecyclerView == null) {
        break missingId;
      }

      id = R.id.gc_pages_txt;
      TextView gcPagesTxt = ViewBindings.findChildViewById(rootView, id);
      if (gcPagesTxt == null) {
        break missingId;
      }

      id = R.id.gc_payment_visible_txt;
      TextView gcPaymentVisibleTxt = ViewBindings.findChildViewById(rootView, id);
      if (gcPaymentVisibleTxt == null) {
        break missingId;
      }

      id = R.id.gc_process_documents_wrapper;
      ConstraintLayout gcProcessDocumentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcProcessDocumentsWrapper == null) {
        break missingId;
      }

      id = R.id.gc_tab_indicator;
      TabLayout gcTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gcTabIndicator == null) {
        break missingId;
      }

      id = R.id.gc_view_pager_wrapper;
      ConstraintLayout gcViewPagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcViewPagerWrapper == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException even when all ids resolve.
      return new GcFragmentMultiPageReviewBinding((ConstraintLayout) rootView, gcAddPage,
          gcAddPageButton, gcAddPagesWrapper, gcButtonNext, gcInjectedLoadingIndicatorContainer,
          gcInjectedNavigationBarContainerBottom, gcMainViewsWrapper, gcNavigationTopBar,
          gcPagerRecyclerView, gcPagesTxt, gcPaymentVisibleTxt, gcProcessDocumentsWrapper,
          gcTabIndicator, gcViewPagerWrapper, (ConstraintLayout) rootView);
    }
    // getResourceName returns the qualified package:type/entry name of the id, so the message
    // identifies the exact layout child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from StringTable by index and the resource name is appended;
    // callers get a NullPointerException instead of a binding with a null required field.
    throw new NullPointerException(StringTable.get(1388).concat(missingId));
  }
}
