/*
 * Edit text whose back-key handling and settings live in a SearchInputFieldCommons helper. The
 * constructor creates the helper and lets it read the closing settings from XML. The interface
 * getters and setters read and write the helper's fields directly. onKeyPreIme asks the helper
 * first and falls back to EditText behavior only when the helper does not handle the key.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * SearchInputField can close a target view when the back key is pressed.
 */
public class SearchInputField extends EditText implements ISearchInputField {

	private SearchInputFieldCommons helper;
	
	public SearchInputField(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// The helper must exist before initSearchFilter runs, because that call makes this view
		// focusable through the helper's host reference.
		helper = new SearchInputFieldCommons(this);
		helper.initSearchFilter(context, attrs);
	}

	/**
	 * if back key pressed, then the view with the given targetId is closed down
	 */
	@Override
	public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
		final boolean handle;
		handle = helper.onKeyPreIme(keyCode, event, this); 
		// When the helper does not handle the key, EditText's own handling decides the result.
		return  !handle ? super.onKeyPreIme(keyCode, event) : handle;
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
	public void setOnBackPressedListener(final OnBackPressedListener onBackPressedListener) {
		helper.onBackPressedListener = onBackPressedListener;
	}

	@Override
	public void setCloseOnBack(final boolean closeOnBack) {
		helper.closeOnBack = closeOnBack;
	}

	@Override
	public int getTargetId() {
		return helper.targetId;
	}

	@Override
	public void setTargetId(final int targetId) {
		helper.targetId = targetId;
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
