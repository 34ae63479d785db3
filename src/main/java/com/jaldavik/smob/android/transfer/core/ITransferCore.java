package com.jaldavik.smob.android.transfer.core;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;

/**
 * Interface to define the common functions to be executed for the transfer micro flow.
 */
public interface ITransferCore {

	/**
	 * Get the currently selected account.
	 * 
	 * @return Konto selected account
	 */
	Konto getAccount();

	/**
	 * Set the account which shall be used.
	 * 
	 * @param account
	 *            The account to use
	 */
	void setAccount(Konto account);

	/**
	 * Initialize the default attributes by choosing the account an filling the values.
	 * 
	 * @param account
	 *            The account the transfer is based on
	 */
	void initDefaults(Konto account);

	/**
	 * Initialize the properties of the transfer.
	 */
	void initTransferProperties();

	/**
	 * Return the ID of the label which can be shown on the main button (used on the input view) via string.xml
	 * 
	 * @return resource ID of string.xml
	 */
	int getButtonLabel();

	/**
	 * Return the ID of the label which can be shown on the alternate button (used on the input view) via string.xml
	 * 
	 * @return resource ID of string.xml
	 */
	int getAlternativeButtonLabel();

	/**
	 * Validate the entered input and process the transfer accordingly.
	 * 
	 * @param transferData
	 *            data about the transaction
	 */
	void executeValidateAndSendTransfer(TransferData transferData);

	/**
	 * Get the data for the TAN dialog to display depending on the selected transfer data.
	 * 
	 * @return data object containing the fields to be displayed in the TAN dialog
	 */
	TanDialogFields getTanDialogFields(TransferData transferData);

	/**
	 * An particular UITransferHelper implementation.
	 * 
	 * @return the ui transfer helper
	 */
	Object getUiTransferHelper();

	/**
	 * Sends the transfer directly to the bank without validating the input.
	 * 
	 * @param transferData
	 *            The data of the transfer to send
	 * @throws SFSQLiteException
	 *             if a database error occurs
	 */
	void executeSendTransferDirectly(TransferData transferData) throws SFSQLiteException;

	/**
	 * Execute the request for the reference accounts, if the bank supports it.
	 * 
	 * @param secondCallback
	 *            the callback for the request
	 */
	void executeRequestReferenceAccounts(HbciCallback secondCallback);

	/**
	 * Sends the transfer to the bank after the TAN dialog has been completed.
	 * 
	 * @param transferData
	 *            The data of the transfer to send
	 * @throws SFSQLiteException
	 *             if a database error occurs
	 */
	void sendTransfer(TransferData transferData) throws SFSQLiteException;

	/**
	 * Get the actual title for the current transfer, so the title is always the right one.
	 * 
	 * @return the identifier used for getString()
	 */
	int getTitleId();

	/**
	 * Determines whether a field is an Input field or a Select spinner instead
	 * 
	 * @param key
	 *            The tag of the field to check
	 * @return boolean truue if the field is input, false if it is a Select field
	 */
	boolean isInputField(String key);

}
