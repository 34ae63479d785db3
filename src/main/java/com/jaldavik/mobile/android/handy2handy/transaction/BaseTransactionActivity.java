/*
 * Implements the transaction dialog callbacks for hosting activities. Each show method builds a
 * dialog fragment from string resources and one of the integer dialog ids, and the progress
 * methods manage a single ProgressDialog kept in a field. transactionViewModel is only read here,
 * so a subclass must assign it before showRegisteredInvitationDialog runs. A static helper picks
 * and shows a success toast for a response message.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.app.ProgressDialog;
import android.content.Context;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.Handy2HandyDialogFragment;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import app.strings.StringTable;

public abstract class BaseTransactionActivity extends AbstractH2HActivity implements KwittTransactionActivityCallbacks {

    /**
     * Dialog ids passed to the dialog factories. Each after-account-change dialog reuses the id of
     * its plain first-transaction counterpart (21, 31 or 41).
     */
    public static final int DIALOG_AMOUNT_OVER_30_WARNING_ID = 1;
    protected static final int DIALOG_FIRST_TRANSACTION_DKHHV_DIALOG_ID = 21;
    protected static final int DIALOG_FIRST_TRANSACTION_SMS2PUSHTAN_NOT_POSSIBLE_DIALOG_ID = 41;
    protected static final int DIALOG_FIRST_TRANSACTION_SMS2PUSHTAN_POSSIBLE_DIALOG_ID = 31;
    protected static final int DIALOG_ID_SHOW_REGISTERED_INVITATION = 10;
    protected static final int DIALOG_ID_SUBMIT = 11;
    public static final int DIALOG_LIMIT_WARNING_ID = 0;
    protected static final int DIALOG_OPERATION_NOT_SUPPORTED_DIALOG_ID = 51;
    /**
     * The one progress dialog. It is null when none exists and is reused by
     * showProgressDialogMessage while it is still showing.
     */
    protected ProgressDialog dialog;
    /**
     * Never assigned in this class; subclasses set it.
     */
    protected TransactionViewModel transactionViewModel;

    @Override
    public void showAmountWarningDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createTwoButtonDialog(
                getString(R.string.h2h_amount_over_30_dialog_title),
                getString(R.string.h2h_amount_over_30_dialog_message),
                getString(R.string.h2h_dialog_button_okay),
                getString(R.string.cancel),
                false,
                BaseTransactionActivity.DIALOG_AMOUNT_OVER_30_WARNING_ID));
    }

    @Override
    public void showFirstTransactionDkhhvDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createTwoButtonDialog(
                getString(R.string.h2h_first_transaction_dialog_title),
                getString(R.string.h2h_first_transaction_dialog_dkhhv_text),
                getString(R.string.h2h_first_transaction_dialog_dkhhv_positive_button),
                getString(R.string.h2h_first_transaction_dialog_dkhhv_negative_button),
                false,
                BaseTransactionActivity.DIALOG_FIRST_TRANSACTION_DKHHV_DIALOG_ID));
    }

    @Override
    public void showFirstTransactionSms2PushTANPossibleDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createTwoButtonDialog(
                getString(R.string.h2h_first_transaction_dialog_title),
                getString(R.string.h2h_first_transaction_dialog_sms2push_text),
                getString(R.string.h2h_first_transaction_dialog_sms2push_positive_button),
                getString(R.string.h2h_first_transaction_dialog_sms2push_negative_button),
                false,
                BaseTransactionActivity.DIALOG_FIRST_TRANSACTION_SMS2PUSHTAN_POSSIBLE_DIALOG_ID));
    }

    /**
     * One-button variant, so the user can only acknowledge it.
     */
    @Override
    public void showFirstTransactionSms2PushTANNotPossibleDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createOneButtonDialog(
                getString(R.string.h2h_first_transaction_dialog_title),
                getString(R.string.h2h_first_transaction_dialog_nosms2push_text),
                getString(R.string.h2h_first_transaction_dialog_nosms2push_button),
                false,
                BaseTransactionActivity.DIALOG_FIRST_TRANSACTION_SMS2PUSHTAN_NOT_POSSIBLE_DIALOG_ID));
    }

    /**
     * Same button labels and id as showFirstTransactionDkhhvDialog; only the message text differs.
     */
    @Override
    public void showFirstTransactionAfterAccountChangeDkhhvDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createTwoButtonDialog(
                getString(R.string.h2h_first_transaction_dialog_title),
                getString(R.string.h2h_first_transaction_after_account_change_dialog_dkhhv_text),
                getString(R.string.h2h_first_transaction_dialog_dkhhv_positive_button),
                getString(R.string.h2h_first_transaction_dialog_dkhhv_negative_button),
                false,
                BaseTransactionActivity.DIALOG_FIRST_TRANSACTION_DKHHV_DIALOG_ID));
    }

    /**
     * Same button labels and id as showFirstTransactionSms2PushTANPossibleDialog; only the message
     * text differs.
     */
    @Override
    public void showFirstTransactionAfterAccountChangeSms2PushTANPossibleDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createTwoButtonDialog(
                getString(R.string.h2h_first_transaction_dialog_title),
                getString(R.string.h2h_first_transaction_after_account_change_dialog_sms2push_text),
                getString(R.string.h2h_first_transaction_dialog_sms2push_positive_button),
                getString(R.string.h2h_first_transaction_dialog_sms2push_negative_button),
                false,
                BaseTransactionActivity.DIALOG_FIRST_TRANSACTION_SMS2PUSHTAN_POSSIBLE_DIALOG_ID));
    }

    /**
     * Same button label and id as showFirstTransactionSms2PushTANNotPossibleDialog; only the
     * message text differs.
     */
    @Override
    public void showFirstTransactionAfterAccountChangeSms2PushTANNotPossibleDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createOneButtonDialog(
                getString(R.string.h2h_first_transaction_dialog_title),
                getString(R.string.h2h_first_transaction_after_account_change_dialog_nosms2push_text),
                getString(R.string.h2h_first_transaction_dialog_nosms2push_button),
                false,
                BaseTransactionActivity.DIALOG_FIRST_TRANSACTION_SMS2PUSHTAN_NOT_POSSIBLE_DIALOG_ID));
    }

    /**
     * If the stored dialog is still showing, only its message is replaced. Otherwise a new dialog
     * with an empty title is opened and stored. Two calls in a row therefore update one dialog
     * instead of opening two.
     */
    @Override
    public void showProgressDialogMessage (String message) {
        if (null != dialog && dialog.isShowing()) {
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(this, "", message);
        }
    }

    /**
     * Dismisses the dialog and clears the field, so the next showProgressDialogMessage creates a
     * fresh one. With no dialog stored, the call does nothing.
     */
    @Override
    public void hideProgressDialog() {
        if (null != dialog) {
            if(dialog.isShowing()) {
                dialog.hide();
            }

            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * messageRes is resolved as a string resource for the body; the dialog is tagged with
     * DIALOG_LIMIT_WARNING_ID (0).
     */
    @Override
    public void showAskForTanPaymentDialog(int messageRes){
        showDialogFragment(Handy2HandyDialogFragment.createTwoButtonDialog(
                getString(R.string.h2h_dialog_title_attention),
                getString(messageRes),
                getString(R.string.h2h_dialog_button_send_money),
                getString(R.string.h2h_dialog_button_cancel),
                false,
                BaseTransactionActivity.DIALOG_LIMIT_WARNING_ID));
    }

    @Override
    public void showOperationNotSupportedDialog() {
        showDialogFragment(Handy2HandyDialogFragment.createOneButtonDialog(
                getString(R.string.h2h_operation_not_supported_dialog_title),
                getString(R.string.h2h_operation_not_supported_dialog_text),
                getString(R.string.h2h_operation_not_supported_dialog_button),
                false,
                BaseTransactionActivity.DIALOG_OPERATION_NOT_SUPPORTED_DIALOG_ID));
    }

    /**
     * Every Handy2HandyDialogFragment is shown under the same fragment tag, taken from
     * StringTable.
     */
    private void showDialogFragment(Handy2HandyDialogFragment handy2HandyDialogFragment){
        handy2HandyDialogFragment.show(getSupportFragmentManager(), StringTable.get(12485));
    }

    /**
     * Built with BaseDialogFragment rather than the shared helper, so it is shown without that
     * tag. The text is formatted with the contact's display name from the view model.
     */
    @Override
    public void showRegisteredInvitationDialog() {
        BaseDialogFragment.createTwoButtonDialog(
                DIALOG_ID_SHOW_REGISTERED_INVITATION,
                getString(R.string.dialog_title_info),
                getString(R.string.h2h_registered_invitation_dialog_text,
                        transactionViewModel.getTransactionContainer().getContact().getDisplayName()),
                getString(R.string.ok),
                getString(R.string.cancel)).show(getSupportFragmentManager());
    }

    /**
     * Shows nothing when messageResponse is null. Otherwise it uses the response status, or a
     * status derived from the action when the status is null and an action is present. The message
     * id also depends on whether the transaction is not an invitation, and -1 means no toast.
     * currentTransaction must be non-null whenever a response is given.
     */
    public static void showSuccessToast(TransactionMessage messageResponse, Transaction currentTransaction, Context context) {
        if (null != messageResponse) {
            STATUS result = messageResponse.getStatus();

            if ((null == messageResponse.getStatus()) && (null != messageResponse.getAction())) {
                result = STATUS.resultingFromAction(messageResponse.getAction());
            }

            int messageId = STATUS
                    .transactionSuccessMsgIdFromStatus(result,
                            !currentTransaction.isInvitation());
            if (-1 != messageId) {
                // The text is resolved with the given context but shown through the application
                // context.
                H2HToast.showInsignificantToast(SFApplication.getContext(), context.getString(messageId));
            }
        }
    }
}
