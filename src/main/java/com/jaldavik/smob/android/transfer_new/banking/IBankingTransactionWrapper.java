package com.jaldavik.smob.android.transfer_new.banking;

import com.jaldavik.smob.android.transfer_new.view.ViewType;

import java.util.Vector;

/**
 * Wrapper for common functionalities accessing the core code base of smob or other backend classes
 * like DataManager, users etc. Here, all conditions are checked, if a transfer is basically allowed
 * or not regarding to the technical level of the bank or the specific customer data.
 */
public interface IBankingTransactionWrapper {

    /**
     * @return true: the transfer is forbidden because the account uses sms-tan and sms-tan is not allowed.
     */
    public boolean isTransferForbiddenBecauseOfSmsTanMethod(long idKonto);

    /**
     * Checks if the the specified transaction is allowed. Different HBCI-banks differ
     * in the spectrum of supported services.
     *
     * @param transferType The transfer type which should be checked for support.
     * @return true if transfer is allowed.
     */
    public boolean isTransactionAllowed(long kontoId, TransferType transferType);

    /**
     * @return the list of remitter accounts which are filtered according to the viewtype
     * and also considering restrictions like forbidden payment by sms-tan.
     */
    public Vector<Long> getFilteredAccountList(ViewType viewType);

    /**
     * @return number of not shown, filtered remitter accounts because sms tan is forbidden.
     */
    public int getNumOfRemitterAccountsNotShownBecauseOfSmsTan();

    /**
     * @return true indicates, that the given iban supports (only) the payment method "iban_only".
     * In this case the user don't need to enter a BIC.
     */
    public boolean isIbanOnlySupportedForAccount(long idKonto, String iban);
}
