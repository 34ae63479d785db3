/*
 * Shared back-key logic for a search field. It holds the closing settings and fills them from XML
 * attributes. On a back key it either hands control to a listener or clears the field and then
 * hides or clicks a target view. Its fields are package-private so the host view reads and writes
 * them directly.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

/**
 * SearchInputFieldCommons lets an edit text field close a target view when the back key is pressed.
 */
public class SearchInputFieldCommons {

	private final ISearchInputField host;
	
	SearchInputFieldCommons(ISearchInputField host) {
		super();
		this.host=host;
	}

	/**
	 * Gets the first chance on back key-up; returning true skips clearing the text and closing the
	 * target.
	 */
	ISearchInputField.OnBackPressedListener onBackPressedListener;

	boolean closeOnBack = false;

	/**
	 * -1 means no target id was given in XML.
	 */
	int targetId = -1;
    
    /**
     * 0 hides the target; any other value clicks it instead.
     */
    int closeMode = 0;
    
	void initSearchFilter(final Context context, final AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchFieldInput);
		closeMode = a.getInt(R.styleable.SearchFieldInput_closeMode, 0);
		targetId = a.getResourceId(R.styleable.SearchFieldInput_targetId, -1);
		closeOnBack = a.getBoolean(R.styleable.SearchFieldInput_closeOnBack, false);
		// Called through the host because the helper is not a view itself; this makes the edit
		// text focusable.
		host.setFocusable(true);
		a.recycle();
	}

	/**
	 * Returns true when the back key was consumed. It returns false for any other key, or when
	 * closeOnBack is off, so the host falls back to its default handling.
	 */
	public boolean onKeyPreIme(final int keyCode, final KeyEvent event, EditText view ) {
        boolean handle = false;
        
        if (keyCode == KeyEvent.KEYCODE_BACK && closeOnBack) {
            // Only the key-up event acts; the key-down event is consumed without action.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            // first chance to gain control: hand it over as callback
            if(null != onBackPressedListener) {
                handle = onBackPressedListener.onSearchBackPressed(view);
            }
            if (!handle) {
                final View root = view.getRootView();
                // The field text is replaced by a StringTable string before the target is looked
                // up.
                view.setText(StringTable.get(13582));
                if (root instanceof ViewGroup) {
                    // The target is searched from the root of the whole window hierarchy, not just
                    // near this field.
                    final View target = ((ViewGroup) root).findViewById(targetId);
                    if (target != null) {
                        if(closeMode == 0) {
                            target.setVisibility(View.GONE);
                        } else {
                            target.performClick();
                        }
                    }
                }
                // The key counts as consumed even when no target was found.
                handle = true;
            }
        }
        return handle;
	}

}
