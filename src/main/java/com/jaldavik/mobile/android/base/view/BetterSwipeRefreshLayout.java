/*
 * Swipe-to-refresh layout with fixed colours that holds back setRefreshing until its first
 * measure. Before starting a refresh gesture it asks a child whether that child can scroll up. The
 * child comes from setChild or, if none is set, from the ChildRetriever on first need, and is then
 * cached.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.R;

public class BetterSwipeRefreshLayout extends SwipeRefreshLayout {

    private RefeshLayoutChild child;
    private boolean mMeasured = false;
    /**
     * Last value passed to setRefreshing before the first measure; applied once measuring has
     * happened.
     */
    private boolean mPreMeasureRefreshing = false;

    public interface ChildRetriever {
        Fragment getCurrentChild();
    }

    private ChildRetriever childRetriever;

    public interface RefeshLayoutChild {
        boolean canScrollUp();
    }

    public BetterSwipeRefreshLayout(Context context) {
        super(context);
        applyNbfColors(context);
    }

    public BetterSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyNbfColors(context);
    }

    private void applyNbfColors(Context context) {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.nbf_background_02));
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context, R.color.nbf_secondary_02));
    }

    public void setChildRetriever(ChildRetriever childRetriever) {
        this.childRetriever = childRetriever;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mMeasured) {
            // The flag is set before the call so setRefreshing now reaches the superclass instead
            // of storing the value again.
            mMeasured = true;
            setRefreshing(mPreMeasureRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mMeasured) {
            super.setRefreshing(refreshing);
        } else {
            mPreMeasureRefreshing = refreshing;
        }
    }

    @Override
    public boolean canChildScrollUp() {
        if (child != null) {
            return child.canScrollUp();
        }
        if (childRetriever != null) {
            // Kept in child, so the retriever is asked only until setChild replaces or clears it;
            // the retrieved fragment must implement RefeshLayoutChild.
            child = (RefeshLayoutChild) childRetriever.getCurrentChild();
            return child.canScrollUp();
        }
        // With neither a child nor a retriever it reports that content can scroll up, so the pull
        // gesture does not start a refresh.
        return true;
    }

    public void setChild(Fragment fragment) {
        if (fragment instanceof RefeshLayoutChild) {
            child = (RefeshLayoutChild) fragment;
        } else {
            child = null;
        }
    }
}
