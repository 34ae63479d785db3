/*
 * Reusable listeners for the transfer form's input fields. Keyboard Next moves focus along the
 * nextFocusDown chain, and Done hides the keyboard. Gaining focus clears the enclosing
 * TextInputLayout's error. List clicks are reduced to the clicked item, and each text edit is
 * reported as the full text plus the start offset of the latest change. Subclasses of the two
 * abstract listeners supply only the callback.
 */
package com.jaldavik.smob.android.transfer_new.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.lib.UIUtils;

public class ExtendedObjects {
    public static class EnhTextEditActionListener
            implements TextView.OnEditorActionListener {

        /**
         * Follows nextFocusDown ids from currentView and skips any target that is not visible or
         * not focusable. It stops silently once an id resolves to no view under rootView.
         */
        private void setFocusToNextPossibleView(View rootView, View currentView) {
            final View nextView = rootView.findViewById(currentView.getNextFocusDownId());
            if (nextView == null) {
                return;
            }
            if (nextView.getVisibility() == View.VISIBLE && nextView.isFocusable()) {
                nextView.requestFocus();
            } else {
                setFocusToNextPossibleView(rootView, nextView);
            }
        }

        private void hideKeyBoard(View view) {
            if (view != null) {
                UIUtils.hideKeyboardInFragment(view, view.getContext().getApplicationContext());
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Both handled actions return true to consume the event, so the default IME behaviour
            // does not also run; other actions return false.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (v != null && v.getRootView() != null) {
                    setFocusToNextPossibleView(v.getRootView(), v);
                }
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyBoard(v);
                return true;
            }
            return false;
        }
    }

    public static class EnhErrorCleanerListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The error is cleared on the view gaining focus, or on its enclosing TextInputLayout.
            if (hasFocus) {
                Object current = v;
                // Climbs the parent chain until a TextInputLayout is found or the parent is no
                // longer a View, such as the root's non-View parent.
                while (current instanceof View && !(current instanceof TextInputLayout)) {
                    current = ((View) current).getParent();
                }
                if (current instanceof TextInputLayout) {
                    ((TextInputLayout) current).setError(null);
                }
            }
        }
    }

    public static abstract class EnhItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without a parent there is no adapter to read the item from, so the click is dropped.
            if (parent != null) {
                this.onListItemClicked(parent.getItemAtPosition(position));
            }
        }

        public abstract void onListItemClicked(Object item);
    }

    public static abstract class EnhTextWatcher implements TextWatcher {

        private int lastCursorPosition;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //NOP
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // start is the offset where the inserted or replaced text begins; for example, typing
            // one character at index 4 records 4, not the caret's new position 5.
            this.lastCursorPosition = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole text, not just the changed part, is handed on, together with the offset
            // recorded in onTextChanged.
            if (s != null) {
                onTextInputChanged(s.toString(), this.lastCursorPosition);
            }
        }

        public abstract void onTextInputChanged(String formattedValue, int cursorPosition);
    }
}
