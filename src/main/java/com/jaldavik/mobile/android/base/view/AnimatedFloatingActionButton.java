/*
 * Keeps track of which image resource the button shows and switches to a new one, hiding the
 * button when the id is HIDDEN_RES_ID. A change between two images is animated: the button shrinks
 * to a fifth of its size around its centre in 150 ms, takes the new image, then grows back in 100
 * ms. The very first call, a change from hidden and a change to hidden are applied at once. hide()
 * stores the image it replaced in hiddenRessourceId, and show() passes that back to animateFab,
 * which clears it again.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AnimatedFloatingActionButton extends FloatingActionButton {
    public static final int HIDDEN_RES_ID = 0;
    protected static final int UNKNOWN_RES_ID = -1;

    /**
     * Starts as UNKNOWN_RES_ID until the first animateFab call, so that call sets the image or
     * visibility directly.
     */
    private int currentRessourceId = UNKNOWN_RES_ID;
    private int hiddenRessourceId = UNKNOWN_RES_ID;

    public AnimatedFloatingActionButton(Context context) {
        super(context);
    }

    public AnimatedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateFab(final int resourceId) {
        // Read before currentRessourceId is overwritten below, so the branch for leaving the
        // hidden state still sees the old value.
        final boolean initialState = currentRessourceId == HIDDEN_RES_ID;
        // Cleared on every call, early returns included, so show() only restores an image if
        // hide() has run and nothing else has changed the button since.
        hiddenRessourceId = UNKNOWN_RES_ID;
        if (currentRessourceId == resourceId) {
            return;
        }
        if (currentRessourceId == UNKNOWN_RES_ID) {
            if (resourceId == HIDDEN_RES_ID) {
                setVisibility(GONE);
            } else {
                setImageResource(resourceId);
            }

            currentRessourceId = resourceId;
            return;
        }

        currentRessourceId = resourceId;

        if(initialState){
            setImageResource(resourceId);
            setVisibility(VISIBLE);
            return;
        }

        if (resourceId == HIDDEN_RES_ID) {
            setVisibility(GONE);
            return;
        }

        // Drops a scale animation still attached to the view, so a quick second change starts its
        // own shrink.
        clearAnimation();

        ScaleAnimation shrink = new ScaleAnimation(1f, 0.2f, 1f, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(150L);
        shrink.setInterpolator(new DecelerateInterpolator());
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is swapped at the smallest scale, 0.2, and the button then grows back
                // from 0.2 to 1.
                setImageResource(resourceId);

                ScaleAnimation expand = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                expand.setDuration(100L);
                expand.setInterpolator(new AccelerateInterpolator());
                startAnimation(expand);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(shrink);
    }

    @Override
    public void show() {
        if (hiddenRessourceId != UNKNOWN_RES_ID) {
            animateFab(hiddenRessourceId);
        }
    }

    @Override
    public void hide() {
        // Hiding goes through animateFab so currentRessourceId stays in sync; it is immediate, not
        // animated. show() brings back only the image hidden here.
        final int shownRessourceId = currentRessourceId == HIDDEN_RES_ID ? hiddenRessourceId : currentRessourceId;
        animateFab(HIDDEN_RES_ID);
        hiddenRessourceId = shownRessourceId;
    }
}
