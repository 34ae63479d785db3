/*
 * Draws a sticky section header over the top of a RecyclerView. One header view is inflated from
 * the listener's layout and reused. On each frame onDrawOver finds the first visible item, asks
 * the listener for its header position, binds the data, measures and lays out the view, and draws
 * it at the top. When the item touching the header's bottom edge is itself a header, the drawn
 * header is shifted up so the next one appears to push it away.
 */
package com.jaldavik.smob.android.utils;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    // : Konstanten
    private final StickyHeaderInterface mListener;
    // : Variablen
    private final int separatorHeight;
    /**
     * Inflated against the parent so it gets layout params, but it is never attached, so it has no
     * size until fixLayoutSize runs.
     */
    private final View header;

    // : Konstruktor
    public HeaderItemDecoration(RecyclerView parent, StickyHeaderInterface listener) {
        mListener = listener;
        int headerLayout = listener.getHeaderLayout();
        // One dp rounded up to whole pixels; it widens the band used to detect contact with the
        // next item.
        separatorHeight =
                (int) Math.ceil(parent.getResources().getDimension(R.dimen.one_dp));
        header = LayoutInflater.from(parent.getContext())
                .inflate(headerLayout, parent, false);
        // This listener never intercepts and ignores touches, so touches reach the list items
        // under the drawn header.
        parent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    // : Öffentliche Methoden
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View currentHeader = getHeaderViewForItem(topChildPosition, parent);
        // The header is measured and laid out on every frame, because rebinding may change its
        // size.
        fixLayoutSize(parent, currentHeader);
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);

        if (childInContact == null) {
            return;
        }

        // Only a following header pushes the current one up; ordinary items scroll under it.
        if (mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(canvas, currentHeader, childInContact);
            return;
        }

        drawHeader(canvas, currentHeader);
    }

    // : Private Methoden
    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = mListener.getHeaderPositionForItem(itemPosition);
        mListener.bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Example: with a header height of 48 and the next header's top at 30, this header is
        // drawn from -18 to 30, so its bottom meets the next header.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        View childInContact = null;
        // Returns the first child, in child order, that spans the band around contactPoint. With
        // contactPoint 48 and separatorHeight 3, that is a child whose bottom is greater than 45
        // and whose top is at most 51.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint - separatorHeight) {
                if (child.getTop() <= contactPoint + separatorHeight) {
                    // This child overlaps the contactPoint
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // Laying out at the origin gives the detached view real bounds, so draw renders it at its
        // measured size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeaderInterface {

        int getHeaderPositionForItem(int itemPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);

        int getHeaderLayout();

    }

}
