package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines (its maxLines, three when none is set) and all of them when
 * expanded; a listener hears each expand and collapse.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** Hears when a view expands or collapses. */
    public interface OnExpandListener<T> {
        void onExpand(T view);

        void onCollapse(T view);
    }

    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private int collapsedLines;
    private boolean expanded;
    @SuppressWarnings("rawtypes")
    private OnExpandListener onExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        collapsedLines = getMaxLines() == Integer.MAX_VALUE || getMaxLines() < 0
                ? DEFAULT_COLLAPSED_LINES : getMaxLines();
        setMaxLines(collapsedLines);
    }

    @SuppressWarnings("rawtypes")
    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    /** Sets the lines shown when collapsed. */
    public void overrideMaxLinesDefault(int maxLines) {
        collapsedLines = maxLines;
        if (!expanded) {
            setMaxLines(collapsedLines);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows all lines; false when already expanded. */
    @SuppressWarnings("unchecked")
    public boolean expand() {
        if (expanded) {
            return false;
        }
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
        if (onExpandListener != null) {
            onExpandListener.onExpand(this);
        }
        return true;
    }

    /** Shows the first lines again; false when already collapsed. */
    @SuppressWarnings("unchecked")
    public boolean collapse() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        setMaxLines(collapsedLines);
        if (onExpandListener != null) {
            onExpandListener.onCollapse(this);
        }
        return true;
    }

    public boolean toggle() {
        return expanded ? collapse() : expand();
    }
}
