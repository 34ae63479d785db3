/*
 * Takes the BLZ from the host activity, which must implement IFusionMigrationToolHelper, and
 * overrides showContent of the base bank step. onAttach stores the helper before showContent reads
 * it.
 */
package com.jaldavik.smob.android.fusionassistant;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.kea.ChooseBankBaseFragment;

/**
 * Bank selection step of the fusion assistant; shows the new BLZ prefilled and locked.
 */

public class ChooseBankFusionFragment extends ChooseBankBaseFragment {
    public static final String TAG = LogUtils.getLogTag(ChooseBankFusionFragment.class);
    private IFusionMigrationToolHelper fmtHelper;

    public static ChooseBankFusionFragment newInstance() {
        return new ChooseBankFusionFragment();
    }

    @Override
    protected void showContent() {
        AutoCompleteTextView actvBank = (AutoCompleteTextView) getView().findViewById(R.id.actv_kea_blz_hint);
        TextInputLayout tilBank = (TextInputLayout) getView().findViewById(R.id.til_kea_blz_hint);

        actvBank.setText(fmtHelper.getNewBlz());

        // Disabling the field and its TextInputLayout together stops the prefilled value from
        // being edited and shows the layout as disabled too.
        actvBank.setEnabled(false);
        tilBank.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a helper gets finished, since showContent needs fmtHelper for the new
        // BLZ.
        if (!(context instanceof IFusionMigrationToolHelper)) {
            getActivity().finish();
        }
        this.fmtHelper = (IFusionMigrationToolHelper) context;
    }

    @Override
    protected TrackingScreen getTrackingScreen() {
        return TrackingScreen.FMT_KEA_1;
    }
}
