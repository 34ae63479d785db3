/*
 * Dialog and progress callbacks a transaction activity offers; BaseTransactionActivity implements
 * them with dialog fragments and one progress dialog.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

public interface KwittTransactionActivityCallbacks {

    void showAmountWarningDialog();

    void showFirstTransactionDkhhvDialog();

    void showFirstTransactionSms2PushTANPossibleDialog();

    void showProgressDialogMessage (String message);

    void hideProgressDialog();

    /**
     * The argument is used as a string resource id for the dialog body.
     */
    void showAskForTanPaymentDialog(int message);

    void showFirstTransactionSms2PushTANNotPossibleDialog();

    void showFirstTransactionAfterAccountChangeDkhhvDialog();

    void showFirstTransactionAfterAccountChangeSms2PushTANNotPossibleDialog();

    void showFirstTransactionAfterAccountChangeSms2PushTANPossibleDialog();

    void showOperationNotSupportedDialog();

    void showRegisteredInvitationDialog();

}
