/*
 * Answers transfer-permission questions for the transfer screen by reading accounts from
 * DataManager and checking their business transaction codes and TAN method. A shared private check
 * rejects an account that is null, or whose current TAN method is mobile TAN while the feature
 * manager disallows SMS-TAN. That check feeds the single-account query, the filtered account list
 * and the count of hidden accounts. The IBAN-only check combines the SEPA capability of the
 * account's current user with a country-code list from resources.
 */
package com.jaldavik.smob.android.transfer_new.banking;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.transfer_new.view.ViewType;

import java.util.Arrays;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Wrapper for common functionalities accessing the core code base of smob or other backend classes
 * like DataManager, users etc. Here, all conditions are checked, if a transfer is basically allowed
 * or not regarding to the technical level of the bank or the specific customer data.
 */
public class BankingTransactionWrapperHbciImpl implements IBankingTransactionWrapper {

    @Override
    public boolean isTransferForbiddenBecauseOfSmsTanMethod(long idKonto) {
        Konto konto = DataManager.getInstance().getKonto(idKonto);
        return isTransferForbiddenBecauseOfSmsTanMethod(konto);
    }

    /**
     * A missing account counts as forbidden; when SMS-TAN is allowed, this check forbids no
     * existing account.
     */
    private boolean isTransferForbiddenBecauseOfSmsTanMethod(Konto konto) {
        if (konto == null) {
            return true;
        }
        if (!BankingApplication.getInstance().getFeatureManager().isSmsTanAllowed()) {
            String aktuellerVerfahrensname = konto.getHbciBenutzer().getAktuellesVerfahrenName();
            if (Benutzer.isMobileTanVerfahren(aktuellerVerfahrensname)) {
                // remove accounts using SmsTan if SmsTan is disabled
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isTransactionAllowed(long kontoId, TransferType transferType) {
        DataManager dm = DataManager.getInstance();
        Konto konto = dm.getKonto(kontoId);
        boolean res = false;

        // Only UEBERWEISUNG (code CCS) and TERMINUEBERWEISUNG (code CSE) can return true;
        // UEBERTRAG, DAUERAUFTRAG and an unknown account id always give false.
        switch (transferType) {
            case UEBERWEISUNG: // check if CCS is allowed
                if (konto != null) {
                    res = (konto.isGvAllowed("CCS"));
                }
                break;

            case TERMINUEBERWEISUNG: // check if CSE is allowed
                if (konto != null) {
                    res = (konto.isGvAllowed("CSE"));
                }
                break;

            default:
                break;
        }

        return res;
    }

    /**
     * return list of user accounts filtered by parameters like sms-tan or allowed transactions
     */
    @Override
    public Vector<Long> getFilteredAccountList(ViewType type) {

        Vector<Konto> konten = DataManager.getInstance().getKonten();

        Vector<Long> konten_filtered = new Vector<Long>();

        // A null account vector yields an empty list; kept ids follow DataManager's order.
        for (int i = 0; konten != null && i < konten.size(); i++) {
            boolean addToFilteredList = false;
            Konto k = konten.get(i);

            // Accounts barred by the SMS-TAN rule are skipped before any code check, so they never
            // appear, whatever the view type.
            if (isTransferForbiddenBecauseOfSmsTanMethod(k)) {
                continue;
            }

            switch (type) {
                case UEBERWEISUNG:
                    // if CCS or CSE is allowed:
                    addToFilteredList = k.isGvAllowed("CCS") || k.isGvAllowed("CSE");
                    break;

                case UEBERTRAG:
                    // Internal transfer needs both CUB and CUM; an account with only one of them
                    // is left out.
                    addToFilteredList = (k.isGvAllowed("CUB") && k.isGvAllowed("CUM"));
                    break;

                case DAUERAUFTRAG:
                    addToFilteredList = (k.isGvAllowed(StringTable.get(4591)));
                    break;

                // Any other view type leaves addToFilteredList false, so it produces an empty
                // list.
                default:
                    break;
            }

            if (addToFilteredList) {
                konten_filtered.add(k.getId());
            }
        }

        return konten_filtered;
    }

    @Override
    public int getNumOfRemitterAccountsNotShownBecauseOfSmsTan() {
        Vector<Konto> konten = DataManager.getInstance().getKonten();

        int count = 0;

        for (int i = 0; konten != null && i < konten.size(); i++) {
            Konto k = konten.get(i);

            // Counts barred accounts without the view type's code filter, so the number can
            // include accounts the list would drop anyway; a null entry also counts, because the
            // check treats null as forbidden.
            if (isTransferForbiddenBecauseOfSmsTanMethod(k)) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public boolean isIbanOnlySupportedForAccount(long idKonto, String iban) {
        boolean isIbanOnlySupported = false;
        // A null IBAN, an IBAN shorter than three characters or a negative id gives false without
        // reading DataManager.
        if (iban != null && iban.length() >= 3 && idKonto >= 0) {
            Benutzer b = null;
            Konto k = DataManager.getInstance().getKonto(idKonto);
            if (k != null && k.getAccount() != null) {
                b = k.getAccount().getAktuellerBenutzer();
            }
            // Without an account, an underlying account object or a current user, IBAN-only cannot
            // be confirmed, so the result is false.
            if (b == null) {
                return isIbanOnlySupported;
            }
            boolean firstCheckResult = SepaDescriptorHelper.isIbanOnlySupported(b);
            String[] ibanOnlyList = SFApplication.getContext().getResources()
                    .getStringArray(R.array.laenderkennzeichen_iban_only);
            // Both conditions must hold: the user's SEPA setup supports IBAN-only, and the IBAN's
            // first two characters, such as DE from an IBAN starting DE89, appear exactly,
            // case-sensitive, in the resource list.
            String laenderkuerzel = iban.substring(0, 2);
            boolean secondCheckResult = Arrays.asList(ibanOnlyList).contains(laenderkuerzel);
            if (firstCheckResult && secondCheckResult) {
                isIbanOnlySupported = true;
            }
        }
        return isIbanOnlySupported;
    }
}
