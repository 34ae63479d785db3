/*
 * Contract for transfer fragments with an edit mode: bundle keys plus back-press and
 * unchanged-data hooks.
 */
package com.jaldavik.smob.android.transfer;

public interface ITransferBestandFragment {
    String KEY_IS_EDIT_MODE = "is_edit_mode";

    String KEY_DATE_CHANGED = "date_changed";

    void handleBackPressOnEdit();

    boolean doesContainDataSameValues();
}
