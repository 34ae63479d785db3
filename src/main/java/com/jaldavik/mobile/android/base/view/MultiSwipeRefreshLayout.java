/*
 * Pull-to-refresh layout that lets registered child views keep their own upward scroll.
 * canChildScrollUp is fixed to false, so the base class never blocks the gesture on its own.
 * Instead, on each touch-down onInterceptTouchEvent checks whether the finger is inside a shown
 * registered child that can still scroll up, and if so declines to intercept. The children are
 * held in an array kept by setSwipeableChildren, addSwipeableChildren and
 * removeAllSwipeableChildren, and read only at touch-down.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.R;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated per touch event.
     */
    private final int[] location = new int[2];

    /**
     * Null before any registration; it may also hold null entries for ids that were not found. The
     * loop skips both.
     */
    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(final Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets these colors; the one-argument constructor keeps the base
        // defaults.
        setColorSchemeColors(ContextCompat.getColor(context, R.color.nbf_secondary_02));
        setProgressBackgroundColorSchemeColor(ContextCompat
                .getColor(context, R.color.nbf_background_02));
    }

    /**
     * Does not intercept a touch that starts on a registered, visible child
     * which can still scroll up, so that the child scrolls instead of the
     * refresh gesture starting.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-based, matching the getLocationOnScreen values they are
            // compared with below.
            final int x = Math.round(event.getRawX());
            final int y = Math.round(event.getRawY());

            if(swipeableChildren != null) {
                for(View child : swipeableChildren) {
                    if(child != null) {
                        // getLocationOnScreen gives correct on-screen offset regardless of scrolling
                        child.getLocationOnScreen(location);
                        // Bounds are strict: for a child at x 100 with width 50, only x 101 to 149
                        // count as inside.
                        if(x > location[0] && x < location[0] + child.getWidth() &&
                            y > location[1] && y < location[1] + child.getHeight())
                        {
                            if(child.isShown() && canViewScrollUp(child)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    public void setSwipeableChildren(final int... ids) {
        // Replaces any earlier registration. Ids are looked up in this layout's own hierarchy, so
        // a lookup made before a child exists leaves a null entry that never blocks the gesture.
        swipeableChildren = new View[ids.length];
        for(int i = 0; i < ids.length; ++i) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    public void addSwipeableChildren(final View view) {
        if(view == null) {
            return;
        }

        View[] oldSwipeable = swipeableChildren;
        // Grows the array by one and appends, keeping earlier entries; adding the same view twice
        // stores it twice.
        swipeableChildren = new View[oldSwipeable != null ? oldSwipeable.length + 1 : 1];
        if(oldSwipeable != null && oldSwipeable.length > 0) {
            for(int i = 0; i < oldSwipeable.length; ++i) {
                swipeableChildren[i] = oldSwipeable[i];
            }
        }
        swipeableChildren[swipeableChildren.length - 1] = view;
    }

    public void removeAllSwipeableChildren() {
        // An empty array, unlike null, passes the null check but matches no touch.
        swipeableChildren = new View[0];
    }

    /**
     * See MultiSwipeRefreshLayout.onInterceptTouchEvent(MotionEvent) for more
     * info.
     */
    private static boolean canViewScrollUp(final View view) {
        return ViewCompat.canScrollVertically(view, -1);
    }

    /**
     * @return always false; the scroll check for the registered children is
     * done in onInterceptTouchEvent(MotionEvent).
     */
    @Override
    public boolean canChildScrollUp() {
        return false;
    }

}
