/*
 * Contract between a transfer screen and its presenter. It covers saving, sending and deleting
 * transfers, templates and standing orders, and importing data from templates, QR codes, photos
 * and capture intents. It also covers validating each form field, handling date and cycle pickers,
 * and checking whether instant payment is available. Account changes are pushed through
 * notifyKontoChangeObservers, and the screen's activity callback is supplied through
 * setTransferActivityCallback.
 */
package com.jaldavik.smob.android.transfer.presenter;

import android.content.Intent;
import android.view.View;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.TransferFragmentBase;
import com.jaldavik.smob.android.transfer.core.ITransferCore;

public interface ITransferPresenter {

	/**
	 * Storage errors reach the caller as SFSQLiteException rather than being handled here.
	 */
	public void saveTransferAsTemplate(TransferData transferData) throws SFSQLiteException;
	
	void importTransferData(TransferData transferData, int requestCode);
	
	/**
	 * Unlike executeValidateAndSendTransfer, this method is declared to throw SFSQLiteException to
	 * its caller.
	 */
	void executeSendTransferDirectly(TransferData transferData) throws SFSQLiteException;
	
	public void executeValidateAndSendTransfer(TransferData transferData);
	
	/**
	 * The two flags let the caller choose whether fields are disabled after execution and whether
	 * delayed execution is turned off.
	 */
	public View.OnClickListener getTransferButtonOnClickListener(boolean disableFieldsAfterExec, boolean disableDelayedExec);
	
	/**
	 * Führt die tatsächliche Löschung eines Dauerauftrages durch.
	 */
	void executeDeleteStandingOrder();
	
	/**
	 * Führt die tatsächliche Löschung einer Dauerauftrags-Änderung durch.
	 */
	void executeDeleteOneTimeTransfer();
	
	public void executeDeleteAction(TransferTypes.TransferType transferType);
	
	public void startQrCodeScan();
	
	public ITransferCore getCoreLogic();
	
	public TransferData getOriginalTransferData();
	
	public DateUtils.SimpleDate getInitialFirstExecDate(TransferTypes.TransferType transferType);
	
	public CharSequence[] getDefaultCyclePickerValues(TransferTypes.TransferType transferType);
	
	public void setDefaultCyclePickerValues(TransferTypes.TransferType transferType);

	public boolean hasGiniTransferAccounts();
	
	public Konto selectFirstGiniAccount();
	
	public Konto getSelectedAccount();
	
	/**
	 * Löscht eine Vorlage.
	 */
	public void deleteTemplate();

	boolean isDauerauftragAendernAllowed();
	 
	public void validateAbsenderKonto(boolean isVorlage, boolean performRequestFocus);
	
	public void validateBetrag(String betrag);
	
	public void validateEmpfaengerkonto(String iban, String bic);
	
	public void validateEmpfaengerName(String ReceiverName);
	
	public void validateVerwendungszweck(String verwendungszweck, boolean showErrorMessage);
	
	public void onDatePickerOkClicked(int requestCode, String viewId);
	
	public void handleDatePickerCancel(int requestCode, String viewId);
	
	public void onDestroy();
	
	public View.OnClickListener getPickerDialogOnClickListener(TransferTypes.TransferType transferType);

	public View.OnClickListener getExecutionDateOnClickListener(String viewId);
	
	TransferData getBaseDataInput();
	
	public int getTransferButtonLabel();
	
	/**
	 * The month is passed as a String, while day, year, hour and minute are ints, the same shape
	 * that isValidDate takes.
	 */
	public void onDateChanged(int day, String month, int year, int hour, int minute);
	
	public void importTransferData(int requestCode, Intent intent);
	
	public void startPhotoTransfer();
	
	public void startTemplateSelection();
	
	/**
	 * The HbciCallback travels with the new account so that any bank request started for it can
	 * report back.
	 */
	public void notifyKontoChangeObservers(Konto konto, HbciCallback hbciCallback);
	 
	public void startGiniCapture();
	
	public void startGiniFromIntent(Intent data);
	
	/**
	 * Receives the show and hide progress signals and the final availability result from
	 * checkInstantPaymentConditions.
	 */
	public interface InstantPaymentCallback {

		void onShowInstantPaymentProgress();
		
		void onHideInstantPaymentProgress();
		
		void onInstantPaymentAvailable(boolean available);
		
	}

	/**
	 * IBAN, BIC and amount are passed as raw strings, and the result arrives through the callback
	 * rather than as a return value.
	 */
	public void checkInstantPaymentConditions(String iban, String bic, String amount, InstantPaymentCallback callback);

	void handleStandingOrderCycleSelection(int position, String cycle, int buttonId);

	public boolean isValidDate(int day, String month, int year, int hour, int minute);

	public boolean isEditable(String viewId);

	void setTransferActivityCallback(TransferFragmentBase.TransferActivityCallback transferActivityCallback);
	
}
