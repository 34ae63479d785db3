/*
 * Wraps the inflated inventory_list_fragment layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find; otherwise it creates the instance
 * through the private constructor. The root swipe-refresh layout is stored twice, as rootView for
 * getRoot and as the public swipeRefresh field, and both refer to the same view object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class InventoryListFragmentBinding implements ViewBinding {
  /**
   * Kept private, so callers reach it only through getRoot, which returns it as the swipe-refresh
   * layout type rather than as a plain View.
   */
  @NonNull
  private final NbfSwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PrimaryButton contentAddButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  /**
   * This is the same object as rootView, because bind casts the root itself here instead of
   * searching for a child view with this id.
   */
  @NonNull
  public final NbfSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every looked-up view has proved non-null.
   */
  private InventoryListFragmentBinding(@NonNull NbfSwipeRefreshLayout rootView,
      @NonNull FrameLayout container, @NonNull PrimaryButton contentAddButton,
      @NonNull LinearLayout contentContainer, @NonNull RecyclerView contentList,
      @NonNull TextView contentTitle, @NonNull LottieAnimationView emptyAnimation,
      @NonNull LinearLayout emptyContainer, @NonNull TextView emptyText,
      @NonNull NbfSwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.container = container;
    this.contentAddButton = contentAddButton;
    this.contentContainer = contentContainer;
    this.contentList = contentList;
    this.contentTitle = contentTitle;
    this.emptyAnimation = emptyAnimation;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public NbfSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params, and the root
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. The parent, if given, only supplies
    // layout params for the root, and the explicit addView below does any attaching. A non-null
    // parent is therefore needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inventory_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id is set before each lookup, so when a break leaves this labelled block, id still holds the
    // view that was missing. The return inside the block is the only way to skip the throw that
    // follows it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_add_button;
      PrimaryButton contentAddButton = ViewBindings.findChildViewById(rootView, id);
      if (contentAddButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.empty_animation;
      LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // No lookup is done here. If the root is of another type, the cast throws a
      // ClassCastException rather than the NullPointerException below.
      NbfSwipeRefreshLayout swipeRefresh = (NbfSwipeRefreshLayout) rootView;

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned non-null.
      return new InventoryListFragmentBinding((NbfSwipeRefreshLayout) rootView, container,
          contentAddButton, contentContainer, contentList, contentTitle, emptyAnimation,
          emptyContainer, emptyText, swipeRefresh, viewContainer);
    }
    // getResourceName gives the full package:type/entry form of the missing id, for example a name
    // ending in id/view_container when only that view is absent. That name is appended to the
    // string-table prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14566).concat(missingId));
  }
}
