/*
 * Linear layout that adds a header row as its first child, holding an optional title and a handle
 * image, and animates its own height between a collapsed strip and its full content height.
 * Collapsing animates from the measured height down to collapsedHeight plus the bottom margin and
 * keeps that fixed height. Expanding measures the content, animates back up and then returns the
 * height to WRAP_CONTENT. The animating flag makes expand and collapse ignore calls while an
 * animation runs, and the listener is told at the start of each animation, not the end.
 */
package com.jaldavik.mobile.android.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavik.mobile.android.base.R;

public class ExpandableLinearLayout extends LinearLayout {

    private static final int DEFAULT_ANIMATION_DURATION = 250;

    private long animationDuration = DEFAULT_ANIMATION_DURATION;
    /**
     * Read from the collapsed_height attribute in pixels, 0 when absent; it is both the collapsed
     * height before the bottom margin and the title's text size.
     */
    private float collapsedHeight;
    private String title;

    /**
     * Starts true, so the first toggle collapses.
     */
    private boolean expanded = true;
    /**
     * True from the start of an animation until its end listener runs.
     */
    private boolean animating;
    private TimeInterpolator collapseInterpolator;
    private TimeInterpolator expandInterpolator;
    private ExpandableTextView.OnExpandListener<ExpandableLinearLayout> onExpandListener;
    private ImageView collapseExpandHandle;

    public ExpandableLinearLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Called by every constructor; builds the header row and recycles the TypedArray at the end.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.ExpandableLinearLayout, defStyle, 0);

        if (array.hasValue(R.styleable.ExpandableLinearLayout_title)) {
            title = array.getString(R.styleable.ExpandableLinearLayout_title);
        }

        collapsedHeight = array.getDimensionPixelSize(R.styleable.ExpandableLinearLayout_collapsed_height, 0);

        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
        RelativeLayout rel = new RelativeLayout(this.getContext());
        rel.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (title != null) {
            // This local TextView hides the title field; the text is taken from this.title.
            TextView title = new TextView(getContext());
            title.setText(this.title);
            // Unit 0 is pixels, so the title's text size equals collapsedHeight; font padding and
            // view padding are removed so little else adds to its height.
            title.setTextSize(0, collapsedHeight);
            title.setTextColor(getResources().getColor(R.color.nbf_readable_01));
            title.setIncludeFontPadding(false);
            title.setPadding(0, 0, 0, 0);
            title.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            title.setLayoutParams(params);
            rel.addView(title);
        }
        collapseExpandHandle = new ImageView(getContext());
        // SRC_IN tints whatever image setHandleImage sets later with the readable colour.
        collapseExpandHandle.setColorFilter(ContextCompat.getColor(getContext(), R.color.nbf_readable_01), PorterDuff.Mode.SRC_IN);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        collapseExpandHandle.setLayoutParams(p);
        rel.addView(collapseExpandHandle);
        // Index 0 puts the header row before every child the layout already has or gets later by
        // appending.
        addView(rel, 0);

        requestLayout();

        array.recycle();
    }

    public boolean toggle() {
        // Returns false, doing nothing, while an animation is running.
        return expanded ? collapse() : expand();
    }

    public boolean expand() {
        if (!expanded && !animating) {
            animating = true;

            if (onExpandListener != null) {
                onExpandListener.onExpand(this);
            }

            // Width is fixed at the current measured width and height is unconstrained, so
            // getMeasuredHeight afterwards gives the full content height to expand to.
            measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            final int height = getMeasuredHeight();

            // Start is the collapsed height: with collapsedHeight 48 and bottomMargin 8, the
            // height runs from 56 to, say, a content height of 300. The cast needs
            // MarginLayoutParams from the parent.
            ValueAnimator animator = ValueAnimator.ofInt((int) collapsedHeight + ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin, height);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Each frame writes the animated value into the layout params and reapplies
                    // them so the view is laid out at that height.
                    layoutParams.height = (Integer) animation.getAnimatedValue();
                    setLayoutParams(layoutParams);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Back to WRAP_CONTENT so the expanded layout follows later changes in its
                    // content.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(layoutParams);

                    expanded = true;
                    animating = false;
                }
            });
            animator.setInterpolator(expandInterpolator);
            animator.setDuration(animationDuration).start();
            return true;
        }

        return false;
    }

    public boolean collapse() {
        if (expanded && !animating) {
            animating = true;

            if (onExpandListener != null) {
                onExpandListener.onCollapse(this);
            }

            // Starts from the current measured height and ends at the same collapsed target that
            // expand starts from.
            ValueAnimator animator = ValueAnimator.ofInt(getMeasuredHeight(), (int) collapsedHeight + ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin);
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Unlike expand, the end state keeps a fixed pixel height.
                    layoutParams.height = (int) collapsedHeight + ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
                    setLayoutParams(layoutParams);

                    expanded = false;
                    animating = false;
                }
            });
            animator.setInterpolator(collapseInterpolator);
            animator.setDuration(animationDuration).start();
            return true;
        }

        return false;
    }

    /*
        GETTER / SETTER
    */

    public void setAnimationDuration(long duration) {
        // Used by the next expand or collapse; a running animation keeps its duration.
        animationDuration = duration;
    }

    public void setOnExpandListener(ExpandableTextView.OnExpandListener<ExpandableLinearLayout> onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public ExpandableTextView.OnExpandListener<ExpandableLinearLayout> getOnExpandListener() {
        return onExpandListener;
    }

    /**
     * Sets one interpolator for both directions.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setHandleImage(int id) {
        if (collapseExpandHandle != null) {
            collapseExpandHandle.setImageResource(id);
        }
    }

}
