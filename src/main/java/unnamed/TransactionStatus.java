package unnamed;

import com.jaldavik.smob.android.R;

/**
 * Where a transfer of handy2handy's older transaction screens stands, and the notice a sender
 * gets for it.
 */
public enum TransactionStatus {
	SENT, REQUESTED, REMINDED, OFFERED, PROVIDED, ACCEPTED, DECLINED, ABORTED, ACKNOWLEDGED, EXPIRED;

	/** The state an action leads to (an IBAN given for an offer sends the money). */
	public static TransactionStatus fromAction(Transaction.Action action) {
		switch (action) {
			case SEND:
			case ACCEPT_IBAN:
				return SENT;
			case REQUEST:
				return REQUESTED;
			case ACCEPT:
				return ACCEPTED;
			case DECLINE:
				return DECLINED;
			case ABORT:
				return ABORTED;
			default:
				return ACKNOWLEDGED;
		}
	}

	/**
	 * The notice for a state, -1 for none; an offer tells whether the receiver's IBAN is known
	 * already (the money goes at once) or must still be given.
	 */
	public static int getMessage(TransactionStatus status, boolean isBalanceConfirmed) {
		if (status == null) {
			return -1;
		}
		switch (status) {
			case SENT:
				return R.string.h2h_transaction_status_sent;
			case REQUESTED:
				return R.string.h2h_transaction_status_requested;
			case OFFERED:
				return isBalanceConfirmed ? R.string.h2h_transaction_status_offered_iban_known
						: R.string.h2h_transaction_status_offered;
			case DECLINED:
				return R.string.h2h_transaction_status_declined;
			default:
				return -1;
		}
	}
}
