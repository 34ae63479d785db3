/*
 * Answers instant-payment questions from the data the repository holds. Every check calls find()
 * again, so each call reads storage afresh and sees the latest save. When no data is stored, each
 * check permits the payment and no asset is found. isInstantPaymentAvailable combines the checks:
 * it validates the IBAN and, only for one country code, applies the bank-code block list and the
 * per-asset limit.
 */
package com.jaldavik.smob.android.instantpayment;

import com.jaldavik.smob.android.lib.SepaUtils;

import app.strings.StringTable;

public class InstantPaymentDataService {

    private InstantPaymentDataRepository instantPaymentDataRepository;

    public InstantPaymentDataService(InstantPaymentDataRepository instantPaymentDataRepository) {
        this.instantPaymentDataRepository = instantPaymentDataRepository;
    }

    public InstantPaymentAsset findAssetByBlz(String blz) {
        InstantPaymentData instantPaymentData = instantPaymentDataRepository.find();
        if (instantPaymentData == null) {
            return null;
        }

        for (InstantPaymentAsset asset : instantPaymentData.getAssets()) {
            // The match ignores case, and each stored asset must carry a non-null bank code.
            if (asset.getBlz().equalsIgnoreCase(blz)) {
                return asset;
            }
        }

        return null;

    }

    @Deprecated
    public Boolean isCountryCodeAllowed(String countryCode) {
        InstantPaymentData instantPaymentData = instantPaymentDataRepository.find();
        // The check is permissive: no stored data or no set means every country code is allowed.
        return instantPaymentData == null || instantPaymentData.getNotSupportedCountryCodes() == null || !instantPaymentData.getNotSupportedCountryCodes().contains(countryCode);
    }

    public Boolean isBlzAllowed(String blz) {
        InstantPaymentData instantPaymentData = instantPaymentDataRepository.find();
        // This follows the same permissive default as the country check, and the match against the
        // set is exact.
        return instantPaymentData == null || instantPaymentData.getNotSupportedBlz() == null || !instantPaymentData.getNotSupportedBlz().contains(blz);
    }


    /**
     * Checks if Instant Payment is available
     *
     * @param iban        charge account iban
     * @param transfer    money of the transfer
     */
    public boolean isInstantPaymentAvailable(String iban, double transfer) {

        if (!SepaUtils.validateIbanFormat(iban)) {
            return false;
        }

        // The IBAN format is already validated here, so its first two characters are the country
        // code.
        String countryCode = iban.substring(0, 2);

        // This default applies to other countries and to bank codes without an asset. For example,
        // 150000.00 to such an IBAN returns false.
        double maxLimit = 100000.00;
        boolean allowed = true;
        if ( StringTable.get(9239).equals(countryCode.toUpperCase()) ) {

            String blzFromIban = SepaUtils.getBlzFromIban(iban);

            // An empty or blocked bank code makes the payment unavailable whatever the amount.
            if (blzFromIban.isEmpty() || !isBlzAllowed(blzFromIban) ) {
                return false;
            }

            InstantPaymentAsset asset = findAssetByBlz(blzFromIban);

            if (asset != null) {
                maxLimit = asset.getMaxLimit();
            }
        }

        // Because the comparison is negated, a NaN transfer fails. An asset limit of 5000 still
        // allows a transfer of exactly 5000.
        if (!(transfer <= maxLimit)) {
            allowed = false;
        }


        return allowed;
    }
}
