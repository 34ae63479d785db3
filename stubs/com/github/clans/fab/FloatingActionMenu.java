package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Stand-in for the floating action menu of the FloatingActionButton library (com.github.clans.fab,
 * not on Maven Central): a column of the buttons it holds above its own menu button, which opens
 * and closes it; closed, only the menu button shows. No animations.
 */
public class FloatingActionMenu extends LinearLayout {

    private final LinearLayout entries;
    private final ImageButton menuButton;
    private boolean opened;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        entries = new LinearLayout(context);
        entries.setOrientation(VERTICAL);
        entries.setVisibility(GONE);
        menuButton = new ImageButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(v -> toggle(true));
        addView(entries);
        addView(menuButton);
    }

    /** The buttons the layout puts into the menu go into its entries, above the menu button. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != entries && child != menuButton) {
                removeViewAt(i);
                entries.addView(child, 0);
            }
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /** Opens the menu when it is closed, else closes it. */
    public void toggle(boolean animate) {
        setOpened(!opened);
    }

    private void setOpened(boolean open) {
        opened = open;
        entries.setVisibility(open ? VISIBLE : GONE);
    }
}
