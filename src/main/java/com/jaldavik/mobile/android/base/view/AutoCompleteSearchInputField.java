/*
 * Auto-complete text field whose search behaviour lives in a shared SearchInputFieldCommons
 * helper; each getter and setter here reads or writes a field of that helper directly.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class AutoCompleteSearchInputField extends AutoCompleteTextView implements ISearchInputField {
    /**
     * Built in the field initializer, before the constructor body runs initSearchFilter with the
     * layout attributes.
     */
    private SearchInputFieldCommons helper = new SearchInputFieldCommons(this);

    public AutoCompleteSearchInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.initSearchFilter(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The helper gets the first chance at a key before the input method sees it; only when it
        // returns false does the normal AutoCompleteTextView handling run.
        boolean handled = helper.onKeyPreIme(keyCode, event, this);
        if (!handled) {
            handled = super.onKeyPreIme(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean isCloseOnBack() {
        return helper.closeOnBack;
    }

    @Override
    public OnBackPressedListener getOnBackPressedListener() {
        return helper.onBackPressedListener;
    }

    @Override
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        helper.onBackPressedListener = listener;
    }

    @Override
    public void setCloseOnBack(boolean closeOnBack) {
        helper.closeOnBack = closeOnBack;
    }

    @Override
    public int getTargetId() {
        return helper.targetId;
    }

    @Override
    public void setTargetId(int searchTargetId) {
        helper.targetId = searchTargetId;
    }

    @Override
    public int getCloseMode() {
        return helper.closeMode;
    }

    @Override
    public void setCloseMode(int closeMode) {
        helper.closeMode = closeMode;
    }
}
