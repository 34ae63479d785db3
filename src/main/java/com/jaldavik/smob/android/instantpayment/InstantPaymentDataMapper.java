/*
 * Converts the channel client's InstantPayment model into the InstantPaymentData that the
 * repository stores. The unsupported bank-code and country-code sets are passed on as the same
 * objects. Each IPTAsset becomes an InstantPaymentAsset with its bank code, charge text, function
 * name and max limit.
 */
package com.jaldavik.smob.android.instantpayment;

import com.jaldavik.mobile.android.base.sfchannel.client.model.ipt.IPTAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ipt.InstantPayment;

import java.util.ArrayList;
import java.util.List;

public class InstantPaymentDataMapper {

    public InstantPaymentData from(InstantPayment origin) {
        InstantPaymentData instantPaymentData = new InstantPaymentData();

        instantPaymentData.setNotSupportedBlz(origin.getNotSupportedBlz());
        instantPaymentData.setNotSupportedCountryCodes(origin.getNotSupportedCountryCodes());

        List<InstantPaymentAsset> instantPaymentDataAssets = new ArrayList<>();
        // A null asset list from the origin becomes an empty list, so mapped data always has a
        // non-null assets list.
        if (origin.getAssets() != null) {
            for (IPTAsset originAsset: origin.getAssets()) {
                instantPaymentDataAssets.add(from(originAsset));
            }
        }
        instantPaymentData.setAssets(instantPaymentDataAssets);

        instantPaymentData.setVersion(origin.getVersion());
        instantPaymentData.setId(origin.getId());

        return instantPaymentData;
    }

    /**
     * Overload resolution picks this method for IPTAsset elements and the public one for
     * InstantPayment.
     */
    private InstantPaymentAsset from(IPTAsset originAsset) {
        return new InstantPaymentAsset(
                originAsset.getBlz(),
                originAsset.getChargeText(),
                originAsset.getFunctionName(),
                originAsset.getMaxLimit());
    }
}
