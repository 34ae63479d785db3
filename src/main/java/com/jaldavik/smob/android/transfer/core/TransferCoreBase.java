package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.hbci.model.TanObligationCheck;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.TransferFragmentBase;
import com.jaldavik.smob.android.transfer.TransferUtils;
import com.jaldavik.smob.android.transfer.TransferValidatorCore;
import com.jaldavik.smob.android.transfer.presenter.IKontoChangeObserver;

import app.strings.StringTable;

/**
 * Basic functionality of the ITransferCore.
 */
public abstract class TransferCoreBase implements ITransferCore, IKontoChangeObserver {

	/**
	 * Debug logging tag for this class.
	 */
	@SuppressWarnings("unused")
	private static final String TAG = LogUtils.getLogTag(TransferCoreBase.class);

	/** Constant indicating that there is no button label. */
	public static final int NO_BUTTON = -1;

	/** Constant indicating that there is no string/labei identifier. */
	public static final int NO_TEXTKEY = -1;

	/** the transferActivityCallback to call in the transfer fragments */ 
	protected TransferFragmentBase.TransferActivityCallback transferActivityCallback;
	
	/** The last executed request is an account reference request. */
	public boolean mLastExecuteIsReferenceAccountRequest = false;

	/** Resource ID of the success message. */
	public int mMsgSuccess;

	/** The current context. */
	protected Context mContext = null;

	/** the validator. */
	protected TransferValidatorCore mValidator = null;

	/** The current initiated transfer type via the Transfer activity. */
	protected TransferTypes.TransferType mTransferType = TransferTypes.TransferType.NONE;

	/** The selected account for the transfer. */
	private Konto mAccount = null;

	/**
	 * Simple constructor. To be called from the child's constructor.
	 * 
	 * @param context
	 *            The current context
	 */
	public TransferCoreBase(final Context context) {
		// initTransferProperties runs here, before any subclass constructor body, so overrides see
		// mTransferType still NONE and subclass fields unset.
		mContext = context;
		initTransferProperties();
	}

	/**
	 * Sets the Transfer activity callback.
	 * 
	 * @param transferActivityCallback
	 *            the new transfer activity callback
	 */
	public void setTransferActivityCallback(final TransferFragmentBase.TransferActivityCallback transferActivityCallback) {
		this.transferActivityCallback = transferActivityCallback;
	}

	/**
	 * Determines whether the given GV is blocked by an SMS-TAN restriction on any stored account.
	 * 
	 * @param accountNumber
	 *            the value checked with Konto#isGvAllowed
	 * @param userId
	 *            the value passed to the TAN obligation check
	 * @return true, if successful
	 */
	public static boolean isGvNotSupportetBecauseOfSmsTan(final String accountNumber, final String userId) {
		// A null or empty value returns false without reading the stored accounts.
		if (accountNumber != null && accountNumber.length() > 0) {
			for (Konto account : DataManager.getInstance().getKonten()) {
				if (account != null && account.isGvAllowed(accountNumber) &&
						TransferUtils.isSmsTanWarningNeeded(account)) {
					// True only for an account that allows the GV, needs the SMS-TAN warning, and
					// whose HBCI user is TAN-obliged for userId.
					if (TanObligationCheck.isGvTanObliged(account.getHbciBenutzer(), userId)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onKontoChange(final Konto konto) {
		initDefaults(konto);
	}


	@Override
	public void initDefaults(final Konto konto) {
		this.mAccount = konto;

		// mMsgSuccess is reassigned only when the chain down to bpdUpdHandler exists; otherwise
		// the value from initTransferProperties stays.
		if ((mAccount != null && mAccount.getBenutzer() != null &&
				mAccount.getBenutzer().getHbciBenutzer() != null &&
				mAccount.getBenutzer().getHbciBenutzer().bpdUpdHandler != null)) {
			mMsgSuccess = R.string.info_auftrag_entgegengenommen;
		}
	}

	@Override
	public void executeValidateAndSendTransfer(final TransferData transferData) {
		// Resets the flag so the result is not handled as a reference account request.
		mLastExecuteIsReferenceAccountRequest = false;
		TransferValidatorCore.validateTransferData(mAccount, transferData);
	}

	@Override
	public TanDialogFields getTanDialogFields(TransferData transferData) {

		final TanDialogFields fields = new TanDialogFields();

		// transferData must not be null.
		final String orderType = transferData.idTransferType.getDescription(mContext);
		if (orderType != null) {
			fields.addField(R.string.ueberweisung_auftragsart, orderType, StringTable.get(972));
		}

		// mAccount must be set through initDefaults or setAccount first; a null account throws
		// here.
		fields.addField(R.string.ueberweisung_auftraggeber_dp, mAccount.getAccountName() + "\n"
				+ UIBaseUtils.maskAccountNumber(mAccount.getAccountNumber()),
				"source_name");

		fields.addField(R.string.ueberweisung_empfaenger,
				transferData.receiver, "receiver_name");

		// Subclasses decide how the IBAN appears; H2H masks it.
		final String iban = getIbanFromTransferData(transferData);
		fields.addField(R.string.ueberweisung_empfaengerkonto_blz, iban, "receiver_iban");

		// The BIC row is added only for a non-empty bank code; the other rows are always present.
		if (transferData.bankCode != null && !transferData.bankCode.isEmpty()) {
			fields.addField(R.string.bic, transferData.bankCode, "receiver_bic");
		}

		fields.addField(R.string.ueberweisung_betrag,
				StringFormatUtils.formatAmount(transferData.amount), "amount_value");

		return fields;
	}

	/**
	 * Returns the iban representation of the transfer data's account number.
	 * 
	 * @param transferData
	 *            the transfer data
	 * @return a iban representation of the transfer data's account number
	 */
	protected String getIbanFromTransferData(final TransferData transferData) {
		return IbanFormatter.format(transferData.accNumber);
	}

	@Override
	public void executeSendTransferDirectly(TransferData transferData) throws SFSQLiteException {
		mLastExecuteIsReferenceAccountRequest = false;
		// cancel a running transaction and use a new transfer task manager
		if (HbciTransactionTaskManager.getInstance().isTaskRunning()) {
			HbciTransactionTaskManager.getInstance().cancelTransaction();
		}
		HbciTransactionTaskManager.setInstance(new HbciTransactionTaskManagerTransfer());
		
		sendTransfer(transferData);
	}

	@Override
	public void executeRequestReferenceAccounts(final HbciCallback secondCallback) {
		// The base only records the flag and sends no request.
		mLastExecuteIsReferenceAccountRequest = true;
	}

	@Override
	public Konto getAccount() {
		return mAccount;
	}
	
	/**
	 * Return the currently initiated transfer type.
	 * 
	 * @return the transferType
	 */
	public TransferTypes.TransferType getTransferType() {
		return mTransferType;
	}

	/**
	 * Default implementation that sets the account. May be overridden by children.
	 */
	@Override
	public void setAccount(final Konto account) {
		this.mAccount = account;
	}

	@Override
	public void initTransferProperties() {
		mValidator = new TransferValidatorCore();
		
		mMsgSuccess = R.string.info_auftrag_entgegengenommen;
	}

	@Override
	public int getButtonLabel() {
		return R.string.ueberweisung_weiter;
	}

	@Override
	public int getAlternativeButtonLabel() {
		return R.string.ueberweisung_weiter_trotz_fehler;
	}

	@Override
	public Object getUiTransferHelper() {
		// No UI helper by default; subclasses may return one.
		return null;
	}

	@Override
	public boolean isInputField(final String key) {
		// By default every field counts as an input field.
		return true;
	}
}
