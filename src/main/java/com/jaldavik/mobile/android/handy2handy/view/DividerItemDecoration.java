/*
 * Draws a divider from the theme's listDivider drawable after each child of a RecyclerView, below
 * it in a vertical list or to its right in a horizontal one, and reserves matching space for every
 * item. The orientation, set at construction or through setOrientation, chooses both the drawing
 * path in onDraw and the offset in getItemOffsets. With ignoreLast set, the last attached child
 * gets no divider drawn, though its space is still reserved.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.strings.StringTable;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single theme attribute, so index 0 of the styled array read in the constructor is the
     * divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;
    private boolean mIgnoreLast;

    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, false);
    }

    public DividerItemDecoration(Context context, int orientation, boolean ignoreLast) {
        // The divider is read once and the TypedArray recycled straight after, as TypedArray
        // requires.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
        mIgnoreLast = ignoreLast;
    }

    public void setOrientation(int orientation) {
        // Values other than 0 and 1 are rejected, so onDraw's else branch only ever sees
        // HORIZONTAL_LIST.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException(StringTable.get(10345));
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Spans the parent's width inside its padding. Each divider starts at a child's bottom plus
     * its bottom margin and is as tall as the drawable, so a child ending at 120 with margin 4 and
     * a 2px divider fills y 124 to 126.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        final int stop;
        // Child indices cover only attached views, so the last one is the last on screen, not the
        // adapter's last item; with no children stop is -1 and the loop does not run.
        if (mIgnoreLast) {
            stop = childCount - 1;
        } else {
            stop = childCount;
        }

        for (int i = 0; i < stop; i++) {
            View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Mirrors drawVertical on the other axis, spanning the full height inside the padding and
     * placing each divider right of the child's right margin, as wide as the drawable.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        final int stop;
        if (mIgnoreLast) {
            stop = childCount - 1;
        } else {
            stop = childCount;
        }

        for (int i = 0; i < stop; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The gap goes below or to the right of the item, matching where the divider is drawn, and
        // is the same for every position.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
