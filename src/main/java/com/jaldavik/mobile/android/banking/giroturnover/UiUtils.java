/*
 * Builds display text for giro turnover rows. getTitle prefers a party name from getNameToShow,
 * then falls back to the first line of vwz, then to the booking text. getNameToShow uses the
 * explicit name, or else picks remitter, payee or payeeDivergent from the text key, purpose code,
 * amount sign and reversal state. getTransactionType chooses between localized camt information
 * and a text-key string.
 */
package com.jaldavik.mobile.android.banking.giroturnover;

import com.google.common.collect.Lists;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.strings.StringTable;

public class UiUtils {

    /**
     * Holds the text keys whose bookings count as reversals in reversedByTurnoverKind: one string
     * table entry plus seven fixed codes.
     */
    private static final Set<String> TURNOVER_KINDS_FOR_REVERSAL
            = new HashSet<>(Lists.newArrayList(StringTable.getString(7282),
                    "059", "108", "109", "159", "181", "184", "193"));

    public static String getTitle(GiroTurnoverListDto umsatz){
        return getTitle(umsatz.getName(), umsatz.getRemitter(), umsatz.getPayee(), umsatz.getPayeeDivergent(), umsatz.getAmount(),
                umsatz.getTextKey(), umsatz.getPurposeCode(), umsatz.getReturnInformation(), umsatz.getCamtAddInfos(),
                umsatz.getBookingText(), umsatz.getVwz());
    }

    public static String getTitle(String name, String remitter, String payee, String payeeDivergent, long amount,
            String textKey, String purposeCode, String returnInformation, String camtAddInfos, String bookingText,
            String vwz) {
        String title = getNameToShow(name, remitter, payee, payeeDivergent, amount, textKey, purposeCode, returnInformation);
        if (title != null && !"".equals(title) &&
                !"NONREF".equalsIgnoreCase(title)) {
            return title;
        } else {
            // Do not show technical payment reference
            if (vwz != null && !"".equals(vwz) && !"NONREF".equalsIgnoreCase(vwz)) {
                // Take only first line from multi-line reference value
                String[] parts = vwz.split("\r", 2);
                // For example, "Rent\rRef 42" yields "Rent". The limit of 2 stops splitting after
                // the first carriage return.
                return parts[0];
            } else if (bookingText != null && !"".equals(bookingText) &&
                    !"NONREF".equalsIgnoreCase(bookingText)) {
                return bookingText;
            } else if (vwz != null) {
                // Reached when vwz is empty or "NONREF" and bookingText is unusable, so vwz is
                // returned as it is. An empty string is returned only when vwz is null.
                return vwz;
            } else {
                return "";
            }
        }
    }

    /**
     * This never returns null: a non-empty name is returned as it is, and
     * getValueFromRemitterOrPayee turns a null party into "". hasNameToShow relies on this when it
     * calls isEmpty.
     */
    private static String getNameToShow(String name, String remitter, String payee, String payeeDivergent, long amount, String textKey,
            String purposeCode, String returnInformation) {

        if (name != null && !name.isEmpty()) {
            return name;
        } else {

            // In divergent cases, payeeDivergent takes the place of payee, and the remitter side
            // stays the same.
            if (isPayeeDivergent(textKey, purposeCode)) {
                return getValueFromRemitterOrPayee(remitter, payeeDivergent, amount, textKey, returnInformation);
            }

            return getValueFromRemitterOrPayee(remitter, payee, amount, textKey, returnInformation);
        }
    }

    public static Boolean hasNameToShow(GiroTurnoverListDto umsatz){
        return !getNameToShow(umsatz.getName(), umsatz.getRemitter(), umsatz.getPayee(), umsatz.getPayeeDivergent(), umsatz.getAmount(),
                umsatz.getTextKey(), umsatz.getPurposeCode(),
                umsatz.getReturnInformation()).isEmpty();
    }

    private static boolean isPayeeDivergent(String textKey, String purposeCode) {
        if (textKey == null || textKey.isEmpty()) {
            return false;
        }

        // "166" and "106" count as divergent only for their listed purpose codes. "182" always
        // does, and any other key never does.
        switch (textKey) {
            case "166":
                return isPurposeCodeContained(purposeCode, "CDCD", "CDCS", "IDCP", "DCRD", "CDOC", "CDQC");
            case "106":
                return isPurposeCodeContained(purposeCode, "IDCP", "CDCS", "CDCD", "CDCB", "CDDP", "ETUP", "MTUP", "CBLK", "FCOL", "DCRD");
            case "182":
                return true;
        }

        return false;
    }

    private static boolean isPurposeCodeContained(String purposeCode, String... possiblePurposeCodes) {
        if (purposeCode == null || purposeCode.isEmpty()) {
            return false;
        }
        List<String> possiblePurposeCodesList = Arrays.asList(possiblePurposeCodes);
        // Only the incoming code is upper-cased, so "cdcd" matches "CDCD". For that reason the
        // listed codes must stay upper-case.
        return possiblePurposeCodesList.contains(purposeCode.toUpperCase());
    }

    /**
     * The sign and the reversal state choose the party. An amount of -500 that is not reversed
     * shows payee, and a non-blank returnInformation flips it to remitter. An amount of zero takes
     * the non-negative branch.
     */
    private static String getValueFromRemitterOrPayee(String remitter, String payee, long amount, String textKey, String returnInformation) {
        if (amount < 0) {
            if (reversedByTurnoverKind(textKey, returnInformation)) {
                return remitter != null ? remitter : "";
            } else {
                return payee != null ? payee : "";
            }
        } else {
            if (reversedByTurnoverKind(textKey, returnInformation)) {
                return payee != null ? payee : "";
            } else {
                return remitter != null ? remitter : "";
            }
        }
    }

    /**
     * A booking counts as reversed when its text key is in TURNOVER_KINDS_FOR_REVERSAL or when
     * returnInformation has any non-whitespace text.
     */
    private static boolean reversedByTurnoverKind(String textKey, String returnInformation) {
        return (textKey != null && TURNOVER_KINDS_FOR_REVERSAL.contains(textKey))
        || (returnInformation != null && !returnInformation.trim().isEmpty());
    }

    /**
     * Looks the account up by id through DataManager. If the lookup gives null, the camt branch
     * below is skipped.
     */
    static String getTransactionType(GiroTurnoverListDto umsatz, long kontoId) {
        return getTransactionType(umsatz, DataManager.getInstance().getKonto(kontoId));
    }

    public static String getTransactionType(GiroTurnoverListDto umsatz, Konto selectedKonto) {
        HbciStringResourcesProvider provider = new HbciStringResourcesProvider(SFApplication.getContext());
        String localizedCamtAddInformation = null;

        // Camt text is tried only when the feature flag is on and the account's user reports
        // getRzId() equal to 8. Otherwise it stays null.
        if(BankingApplication.getInstance().getFeatureManager().isCamtAdditionalInformationPrefered()) {
            if (selectedKonto != null && selectedKonto.getBenutzer() != null && selectedKonto.getBenutzer().getRzId() == 8) {
                localizedCamtAddInformation = provider.getLocalizedCamtAddInformation(umsatz.getCamtAddInfos());
            }
        }
        // A null or blank camt result falls back to the GVC string resource for the text key.
        return (localizedCamtAddInformation == null || localizedCamtAddInformation.trim().equals(""))
                ? provider.getGVCStringResource(umsatz.getTextKey()) : localizedCamtAddInformation;
    }

    public static String getAmountValueAsString(long amountInLongFormat, String amountCurrency) {
        // The same currency goes to both CurrencyUtils calls, so the conversion from the long and
        // the formatting use the same currency.
        return CurrencyUtils.bigDecimalToString(CurrencyUtils.longToBigDecimal(amountInLongFormat , amountCurrency), amountCurrency, false);
    }

}
