/*
 * Builds the PushTanActivationDataList for the push-TAN activation widget from two maps loaded by
 * PushTanUtils: users needing unlocking, then users whose push-TAN can be unlocked. Each map key
 * is looked up as a Benutzer in DataManager and becomes one entry, with the bank name as title,
 * the map value as TAN medium, a formatted info text and the activation button label. refresh
 * repeats init, so every refresh replaces the published data with a freshly built list.
 */
package com.jaldavik.mobile.android.widgets.repositories.pushtan;

import android.content.res.Resources;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.utils.PushTanUtils;

import java.util.Map;

public class PushTanActivationRepository extends Repository<PushTanActivationDataList> {

    @Override
    public void init() {

        final Resources resources = SFApplication.getContext().getResources();
        final Map<Long, String> loginData = PushTanUtils.loadEntriesForPushTanUnlockingNeeded();
        //Get entries with locked PushTans
        final Map<Long, String> lockedPushTans = PushTanUtils.loadEntriesForPushTanUnlockingPossible();

        PushTanActivationDataList pushTanActivationDataList = new PushTanActivationDataList();


        // Entries from the first map are added before those of the second, so list indices follow
        // that order; a key present in both maps yields two entries.
        for (Map.Entry<Long, String> pair : loginData.entrySet()) {
            Benutzer benutzer = DataManager.getInstance().getBenutzer(pair.getKey());

            PushTanActivationData pushTanActivationData = new PushTanActivationData();
            pushTanActivationData.setTitle(benutzer.getBankname());
            pushTanActivationData.setBenutzer(benutzer);
            pushTanActivationData.setTanMedium(pair.getValue());
            // The info text fills the format resource pushtan_activation_widget_text with the
            // user's login name and the pushtan_app string.
            pushTanActivationData.setInfoText(resources.getString(R.string.pushtan_activation_widget_text, benutzer.getLoginName(), resources.getString(R.string.pushtan_app)));

            pushTanActivationData.setLabelResourceId(R.string.pushtan_activation_button);

            pushTanActivationDataList.add(pushTanActivationData);
        }

        //Display locked PushTans in widget
        for (Map.Entry<Long, String> pair : lockedPushTans.entrySet()) {
            Benutzer benutzer = DataManager.getInstance().getBenutzer(pair.getKey());

            PushTanActivationData pushTanActivationData = new PushTanActivationData();
            pushTanActivationData.setTitle(benutzer.getBankname());
            pushTanActivationData.setBenutzer(benutzer);
            pushTanActivationData.setTanMedium(pair.getValue());
            pushTanActivationData.setInfoText(resources.getString(R.string.pushtan_activation_widget_text, benutzer.getLoginName(), resources.getString(R.string.pushtan_app)));

            pushTanActivationData.setLabelResourceId(R.string.pushtan_activation_button);
            pushTanActivationDataList.add(pushTanActivationData);
        }

        // A new list is published on each call, so any earlier waiting-for-Freischaltcode index is
        // dropped and starts again at -1.
        setData(pushTanActivationDataList);
    }

    @Override
    public void refresh() {
        init();
    }


}
