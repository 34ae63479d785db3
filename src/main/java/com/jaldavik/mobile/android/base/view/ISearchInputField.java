package com.jaldavik.mobile.android.base.view;

import android.view.View;

/**
 * The close mode takes only CLOSE_MODE_HIDE (0) or CLOSE_MODE_TRIGGER_ON_CLICK (1).
 */
public interface ISearchInputField {

    void setFocusable(boolean focusable);

    /**
     * @return {@link #CLOSE_MODE_TRIGGER_ON_CLICK},
     *         {@link #CLOSE_MODE_HIDE}
     */
    int getCloseMode();

    /**
     * @param closeMod
     *            {@link #CLOSE_MODE_TRIGGER_ON_CLICK},
     *            {@link #CLOSE_MODE_HIDE}
     */
    void setCloseMode(int closeMod);

    void setOnBackPressedListener(OnBackPressedListener onBackListener);

    OnBackPressedListener getOnBackPressedListener();

    boolean isCloseOnBack();

    void setCloseOnBack(boolean t);

    int getTargetId();

    /**
     * @param targetId
     *            view-Id des Such-Ziels
     */
    void setTargetId(int targetId);

    /**
     * Returning false means the event was not handled.
     */
    public static interface OnBackPressedListener {
        /**
         * @return true, wenn Event verarbeitet wurde,
         *         sonst false.
         */
        boolean onSearchBackPressed(View searchView);
    }

    /**
     * Dialog soll nur ausgeblendet werden
     */
    public static final int CLOSE_MODE_HIDE = 0;

    /**
     * Button OK soll bei click das OnQueryChange-Event triggern<br>
     * bei Back-Button-Klick bleibt das Textfeld gefüllt.
     */
    public static final int CLOSE_MODE_TRIGGER_ON_CLICK = 1;

}
