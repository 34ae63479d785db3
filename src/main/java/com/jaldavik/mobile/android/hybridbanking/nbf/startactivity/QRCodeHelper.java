/*
 * Decodes a scanned QR code string into transfer data and opens the bank transfer screen with it.
 * A public startTransferAfterScan picks a Decoder through DecoderFactory and runs it in a
 * DecodeAsyncTask, which reports a ResultState ordinal to DecodeFinishedHandler. On OKAY the
 * handler reads the decoded data back from the task and builds the intent. On INVALID_QR_CODE it
 * decodes the same input again with a ValueBasedDecoder, and other states show a toast or a
 * dialog. The fields task, input, mKonto and transferChoserForAllAccounts carry state from the
 * scan call to the handler callback, so a new scan overwrites the state of an earlier one.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.startactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.QRCodeData;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.qrcodes.DatabaseBlzBicFinder;
import com.jaldavik.smob.android.qrcodes.Decoder;
import com.jaldavik.smob.android.qrcodes.DecoderFactory;
import com.jaldavik.smob.android.qrcodes.QRCodeException;
import com.jaldavik.smob.android.qrcodes.ValueBasedDecoder;
import com.jaldavik.smob.android.transfer.TransferUtils;

import java.util.Vector;

import app.strings.StringTable;

public final class QRCodeHelper
{
	private final static String TAG = LogUtils
			.getLogTag(QRCodeHelper.class);

	/**
	 * Limit on purpose length when non-SEPA data is made SEPA. Longer text only sets showWarning;
	 * it is not cut.
	 */
	private final static int MAX_LENGTH_PURPOSE_SEPA = 140;

	/**
	 * Message marker thrown as a QRCodeException inside this class and matched with equals to
	 * choose the feedback shown to the user.
	 */
	private final static String GV_NOT_ALLOWED_EXCEPTION = "gvnotallowedexception";

	private final static String HAS_NO_IBAN_BIC_EXCEPTION = "hasnoibanbicexception";

	private final FragmentActivity activity;

	/**
	 * True when no account was given, so the user picks one on the transfer screen. False means
	 * mKonto is the target and must pass the CCS and IBAN/BIC checks.
	 */
	private boolean transferChoserForAllAccounts = false;
	private Konto mKonto = null;
	private boolean isHomeButtonAllowed = true;
	/**
	 * The last scanned text, kept so that the INVALID_QR_CODE branch can decode it again.
	 */
	private String input;

	/**
	 * Receives the finished transfer intent, so a caller can decide what happens to it.
	 */
	public interface IIntentConsumer
	{
		public void onConsume(final FragmentActivity activity, final Intent intent);
	}

	/**
	 * Default consumer: starts the intent as a new activity from the given activity.
	 */
	private final static IIntentConsumer G_DEFAULT = new IIntentConsumer()
	{

		@Override
		public void onConsume(final FragmentActivity activity, final Intent intent)
		{
			activity.startActivity(intent);
		}

	};

	private IIntentConsumer resultConsumer = G_DEFAULT;

	/**
	 * The outcome of one decode run. Its ordinal travels as Message.what and is mapped back with
	 * values()[what], so the sender and the receiver must use this same enum.
	 */
	public enum ResultState
	{
		OKAY, INVALID_QR_CODE, SPENDENCODE_INVALID_QR_CODE, SPENDENCODE_SERVER_ERROR, VALUE_BASED_INVALID_QR_CODE, NO_RESULT, NOT_IN_WHITELIST
	}

	/**
	 * The decode task in flight. handleResultOkay reads its data, and the INVALID_QR_CODE branch
	 * replaces it with the retry task.
	 */
	private DecodeAsyncTask task;

	public QRCodeHelper(final FragmentActivity activity)
	{
		this.activity = activity;

	}

	public void setHomeButtonAllowed(final boolean isHomeButtonAllowed)
	{
		this.isHomeButtonAllowed = isHomeButtonAllowed;
	}

	/**
	 * A null account behaves like the one-argument overload. Otherwise the account is stored and
	 * checked when the result arrives.
	 */
	public void startTransferAfterScan(final String input, final Konto konto)
	{
		mKonto = konto;
		startTransferAfterScan(input, mKonto == null);
	}

	public void startTransferAfterScan(final String input)
	{
		startTransferAfterScan(input, true);
	}

	/**
	 * Must run on a thread with a Looper, because DecodeFinishedHandler is created here with the
	 * no-argument Handler constructor, which binds to the calling thread's looper.
	 */
	private void startTransferAfterScan(final String input, final boolean transferChoserForAllAccounts)
	{

		this.transferChoserForAllAccounts = transferChoserForAllAccounts;
		if (transferChoserForAllAccounts)
		{
			// Clears an account left over from an earlier scan, so the all-accounts path does not
			// check a stale one.
			mKonto = null;
		}

		final Decoder decoder = DecoderFactory.getDecoder(input, activity.getApplicationContext());
		// No decoder accepts the input: a toast is shown and no task is started.
		if (decoder == null)
		{
			Toast.makeText(activity, activity.getString(R.string.qr_code_scan_error), Toast.LENGTH_LONG)
					.show();
		}
		else
		{
			this.input = input;
			task = new DecodeAsyncTask(decoder, new DecodeFinishedHandler());
			task.execute(input);

		}
	}

	/**
	 * Runs on the handler's thread after an OKAY message. The task stored its data before sending
	 * the message, so getData sees it here.
	 */
	private void handleResultOkay()
	{
		try
		{
			final QRCodeData data = task.getData();

			if (data != null)
			{
				UserIntention intention = UserIntention.BankTransfer.INSTANCE;

				// Checked only for a fixed account. Each failure is thrown and turned into a
				// message for the user in the catch block below.
				if (transferChoserForAllAccounts == false)
				{
					if (mKonto.isGvAllowed("CCS") == false)
					{
						throw new QRCodeException(GV_NOT_ALLOWED_EXCEPTION);
					}
					if (mKonto.hasBicAndIban() == false)
					{
						throw new QRCodeException(HAS_NO_IBAN_BIC_EXCEPTION);
					}
					// Converts the data in place: the account number becomes the IBAN and the bank
					// code becomes the BIC. A purpose of 150 characters exceeds 140 and only sets
					// showWarning.
					if (data.isSepa == false)
					{
						data.isSepa = true;
						data.iban = data.accNumber;
						data.bic = data.bankCode;

						if (data.vwz != null && data.vwz.length() > 140)
						{
							data.showWarning = true;
						}
					}
				}

				// Template wins over periodic. Otherwise the plain bank transfer intention set
				// above is kept.
				if (data.isTemplate) {
					intention = UserIntention.CreateTemplate.INSTANCE;
				}
				else if (data.isPeriodic) {
					intention = UserIntention.CreateStandingOrder.INSTANCE;
				}

				// Data marked as not changeable opens the transfer screen read-only.
				final boolean isEditable = !data.isNotChangeablePayment;
				final Intent intent = NbfBankTransferActivity.createIntent(activity, intention, null, SharedBankTransferData.fromQRCode(data), false, isEditable);
				if (resultConsumer != null)
				{
					resultConsumer.onConsume(activity, intent);
				}
			}
			else
			{
				Toast.makeText(activity, activity.getString(R.string.qr_code_scan_error), Toast.LENGTH_LONG)
						.show();
			}
		}
		catch (final QRCodeException e)
		{
			// Dispatches on the message text: the two markers get specific feedback, and any other
			// message gets the generic scan error.
			if(e.getMessage().equals(GV_NOT_ALLOWED_EXCEPTION))
			{
				Toast.makeText(activity, activity.getString(R.string.qr_code_gv_not_allowed),
						Toast.LENGTH_LONG).show();
			}
			else if(e.getMessage().equals(HAS_NO_IBAN_BIC_EXCEPTION))
			{
				BaseDialogFragment.createInfoDialog(activity.getString(R.string.sepa_msg_daten_hinterlegen))
						.show(activity.getSupportFragmentManager());
			}
			else
			{
				Toast.makeText(activity, activity.getString(R.string.qr_code_scan_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	}


	/**
	 * Builds TransferData, adds warning and origin flags to an intent that must already carry
	 * TRANSFER_TYPE, then hands the intent to resultConsumer.
	 */
	private void startTransferData(final QRCodeData data, final Intent intent) throws QRCodeException
	{
		final TransferData td = createTranferData(data);

		// TRANSFER_TYPE is put in by setTransferTypeForTransfer. If it is missing, the transfer is
		// reported as not allowed.
		if (intent.hasExtra("TRANSFER_TYPE") == false)
		{
			throw new QRCodeException(GV_NOT_ALLOWED_EXCEPTION);
		}

		intent.putExtra("TRANSFER_DATA", td);
		if (data.showWarning)
		{
			intent.putExtra("EXTRA_TRANSFER_QR_IMPORT_ERROR", R.string.qr_code_dialog_warning);
		}
		// Both warnings write the same extra, so the value-based warning replaces the general one
		// when both flags are set.
		if (data.showValueBasedWarning)
		{
			intent.putExtra("EXTRA_TRANSFER_QR_IMPORT_ERROR",
					R.string.qr_code_dialog_warning_value_based);
		}

		if (data.isPhotoTransfer)
		{
			intent.putExtra("EXTRA_TRANSFER_DATA_FROM_PHOTO_TRANSFER", true);
		}
		else
		{
			intent.putExtra("EXTRA_TRANSFER_DATA_FROM_QR_CODE", true);
		}

		if (resultConsumer != null)
		{
			resultConsumer.onConsume(activity, intent);
		}

	}

	private void handleOthers(final QRCodeData data, Konto konto, final Intent intent) throws QRCodeException
	{
		setTransferTypeForTransfer(data, konto, intent);
	}

	/**
	 * Puts the transfer type and, if an account is given, its id into the intent
	 * and converts the data to SEPA.
	 * 
	 * @param data
	 * @param konto
	 * @param intent
	 * @throws QRCodeException 
	 */
	private void setTransferTypeForTransfer(final QRCodeData data, final Konto konto, final Intent intent)
			throws QRCodeException
	{
		// The ordinal is stored, so the receiving screen must map it back through the same enum
		// order.
		intent.putExtra("TRANSFER_TYPE", TransferTypes.TransferType.HKCCS.ordinal());
		if (konto != null)
		{
			intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", konto.getId());
			if (!konto.isGvAllowed("CCS"))
			{
				throw new QRCodeException(GV_NOT_ALLOWED_EXCEPTION);
			}
			else if (!konto.hasBicAndIban())
			{
				throw new QRCodeException(
						HAS_NO_IBAN_BIC_EXCEPTION);
			}

			// SEPA conversion is forced only when an explicit account is given. Without one, the
			// data keeps its original form.
			convertQRCodeDataToSepa(data);
		}
		else
		{
			// When no account allows CCS, this case is flagged to the transfer screen through an
			// extra.
			if (TransferUtils.isGvAllowedForAnyAccount("CCS") == false)
			{
				intent.putExtra("EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT", true);
			}
		}
		
	}

	/**
	 * A warning is set when FilterDTAUS would change the receiver or the purpose, meaning the text
	 * holds characters the filter alters.
	 */
	private TransferData createTranferData(final QRCodeData data) throws QRCodeException
	{
		final TransferData td = new TransferData();
		td.setAmount(data.amount);
		FilterDTAUS fd = new FilterDTAUS();
		if ((data.receiver != null && !fd.filter(data.receiver).equals(data.receiver))
				|| (data.vwz != null && !fd.filter(data.vwz).equals(data.vwz)))
		{
			data.showWarning = true;
		}
		td.firstExecDate = data.firstExecDate;
		// The first execution date is always copied. The end date, time unit and cycle are copied
		// only for periodic orders.
		if (data.isPeriodic)
		{
			td.lastExecDate = data.lastExecDate;
			td.timeUnit = data.periodicTimeUnit;
			td.cycle = data.periodicTimeUnitRotation;

		}

		td.setIsSepaTransfer(data.isSepa);
		// For SEPA, the BIC and IBAN go into the bankCode and accNumber fields; otherwise the
		// national bank code and account number do.
		if (data.isSepa)
		{
			td.bankCode = data.bic;
			td.accNumber = data.iban;
			td.receiver = data.receiver;
			td.setPurposeLines(data.vwz);
		}
		else
		{
			td.bankCode = data.bankCode;
			td.accNumber = data.accNumber;
			td.receiver = data.receiver;
			td.setPurposeLines(data.vwz);
		}
		
		// An empty email is treated like a missing one.
		if (data.email != null && data.email.length() > 0)
		{
			td.emailReceiver = data.email;
		}

		td.isQrCodeTransfer = true;
		return td;
	}

	private void convertQRCodeDataToSepa(final QRCodeData data)
	{
		if (data.isSepa)
		{
			return;
		}

		data.isSepa = true;
		data.iban = data.accNumber;
		data.bic = data.bankCode;

		if (data.vwz != null && data.vwz.length() > MAX_LENGTH_PURPOSE_SEPA)
		{
			data.showWarning = true;
		}
	}

	/**
	 * Null and empty lines are skipped, and a string-table separator goes before each kept line
	 * whose index is above 0. For example, [null, "a", "b"] gives separator, "a", separator, "b",
	 * because "a" sits at index 1.
	 */
	private String convertPurposeLinesToSepa(final Vector<String> purposeLines)
	{
		final StringBuilder vwz = new StringBuilder();
		for (int i = 0; i < purposeLines.size(); i++)
		{
			if (purposeLines.get(i) != null && purposeLines.get(i).length() > 0)
			{
				if (i > 0)
				{
					vwz.append(StringTable.get(7560));
				}
				vwz.append(purposeLines.get(i));
			}
		}
		return vwz.toString();
	}

	/**
	 * Turns the ResultState ordinal from the task back into an action on the handler's thread.
	 */
	class DecodeFinishedHandler extends Handler
	{
		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);
			switch (ResultState.values()[msg.what])
			{
			case OKAY:
				handleResultOkay();
				break;
			// Decodes the saved input again with the value-based decoder, flagged as coming from
			// an invalid code. The retry reuses this handler, so its result comes back here.
			case INVALID_QR_CODE:
				//Try value based qr code now
				final ValueBasedDecoder decoder = new ValueBasedDecoder();
				decoder.setBlzBicFinder(new DatabaseBlzBicFinder(activity));
				decoder.setInvalidQRCode(true);
				task = new DecodeAsyncTask(decoder, this);

				task.execute(input);

				break;
			case SPENDENCODE_INVALID_QR_CODE:
				Toast.makeText(activity, activity.getString(R.string.qr_code_invalid_spendencode), Toast.LENGTH_LONG).show();
				break;
			case SPENDENCODE_SERVER_ERROR:
				Toast.makeText(activity, activity.getString(R.string.qr_code_server_error_spendencode), Toast.LENGTH_LONG).show();
				break;
			case VALUE_BASED_INVALID_QR_CODE:
				Toast.makeText(activity, activity.getString(R.string.qr_code_value_based_invalid_qr_code), Toast.LENGTH_LONG).show();
				break;
			case NO_RESULT:
				Toast.makeText(activity, activity.getString(R.string.qr_code_scan_error), Toast.LENGTH_LONG).show();
				break;
			// On a whitelist failure, the OK button of the error dialog finishes the whole
			// activity.
			case NOT_IN_WHITELIST:
				AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(activity);
				dialogBuilder.setMessage(R.string.ukv_whitelist_error)
						.setTitle(R.string.fehler);
				dialogBuilder.setNegativeButton(R.string.dialog_login_button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						activity.finish();
					}
				});
				AlertDialog errorDialog = dialogBuilder.create();
				errorDialog.show();
				break;
			}
		}

	}

	/**
	 * Runs a decoder off the main thread and reports through the handler rather than through
	 * onPostExecute. The decoded data stays in qrData for getData.
	 */
	class DecodeAsyncTask extends AsyncTask<String, Void, QRCodeData>
	{
		private QRCodeData qrData;

		private final Decoder decoder;
		private final Handler handler;

		private ResultState resultState;

		public DecodeAsyncTask(final Decoder decoder, final Handler handler)
		{
			super();
			this.decoder = decoder;
			this.handler = handler;
		}



		@Override
		protected QRCodeData doInBackground(final String... params)
		{
			try
			{
				// Only the first parameter is decoded.
				qrData = decoder.decode(params[0]);
				if (qrData != null)
				{
					resultState = ResultState.OKAY;
				}
				else
				{
					resultState = ResultState.NO_RESULT;
				}
			}
			catch (QRCodeException e)
			{
				// Any message not listed below, or none at all, is treated as no result.
				resultState = ResultState.NO_RESULT;
				if (e.getMessage() == null)
				{
					resultState = ResultState.NO_RESULT;
				}
				else if (e.getMessage().equals(StringTable.get(507)))
				{
					resultState = ResultState.INVALID_QR_CODE;
				}
				else if (e.getMessage().equals("spendencodeinvalidqrcodeexception"))
				{
					resultState = ResultState.SPENDENCODE_INVALID_QR_CODE;
				}
				else if (e.getMessage().equals("spendencodeservererrorexception"))
				{
					resultState = ResultState.SPENDENCODE_SERVER_ERROR;
				}
				else if (e.getMessage().equals("valuebasedinvalidqrcodeexception"))
				{
					resultState = ResultState.VALUE_BASED_INVALID_QR_CODE;
				}
				else if (e.getMessage().equals("valuebasednodataexception"))
				{
					resultState = ResultState.NO_RESULT;
				}
				else if (e.getMessage().equals("whitelistexception"))
				{
					resultState = ResultState.NOT_IN_WHITELIST;
				}
			}
			catch (Throwable t)
			{
				resultState = ResultState.NO_RESULT;
			}
			finally{
				// Sent from finally, so every outcome reaches the handler, and qrData is already
				// set by then.
				if (handler != null)
				{
					final Message msg = handler.obtainMessage();
					msg.what = resultState.ordinal();
					handler.sendMessage(msg);
				}
			}
			// The result travels only through the handler and getData, never through
			// onPostExecute.
			return null;
		}

		public QRCodeData getData()
		{
			return qrData;
		}

		@Override
		protected void onPostExecute(final QRCodeData data)
		{

		}
	}

}
