/*
 * View pager that can limit swiping to one direction or block it, by letting its touch and
 * intercept handlers pass events to the superclass only when isSwipeAllowed agrees.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Allows to deactivate the Swipe Event
 */
public class DisableableViewPager extends WrapContentViewPager {

    private float initXVal;

    public DisableableViewPager(Context context) {
        super(context);
        // Only this constructor sets the offscreen page limit of 4; the attribute constructor does
        // not set it.
        this.setOffscreenPageLimit(4);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSwipeAllowed(event)) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSwipeAllowed(event)) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    /**
     * Decides per event: ALL and NONE answer at once; otherwise the down event records the start x
     * and each move is compared with that start, not with the previous move.
     */
    private boolean isSwipeAllowed(MotionEvent event) {
        if (enabledSwipeDirection == SwipeDirection.ALL) return true;

        if (enabledSwipeDirection == SwipeDirection.NONE) return false; //disable any swipe

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initXVal = event.getX();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float xPosition = event.getX();

            float diffX = xPosition - initXVal;
            // Down at x=300 and move at x=350 gives diffX 50, a drag to the right, which is
            // blocked when only FORTH is enabled.
            if (diffX > 0 && enabledSwipeDirection == SwipeDirection.FORTH) {
                return false;
            } else if (diffX < 0 && enabledSwipeDirection == SwipeDirection.BACK) {
                return false;
            }
        }

        return true;
    }

    public enum SwipeDirection {//Backward means: Page[i-1], forward means: Page[i+1]
        ALL, BACK, FORTH, NONE
    }

    private SwipeDirection enabledSwipeDirection = SwipeDirection.ALL;

    public void setPagingEnabled(SwipeDirection enabledSwipeDirection) {
        this.enabledSwipeDirection = enabledSwipeDirection;
    }
}
