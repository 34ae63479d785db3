/*
 * Hides a FloatingActionButton inside a CoordinatorLayout when the content is scrolled down and
 * shows it again when scrolled up. It reacts to nested scroll events from scrolling children such
 * as a RecyclerView.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollFABBehavior extends FloatingActionButton.Behavior {
  public ScrollFABBehavior() {
    super();
  }

  /**
   * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
   * attribute; the arguments are not used.
   */
  public ScrollFABBehavior(Context context, AttributeSet attrs) {
    super();
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
    return super.layoutDependsOn(parent, child, dependency) || dependency instanceof RecyclerView;
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
                             int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // dyConsumed is positive when content moved toward the end of the list, and negative when it
    // moved back.
    if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
      // User scrolled down and the FAB is currently visible -> hide the FAB
      child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
        @Override
        public void onHidden(FloatingActionButton fab) {
          super.onHidden(fab);
          // By default hide() leaves the button GONE. CoordinatorLayout skips GONE children for
          // nested scroll callbacks, so the later show() would never run. INVISIBLE keeps it
          // receiving events.
          fab.setVisibility(View.INVISIBLE);
        }
      });
    } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
      // User scrolled up and the FAB is currently not visible -> show the FAB
      child.show();
    }
  }

  @Override
  public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, final View directTargetChild, final View target, final int nestedScrollAxes) {
    // Ensure we react to vertical scrolling
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
  }
}
