/*
 * Turns a press-and-hold on the image into repeated clicks. It fires one click on touch down, then
 * after 500 ms a click every 75 ms until the finger lifts, the gesture is cancelled or a touch
 * lands outside. The touch listener and the self-reposting runnable share the view's message
 * queue, and removing the runnable is what stops the repetition.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ExtendedHoldImageView extends ImageView {

    private long initialDelay = 500L;
    
    private long repeatIntervalInMilliseconds = 75L;

    public ExtendedHoldImageView(Context context) {
        super(context);
        init();
    }

    public ExtendedHoldImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExtendedHoldImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        OnTouchListener onTouchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Clears any repeat left over from an earlier press, so only one chain of
                        // clicks runs at a time.
                        removeCallbacks(repeatClickWhileButtonHeldRunnable);
                        performClick();
                        postDelayed(repeatClickWhileButtonHeldRunnable, initialDelay);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        removeCallbacks(repeatClickWhileButtonHeldRunnable);
                        break;
                }

                // when handling our own ontouch, the onclick does not fire
                return true;
            }
        };
        setOnTouchListener(onTouchListener);
    }

    /**
     * Re-posts itself after every click; holding for 1000 ms gives clicks at 0, 500, 575, 650,
     * 725, 800, 875 and 950 ms, eight in all.
     */
    private Runnable repeatClickWhileButtonHeldRunnable = new Runnable() {
        @Override
        public void run() {
            performClick();
            postDelayed(repeatClickWhileButtonHeldRunnable, repeatIntervalInMilliseconds);
        }
    };

}
