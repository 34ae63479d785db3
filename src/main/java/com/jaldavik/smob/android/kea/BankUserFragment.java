/*
 * Concrete user-ID step. It enables up navigation on creation and reports TrackingScreen.KEA_2.
 * After the base updateContent, it fills the info bottom sheet's text and title, preferring
 * non-empty values from the response over string-resource defaults, and then opens the keyboard on
 * the user-ID field.
 */
package com.jaldavik.smob.android.kea;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.UIUtils;

public class BankUserFragment extends BankUserBaseFragment {
    public static final String TAG = LogUtils.getLogTag(BankUserFragment.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setHomeAsUpEnabled(true, getActivity());
    }

    @Override
    public void updateContent(IKEAResponse response) {
        super.updateContent(response);

        // The defaults are reset on every call, so a later response without texts falls back to
        // the resources instead of keeping the earlier values.
        keaHilfeText = getString(R.string.nbf_bottomsheet_user_name_info_copy);
        bottomSheetTitle = getString(R.string.label_anmeldename);

        // With a null response the base method has already returned early; only the resource
        // defaults and the keyboard step apply here.
        if (response != null) {
            if (response.getHbcipt().getDefaultInfoText() != null && response.getHbcipt().getDefaultInfoText().length() > 0) {
                keaHilfeText = response.getHbcipt().getDefaultInfoText();
            }

            String labelBenutzerkennung = response.getHbcipt().getLabelBenutzerkennung();
            if (labelBenutzerkennung != null && labelBenutzerkennung.length() > 0) {
                bottomSheetTitle = labelBenutzerkennung;
            }
        }

        UIUtils.showKeyboard(editTextBenutzerkennung, getActivity());
    }

    @Override
    protected TrackingScreen getTrackingScreen() {
        return TrackingScreen.KEA_2;
    }
}
