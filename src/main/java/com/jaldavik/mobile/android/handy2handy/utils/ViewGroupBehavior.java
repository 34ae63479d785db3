/*
 * Moves its child up by the visible height of any Snackbar in the same CoordinatorLayout, so the
 * two do not overlap.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewGroupBehavior extends CoordinatorLayout.Behavior {

    public ViewGroupBehavior(final Context context, final AttributeSet attrs) {
        super();
    }

    @Override
    public final boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final
            View dependency) {
        // A Snackbar 120 high at translation 0 gives -120; as it slides out to translation 120,
        // the result becomes 0. The min keeps the child from ever moving down. The child must be a
        // ViewGroup.
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        ((ViewGroup) child).setTranslationY(translationY);
        return true;
    }


}
