/*
 * Parses an SQR|2 pipe-separated payment code into QRCodeData. decode first copies the fields by
 * position into instance fields. It then checks each non-empty field, converting the amount to the
 * app's comma format and the dates to Calendars, and sets showWarning for any invalid value.
 * Finally validateQRCode recomputes showWarning from that flag together with the fields each
 * transfer kind requires.
 */
package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.QRCodeData;
import com.jaldavik.smob.android.model.TransferTypes;

import java.util.Calendar;

import app.strings.O;

/**
 * Decoder für den SQR Code
 * 
 */
public class SQRDecoder implements Decoder {
	/**
	 * These are fields 0 and 1 of a raw code, which decode skips.
	 */
	public static final String PREFIX = "SQR|2";

	private static final String CURRENCY_DELIMITER_QR_CODE = ".";
	private static final String CURRENCY_DELIMITER_APP = ",";

	/**
	 * Transaction codes found in field 2: a plain transfer, a scheduled transfer and a standing
	 * order.
	 */
	private static final String SEPA_UEBERWEISUNG = "CCS";
	private static final String SEPA_TERMINUEBERWEISUNG = "CSE";
	private static final String SEPA_DAUERAUFTRAG = "CDE";
	
	private String transaction;
	private String receiver;
	private String iban;
	private String bic;
	private String amount;
	private String purpose;
	private String firstexecdate;
	private String lastexecdate;
	private String timeunit;
	private String timeunitrotation;

	@Override
	public QRCodeData decode(final String raw) throws QRCodeException {
		QRCodeData data = new QRCodeData();
		data.isSepa = true;

		// The pipe is escaped because split takes a regex. split drops trailing empty fields, so a
		// code ending in "||" simply yields fewer positions.
		String[] splitQRCode = raw.split("\\|");

		// Positions 0 and 1 are skipped and anything past position 11 is ignored.
		for (int counter = 0; counter < splitQRCode.length; counter++) {
			switch (counter) {
			case 2:
				this.transaction = splitQRCode[counter];
				break;
			case 3:
				this.receiver = splitQRCode[counter];
				break;
			case 4:
				this.iban = splitQRCode[counter];
				break;
			case 5:
				this.bic = splitQRCode[counter];
				break;
			case 6:
				this.amount = splitQRCode[counter];
				break;
			case 7:
				this.purpose = splitQRCode[counter];
				break;
			case 8:
				this.firstexecdate = splitQRCode[counter];
				break;
			case 9:
				this.lastexecdate = splitQRCode[counter];
				break;
			case 10:
				this.timeunit = splitQRCode[counter];
				break;
			case 11:
				this.timeunitrotation = splitQRCode[counter];
				break;
			default:
				break;
			}
		}

		QRCodeData returnQRCodeData = new QRCodeData();
		// An unknown transaction code is still handled as a plain SEPA transfer but sets a
		// warning. A missing one is caught later by validateQRCode.
		if (this.transaction != null && this.transaction.length() > 0) {
			if (this.transaction.equalsIgnoreCase(SEPA_TERMINUEBERWEISUNG)) {
				returnQRCodeData.isSepa = true;
				returnQRCodeData.isScheduled = true;
			} else if (this.transaction.equalsIgnoreCase(SEPA_DAUERAUFTRAG)) {
				returnQRCodeData.isSepa = true;
				returnQRCodeData.isPeriodic = true;
			} else if (this.transaction.equalsIgnoreCase(SEPA_UEBERWEISUNG)) {
				returnQRCodeData.isSepa = true;
			} else {
				returnQRCodeData.showWarning = true;
				returnQRCodeData.isSepa = true;
			}
		} else {
			returnQRCodeData.isSepa = true;
		}

		// Receiver and purpose are kept even when invalid and only flagged; an invalid IBAN, BIC
		// or amount is dropped.
		if (this.receiver != null && this.receiver.length() > 0) {
			if (!validateReceiver(this.receiver)) {
				returnQRCodeData.showWarning = true;
			}
			returnQRCodeData.receiver = this.receiver;
		}

		if (this.iban != null && this.iban.length() > 0) {
			if (!validateIban(this.iban)) {
				returnQRCodeData.showWarning = true;
			} else {
				returnQRCodeData.iban = this.iban;
			}
		}

		if (this.bic != null && this.bic.length() > 0) {
			if (!validateBic(this.bic)) {
				returnQRCodeData.showWarning = true;
			} else {
				returnQRCodeData.bic = this.bic;
			}
		}

		if (this.amount != null && this.amount.length() > 0) {
			if (!validateAmount(this.amount)) {
				returnQRCodeData.showWarning = true;
			} else {
				// Examples: ".5" → "0.5" → "0.50" → "0,50"; "3.25" → "3,25"; "12" → "12,00".
				if (this.amount.contains(CURRENCY_DELIMITER_QR_CODE)) {
					if (this.amount.startsWith(CURRENCY_DELIMITER_QR_CODE)) {
						this.amount = "0" + this.amount;
					}

					int indexOf = this.amount.indexOf(CURRENCY_DELIMITER_QR_CODE);
					if (this.amount.substring(indexOf + 1, this.amount.length()).length() == 1) {
						this.amount = this.amount + "0";
					}
					this.amount = this.amount.replace(CURRENCY_DELIMITER_QR_CODE, CURRENCY_DELIMITER_APP);
				} else {
					this.amount = this.amount + CURRENCY_DELIMITER_APP + "00";
				}

				returnQRCodeData.amount = this.amount;
			}
		}

		if (this.purpose != null && this.purpose.length() > 0) {
			if (!validatePurpose(this.purpose)) {
				returnQRCodeData.showWarning = true;
			}
			returnQRCodeData.vwz = this.purpose;
		}

		// Time unit, rotation and last date count only for standing orders; for other kinds they
		// are ignored without a warning.
		if (this.timeunit != null && this.timeunit.length() > 0 && returnQRCodeData.isPeriodic) {
			if (!validatePeriodicTimeUnit(this.timeunit)) {
				returnQRCodeData.showWarning = true;
			} else {
				if (this.timeunit.equalsIgnoreCase("M")) {
					returnQRCodeData.periodicTimeUnit = TransferTypes.TimeUnit.MONTHLY;
				} else if (this.timeunit.equalsIgnoreCase("W")) {
					returnQRCodeData.periodicTimeUnit = TransferTypes.TimeUnit.WEEKLY;
				}
			}
		}

		if (this.timeunitrotation != null && this.timeunitrotation.length() > 0 && returnQRCodeData.isPeriodic) {
			if (!validatePeriodicTimeUnitRotation(this.timeunitrotation)) {
				returnQRCodeData.showWarning = true;
			} else {
				returnQRCodeData.periodicTimeUnitRotation = Integer.parseInt(this.timeunitrotation);
			}
		}

		// The first execution date applies to both scheduled transfers and standing orders.
		if (this.firstexecdate != null && this.firstexecdate.length() > 0
				&& (returnQRCodeData.isPeriodic || returnQRCodeData.isScheduled)) {
			if (!validateExecDate(this.firstexecdate)) {
				returnQRCodeData.showWarning = true;
			} else {
				returnQRCodeData.firstExecDate = setDate(this.firstexecdate);
			}
		}

		if (this.lastexecdate != null && this.lastexecdate.length() > 0 && returnQRCodeData.isPeriodic) {
			if (!validateExecDate(this.lastexecdate)) {
				returnQRCodeData.showWarning = true;
			} else {
				returnQRCodeData.lastExecDate = setDate(this.lastexecdate);
			}
		}
		
		// Overwrites showWarning, but validateQRCode returns false when it is already set, so
		// earlier warnings are kept.
		returnQRCodeData.showWarning = !validateQRCode(returnQRCodeData);

		return returnQRCodeData;
	}

	/**
	 * Every kind needs a transaction, receiver, IBAN and amount. Scheduled transfers also need a
	 * first date. Standing orders need a unit other than NONE, a non-zero rotation and a first
	 * date. BIC and purpose are optional.
	 */
	private boolean validateQRCode(final QRCodeData qrCodeData) {
		if (qrCodeData.showWarning) {
			return false;
		}
		if (this.transaction == null || this.transaction.length() == 0) {
			return false;
		} else if (qrCodeData.receiver == null || qrCodeData.receiver.length() == 0) {
			return false;
		} else if (qrCodeData.iban == null || qrCodeData.iban.length() == 0) {
			return false;
		} else if (qrCodeData.amount == null || qrCodeData.amount.length() == 0) {
			return false;
		} else if (qrCodeData.isScheduled && qrCodeData.firstExecDate == null) {
			return false;
		} else if (qrCodeData.isPeriodic
				&& (qrCodeData.periodicTimeUnit == TransferTypes.TimeUnit.NONE || qrCodeData.periodicTimeUnitRotation == 0 || qrCodeData.firstExecDate == null)) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts 1 to 70 characters.
	 */
	private boolean validateReceiver(String receiver2) {
		if (receiver2 == null || receiver2.length() == 0) {
			return false;
		} else if(receiver2.length() > 70){
			return false;
		}
		return true;
	}

	/**
	 * Methode zum Ueberpruefen der eingelesenen IBAN des QR Codes
	 * 
	 * @param iban2
	 * @return true oder false
	 */
	private boolean validateIban(final String iban2) {
		return SepaUtils.validateIbanFormat(iban2);
	}

	/**
	 * Methode zum Ueberpruefen der eingelesenen BIC des QR Codes
	 * 
	 * @param bic2
	 * @return true oder false
	 */
	private boolean validateBic(final String bic2) {
		return SepaUtils.validateBicOffline(bic2);
	}

	/**
	 * Accepts only positive amounts with at most two decimals. Zero-valued forms such as "0.00" or
	 * "0.0" fail the patterns below.
	 */
	private boolean validateAmount(String amount2) {
		if (amount2 == null || amount2.length() == 0) {
			return false;
		} else if (amount2.contains(O.a(19594))) {
			// Amounts below ten cents need a non-zero second decimal: "0.05" and ".07" pass, while
			// "0.00" and "0.051" fail.
			if (amount2.startsWith("0.0") || amount2.startsWith(".0")) {
				if (amount2.matches("0\\.0[1-9]") || amount2.matches("\\.0[1-9]")) {
					return true;
				} else {
					return false;
				}
			} else if (amount2.startsWith("0.") || amount2.startsWith(O.a(19594))) {
				// "0.5" and "0.50" pass, while "0.5x" and "0.123" fail.
				if (amount2.matches("0\\.[1-9][\\d]?") || amount2.matches("\\.[1-9][\\d]?")) {
					return true;
				} else {
					return false;
				}
			} else {
				// Allows up to nine integer digits without a leading zero and one or two decimals:
				// "123456789.99" passes, while "1." and "1.234" fail.
				if (amount2.matches("[1-9][0-9]{0,8}\\.[\\d]{1,2}")) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			// Allows only whole numbers from 1 to 999999999.
			if (amount2.matches("[1-9]\\d{0,8}")) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * An empty purpose counts as valid; otherwise it may have up to 140 characters.
	 */
	private boolean validatePurpose(String purpose2) {
		if (purpose2 == null || purpose2.length() <= 0) {
			return true;
		} else if (purpose2.length() > 140) {
			return false;
		}

		return true;
	}

	private boolean validatePeriodicTimeUnit(String timeunit2) {
		if (timeunit2 == null || timeunit2.length() == 0) {
			return false;
		} else if (!timeunit2.matches("[MW]{1}")) {
			return false;
		}

		return true;
	}

	private boolean validatePeriodicTimeUnitRotation(String timeunitrotation2) {
		if (timeunitrotation2 == null || timeunitrotation2.length() == 0) {
			return false;
		} else if (!timeunitrotation2.matches("[1-9][0-9]?")) {
			return false;
		}

		return true;
	}

	/**
	 * Expects yyyy-MM-dd with a year from 2000 to 2099; the regex alone allows day 31 in every
	 * month. The checks below reject 31 in 30-day months and days past 28 in February, or past 29
	 * in leap years. For example, 2024-02-29 passes and 2023-02-29 fails.
	 */
	private boolean validateExecDate(String execdate) {
		if (!execdate.matches("(20\\d\\d)[-](0[1-9]|1[012])[-](0[1-9]|[12][0-9]|3[01])")) {
			return false;
		} else {
			String day = execdate.substring(8, execdate.length());
			String month = execdate.substring(5, 7);
			String year = execdate.substring(0, 4);

			if (day.equals("31")
					&& (month.equals("04") || month.equals("06") || month.equals("09") || month.equals("11"))) {
				return false;
			} else if (month.equals("02")) {
				if ((Integer.parseInt(year) % 4 == 0)
						&& ((Integer.parseInt(year) % 100 != 0) || (Integer.parseInt(year) % 400 == 0))) {
					if (day.equals("30") || day.equals("31")) {
						return false;
					}
				} else {
					if (day.equals("29") || day.equals("30") || day.equals("31")) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Assumes the date has already passed validateExecDate.
	 */
	private Calendar setDate(String qrDate){
		Calendar returnCalendar = Calendar.getInstance();
		
		returnCalendar.set(returnCalendar.DAY_OF_MONTH, Integer.parseInt(qrDate.substring(8, qrDate.length())));
		// Calendar months are zero-based, so "2024-03-15" sets MONTH to 2.
		returnCalendar.set(returnCalendar.MONTH, (Integer.parseInt(qrDate.substring(5, 7))-1));
		returnCalendar.set(returnCalendar.YEAR, Integer.parseInt(qrDate.substring(0, 4)));
		
		// Clears the time so the result is midnight of that day in the default time zone.
		returnCalendar.set(Calendar.HOUR_OF_DAY, 0);
		returnCalendar.set(Calendar.MINUTE, 0);
		returnCalendar.set(Calendar.SECOND, 0);
		returnCalendar.set(Calendar.MILLISECOND, 0);
		
		return returnCalendar;
	}
}
