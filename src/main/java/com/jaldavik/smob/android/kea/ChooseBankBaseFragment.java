/*
 * Base for the bank-selection step. It inflates the step-one layout and, once the view exists,
 * lets the subclass fill it through showContent before the shared onViewCreated runs. It also sets
 * a TextView's text from an R.string field name by reflection, reads the entered bank code, and
 * provides an editor-action listener that advances on Done.
 */
package com.jaldavik.smob.android.kea;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

import java.lang.reflect.Field;

public abstract class ChooseBankBaseFragment extends KeaBaseFragment {
    public static final String TAG = LogUtils.getLogTag(ChooseBankBaseFragment.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kea_step_1_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showContent();

        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void showContent();

    /**
     * Looks up the static R.string field with this exact name and loads its string. If key is null
     * or no such field exists, the text is left unchanged.
     */
    public void replaceTextInField(TextView tv, String key) {
        if (key != null) {
            try {
                Class<R.string> res = R.string.class;
                Field field;
                field = res.getField(key);
                int stringId = field.getInt(null);
                String s = getString(stringId);
                if (s != null) {
                    tv.setText(s);
                }
            } catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            }
        }
    }

    /**
     * Trimmed, so " 123 " becomes "123". It needs the fragment's view to exist.
     */
    public String getBlz() {
        return ((AutoCompleteTextView) getView().findViewById(R.id.actv_kea_blz_hint)).getText()
                .toString().trim();
    }

    /**
     * Like the Done handling in the user step: only Done is consumed and forwarded to
     * callback.onNextClicked.
     */
    protected class BlzBicEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback.onNextClicked();
            } else {
                return false;
            }
            return true;
        }

    }
}
