package com.jaldavik.mobile.android.handy2handy.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The state of a transaction or of one of its messages, as the server names it.
 */
public enum STATUS {
    REQUESTED(R.string.h2h_status_requested),
    REMINDED(R.string.h2h_status_reminded),
    OFFERED(R.string.h2h_status_offered),
    PROVIDED(R.string.h2h_status_provided),
    SENT(R.string.h2h_status_sent),
    HBCI_OKAY_KWITT_PENDING(R.string.h2h_status_sent),
    ACKNOWLEDGED(R.string.h2h_status_acknowledged),
    ACCEPTED(R.string.h2h_status_accepted),
    DECLINED(R.string.h2h_status_declined),
    EXPIRED(R.string.h2h_status_expired),
    FAILED(R.string.h2h_status_failed),
    ABORTED(R.string.h2h_status_aborted),
    SUCCEEDED(R.string.h2h_status_succeeded);

    private static final String JSON_KEY = "status";

    private final int labelId;

    STATUS(int labelId) {
        this.labelId = labelId;
    }

    /**
     * The JSON key a status is sent under.
     */
    public static String getName() {
        return JSON_KEY;
    }

    /**
     * Case is ignored; an unknown or null name gives null.
     */
    public static STATUS fromString(String name) {
        for (STATUS status : values()) {
            if (status.name().equalsIgnoreCase(name)) {
                return status;
            }
        }
        return null;
    }

    /**
     * The status a message with this action leads to; REQUEST asks again, ACCEPT_IBAN, RESPONSE and
     * no action give null.
     */
    public static STATUS resultingFromAction(TransactionMessage.ACTION action) {
        if (action == null) {
            return null;
        }
        switch (action) {
            case ACCEPT: return ACCEPTED;
            case DECLINE: return DECLINED;
            case SEND: return SENT;
            case REQUEST: return REQUESTED;
            case FAIL: return FAILED;
            case ABORT: return ABORTED;
            case ACKNOWLEDGE: return ACKNOWLEDGED;
            default: return null;
        }
    }

    /**
     * The text shown after a successful action that led to the status, or -1 for none. An
     * invitation (not a transaction) that was requested or offered has its own text.
     */
    public static int transactionSuccessMsgIdFromStatus(STATUS status, boolean isTransaction) {
        if (status == null) {
            return -1;
        }
        switch (status) {
            case REQUESTED:
            case REMINDED:
                return isTransaction ? R.string.h2h_success_requested : R.string.h2h_success_invitation;
            case OFFERED:
                return isTransaction ? R.string.h2h_success_offered : R.string.h2h_success_invitation;
            case SENT:
                return R.string.h2h_success_sent;
            case ACCEPTED:
                return R.string.h2h_success_accepted;
            case DECLINED:
                return R.string.h2h_success_declined;
            default:
                return -1;
        }
    }

    /**
     * Nothing more happens to a transaction in a final status.
     */
    public boolean isFinal() {
        switch (this) {
            case SENT:
            case HBCI_OKAY_KWITT_PENDING:
            case ACKNOWLEDGED:
            case ACCEPTED:
            case DECLINED:
            case EXPIRED:
            case FAILED:
            case ABORTED:
            case SUCCEEDED:
                return true;
            default:
                return false;
        }
    }

    /**
     * The status as the lists and the chat show it.
     */
    public String getLabel(Transaction transaction, Context context, boolean isMine, boolean forChat) {
        return context.getString(labelId);
    }

    public int getColor(Context context, boolean isMine) {
        return ContextCompat.getColor(context, isFinal() ? R.color.h2h_transaction_status_done
                : R.color.h2h_transaction_status_open);
    }
}
