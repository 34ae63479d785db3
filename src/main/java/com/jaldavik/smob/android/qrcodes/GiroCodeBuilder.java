/*
 * Builds a GiroCode payload from a TransferData and shares it by e-mail. The constructor fills
 * null fields of the passed TransferData in place with O.a(7879), so that getGiroCode and the mail
 * helpers can concatenate the fields without null checks. For SEPA_CARD it also requires a
 * receiver, an account number and a bank code. The two intent builders compose a mail body and
 * write getGiroCode's text to a .girocode file in the app's external storage. When that write
 * succeeds, they attach the file through a FileProvider URI.
 */
package com.jaldavik.smob.android.qrcodes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.FileProvider;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;

import java.io.File;
import java.io.FileOutputStream;

import app.strings.O;

public class GiroCodeBuilder {
	/**
	 * Chooses the tag written before the e-mail address in the last GiroCode line; NONE has an
	 * empty prefix.
	 */
	public enum GiroCodeType {
		NONE(""),
		SEPA_CARD("nvc");
		
		private String prefix;
		private GiroCodeType(String prefix){
			this.prefix = prefix;
		}
		
		public String getPrefix() {
			return prefix;
		}
		
		/**
		 * Maps a prefix back to its type, so "nvc" gives SEPA_CARD; an unknown or null prefix
		 * gives NONE.
		 */
		public static GiroCodeType getGiroCodeType(String prefix){
			for(GiroCodeType type : GiroCodeType.values()){
				if(type.getPrefix().equals(prefix))
					return type;
			}
			return NONE;
		}
	}

	/**
	 * Capacity hint for the StringBuilder in getGiroCode: a base of 24 plus the field lengths
	 * added by the constructor. It only sizes the buffer, and the text may grow past it.
	 */
	private int mGiroCodeLength = 24;
	private static final String KODIERUNG = "1";
	private static final String FILETYPE = ".girocode";

	private TransferData mData;
	private GiroCodeType mGiroCodeType;

	/**
	 * Modifies the caller's TransferData object, so the null replacements are visible to the
	 * caller too.
	 */
	public GiroCodeBuilder(TransferData data, GiroCodeType giroCodeType) throws QRCodeException{
		this.mData = data;
		if (mData.receiver == null){
			mData.receiver = O.a(7879);
		}
		if (mData.accNumber == null){
			mData.accNumber = O.a(7879);
		}
		if (mData.bankCode == null){
			mData.bankCode = O.a(7879);
		}
		if (mData.emailReceiver == null){
			mData.emailReceiver = O.a(7879);
		}
		if (mData.amount == null){
			mData.amount = O.a(7879);
		}
		if (mData.purposeLines == null){
			mData.purposeLines = O.a(7879);
		}
		this.mGiroCodeType = giroCodeType;
		// Validation runs after the null-filling, so its null checks cannot fire here; only
		// isEmpty can reject a field.
		if(this.mGiroCodeType == GiroCodeType.SEPA_CARD){
			validateGiroCodeData();
		}
		// For example, a receiver of 10 characters, an IBAN of 22, a BIC of 11 and an e-mail of 15
		// give 24 + 58 = 82.
		this.mGiroCodeLength += (mData.receiver.length()
				+ mData.accNumber.length() + mData.bankCode.length() + mData.emailReceiver
				.length());
	}

	/**
	 * Writes twelve newline-separated lines: header, version, coding, SCT, BIC, receiver, IBAN,
	 * amount, two empty lines, purpose, and prefix:e-mail, the last one without a trailing
	 * newline.
	 */
	public String getGiroCode() {
		StringBuilder sBuilder = new StringBuilder(this.mGiroCodeLength);
		sBuilder.append("BCD\n");
		sBuilder.append("001\n");
		sBuilder.append(KODIERUNG + "\n");
		sBuilder.append("SCT\n");
		sBuilder.append(mData.bankCode + "\n");
		sBuilder.append(mData.receiver + "\n");
		sBuilder.append(mData.accNumber + "\n");
		// BCDDecoder converts the amount from the app's string form.
		sBuilder.append(BCDDecoder.getBcdAmountFromStringAmount(mData.amount)
				+ "\n");
		// These two empty lines keep the purpose on the eleventh line; dropping one would shift
		// every later field.
		sBuilder.append("\n");
		sBuilder.append("\n");
		sBuilder.append(mData.getPurposeLines() + "\n");
		// For NONE this yields ":" followed directly by the e-mail address.
		sBuilder.append(this.mGiroCodeType.getPrefix() + ":" + mData.emailReceiver);

		return sBuilder.toString();
	}

	private void validateGiroCodeData() throws QRCodeException{
		if(mData.receiver == null 	|| mData.receiver.isEmpty()
		|| mData.accNumber == null 	|| mData.accNumber.isEmpty()
		|| mData.bankCode == null 	|| mData.bankCode.isEmpty()){
			throw new QRCodeException("Missing SEPA QR-Code Data");
		}
	}

	/**
	 * Takes the e-mail address from PreferenceManager's SEPA card setting for this account's IBAN.
	 */
	public static String getVisitenkartenContent(final Context context, boolean withoutEmail, final Konto konto) {
		return getVisitenkartenContent(context, withoutEmail, konto.getOwner(), konto.getIban(), konto.getBic(), PreferenceManager.getInstance().getSepaCardEmailAddressForIban(konto));
	}

	/**
	 * Creates the text for a SEPA-Card. The format is:
	 * <ul>
	 * <li>account holder</li>
	 * <li>e-mail address (optional)</li>
	 * <li>IBAN</li>
	 * <li>BIC</li>
	 * </ul>
	 * @param context the current context
	 * @param withoutEmail need to remove e-mail field from result.
	 * @param receiver the account holder
	 * @param accNumber the account number (IBAN)
	 * @param bankCode the BIC
	 * @param emailReceiver the e-mail address of hte recipient
	 * @return the text formated as described.
	 */
	private static String getVisitenkartenContent(final Context context, boolean withoutEmail, final String receiver, final String accNumber, final String bankCode, final String emailReceiver) {
		final StringBuilder result = new StringBuilder();
		result.append(context.getString(R.string.konto_details_inhaber)).append(": ").append(receiver);
		result.append("\n");
		// When the e-mail is shown, a blank line follows it to separate it from the IBAN.
		if (!withoutEmail) {
			result.append(context.getString(R.string.email))
					.append(": ")
					.append((emailReceiver == null) ? "" : emailReceiver);
			result.append("\n").append("\n");
		}
		result.append(context.getString(R.string.iban_dp))
				.append(" ")
				.append((accNumber == null) ? "" : IbanFormatter.format(accNumber));
		result.append("\n");
		result.append(context.getString(R.string.bic_dp)).append(" ")
				.append((bankCode == null) ? "" : bankCode);

		return result.toString();
	}

	public Intent getVisitenkarteForEmailAsIntent(final Context context) throws QRCodeException {
		final Intent sendMailActivity = new Intent(Intent.ACTION_SEND);
		sendMailActivity.setType("message/rfc822");
		sendMailActivity.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.sepa_card_mail_subject, this.mData.receiver));

		final StringBuilder sbBody = new StringBuilder(context.getString(R.string.sepa_card_mail_body));
		// Passes true, so the visible mail text leaves out the e-mail address; the attached file
		// still contains it.
		sbBody.append(getVisitenkartenContent(context, true, this.mData.receiver, this.mData.accNumber, this.mData.bankCode, this.mData.emailReceiver));
		sbBody.append("\n").append("\n");
		sendMailActivity.putExtra(android.content.Intent.EXTRA_TEXT, sbBody.toString());

		// If the file cannot be written, the mail is built without an attachment instead of
		// failing.
		final File girocodeFile = saveGirocodeFile(context);
		if (girocodeFile != null) {
			final Uri girocodeFileUri = FileProvider.getUriForFile(context, FileProvider.getFileProviderAuthority(context), girocodeFile);
			sendMailActivity.putExtra(Intent.EXTRA_STREAM, girocodeFileUri);
			// Lets the receiving mail app read the content URI.
			sendMailActivity.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		return sendMailActivity;
	}

	public Intent getGeldAnfordernForEmailAsIntent(final Context context) throws QRCodeException {
		final Intent sendMailActivity = new Intent(Intent.ACTION_SEND);
		sendMailActivity.setType("message/rfc822");
		sendMailActivity.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.h2h_mail_subject));

		final StringBuilder sbBody = new StringBuilder();
		sbBody.append(context.getString(R.string.h2h_mail_body_1, this.mData.amount));
		// Adds the purpose sentence only when hasPurpose reports one.
		if (this.mData.hasPurpose()) {
			sbBody.append(" ").append(context.getString(R.string.h2h_mail_body_2, this.mData.getPurposeLines()));
		}
		sbBody.append(" ").append(context.getString(R.string.h2h_mail_body_3));
		sendMailActivity.putExtra(android.content.Intent.EXTRA_TEXT, sbBody.toString());

		final File girocodeFile = saveGirocodeFile(context);
		if (girocodeFile != null) {
			final Uri girocodeFileUri = FileProvider.getUriForFile(context, FileProvider.getFileProviderAuthority(context), girocodeFile);
			sendMailActivity.putExtra(Intent.EXTRA_STREAM, girocodeFileUri);
			sendMailActivity.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		return sendMailActivity;
	}

	private File saveGirocodeFile(final Context context)  {
		// Returns null when external storage is not mounted; callers treat that as "no
		// attachment".
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}

		final String fileName = getFileName(context);

		try (final FileOutputStream fileOutputStream = new FileOutputStream(fileName);) {
			// getBytes uses the platform's default charset.
			fileOutputStream.write(getGiroCode().getBytes());
			fileOutputStream.close();
			return new File(fileName);
		} catch (@SuppressWarnings("unused") final Exception e) {
			return null;
		}
	}

	/**
	 * Builds an absolute path in the app's external files directory. The directory comes from the
	 * application context, while the default file name comes from the passed context.
	 */
	private String getFileName(Context context) {
		final File filesDir = SFApplication.getContext().getExternalFilesDir(null);
		final StringBuilder returnStringBuilder = new StringBuilder(filesDir.getAbsolutePath()).append("/");
		String fileName = context.getString(R.string.h2h_mail_girocode_filename);
		// The name is derived from the receiver, for example "Bäckerei Süß" → "bäckerei süß" →
		// "bäckerei_süß" → "baeckerei_suess". Any character outside a-z, 0-9 and _ is then
		// removed.
		if (this.mGiroCodeType == GiroCodeType.SEPA_CARD) {
			fileName = this.mData.receiver.toLowerCase()
					.replaceAll(" ", "_")	
					.replaceAll("ä", "ae")
					.replaceAll("ü", "ue")
					.replaceAll("ö", "oe")
					.replaceAll("ß", "ss")
					.replaceAll("[^a-z0-9_]", "");
			// A receiver made only of removed characters leaves an empty name, so the IBAN is used
			// instead.
			if (fileName == null || fileName.length() == 0) {
				fileName = this.mData.accNumber;
			}
		}
		returnStringBuilder.append(fileName).append(FILETYPE);
		return returnStringBuilder.toString();
	}
}
