/*
 * Handles user actions on a turnover details screen: attaching a gallery or camera photo to a
 * turnover as a stored Document, deleting the photo currently shown, deciding whether re-transfer
 * and template actions may be offered, starting a prefilled re-transfer, saving a turnover as a
 * template, opening a Click2Credit URL and copying text to the clipboard. The class has no fields,
 * so every method works only on its arguments and on singletons such as DataManager and
 * DocumentManager. Both photo handlers go through savePhotoToEntry, which updates the turnover
 * only after the document store succeeds. Callers here catch SFSQLiteException and show it as an
 * error dialog built from its hint code.
 */
package com.jaldavik.mobile.android.nbf.turnover.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.text.InputFilter;
import android.view.Display;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditResult;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditUrlProvider;
import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.nbf.turnover.NbfQuickActionBlacklist;
import com.jaldavik.mobile.android.widgets.utils.IntentResolver;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.ViewPhoto;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.documents.Document;
import com.jaldavik.smob.android.documents.DocumentManager;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.filter.FilterHBCIBasissatz;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.android.model.Vorlage;
import com.jaldavik.smob.android.transfer.TransferActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.strings.StringTable;

public class TurnoverDetailsHbciHandler {

	/**
	 * Returns true only when the picked image was decoded, compressed and saved. It returns false
	 * silently when the result is not RESULT_OK, and after a toast or error dialog when there is
	 * no data or a read or store fails.
	 */
	public boolean handleChoosePhotoFromGallery(int resultCode, Intent data,
			FragmentActivity context, Umsatz umsatz, Konto account) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				ContentResolver cr = context.getContentResolver();

				// the image is read twice: once for its bounds, once for the sampled decode
				try (InputStream is = cr.openInputStream(uri);
						InputStream is2 = cr.openInputStream(uri)) {

					Point screenSize = new Point();
					Display d = context.getWindowManager().getDefaultDisplay();
					d.getSize(screenSize);
					// The target decode width is twice the screen width, with a floor of 700: a
					// 320 px screen gives 640, which is raised to 700, and a 1080 px screen gives
					// 2160.
					int resizeX = screenSize.x * 2;
					if(resizeX < 700){
						resizeX = 700;
					}

					Bitmap bitmap = ImageHelper.decodeSampledBitmapFromInputStream(
							is,
							is2,
							resizeX);
					
					// Orientation is read from the URI only for a decoded bitmap. A null bitmap
					// throws an IOException, which the catch below turns into the same image error
					// toast.
					int rotation = -1;
					if (bitmap != null) {
						rotation = ImageHelper.getPhotoOrientation(cr, uri);
					} else {
						throw new IOException(
								StringTable.get(7471));
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Re-encoding at JPEG quality 75 means the stored bytes are not the original
					// file.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
					baos.flush();

					savePhotoToEntry(baos.toByteArray(), rotation, umsatz,
							account, account.getId());
					TrackingUtils.track(TrackingEvent.UD_GALERIE_AN_UMSATZ);
					return true;

				} catch (IOException e) {
					Toast.makeText(context, context.getString(R.string.bild_fehler),
							Toast.LENGTH_LONG).show();
				} catch (SFSQLiteException e) {
					BaseDialogFragment.createErrorDialog(e
							.getHinweisCode()).show(context.getSupportFragmentManager());
				}
			} else {
				Toast.makeText(context, context.getString(R.string.bild_fehler),
						Toast.LENGTH_LONG).show();
			}
		}
		return false;
	}

	/**
	 * A null turnover returns without storing anything. Exceptions from storing the document or
	 * updating the turnover go to the caller.
	 */
	public void savePhotoToEntry(byte[] imageArray, int rotation,
			Umsatz turnover, Konto currentAccount, long idAccount)
			throws SFSQLiteException {
		if (turnover == null) {
			return;
		}

		// The reference id is generated before it is copied into the document's back-reference.
		turnover.generateReferenceId();

		final Document photo = new Document();
		photo.setKind("any");
		photo.setRefUuid(turnover.getUuid());
		photo.setRefReferenceId(turnover.getReferenceId());
		photo.setRefKind("turnover");
		photo.setRefAccountId(idAccount);
		photo.setRefAccountuuid(currentAccount.getUuid());
		photo.setSize((long) imageArray.length);
		photo.setLastChange(BankingApplication.getInstance()
				.getTimestampProvider().getTimeStamp());
		// The filename joins the last-change timestamp and the byte size, for example timestamp
		// 12345 and 2048 bytes give "12345_2048.jpg".
		photo.setFilename(photo.getLastChange() + "_" + photo.getSize()
				+ ".jpg");
		photo.setData(imageArray);
		photo.setRotation(rotation);

		// Only a successful store attaches the document to the turnover and persists the turnover,
		// so a failed store leaves the turnover untouched.
		if (DocumentManager.getInstance().storeDocument(photo)) {
			turnover.addDocument(photo);
			DataManager.getInstance().updateUmsatz(turnover);
		}
	}

	/**
	 * Camera photos are saved with rotation 0. The result is true whenever compression gave bytes,
	 * even if saving then failed and an error dialog was shown; it is false only for null or empty
	 * compressed data.
	 */
	public boolean handleCapturePhoto(FragmentActivity context, Bitmap bitmap, Umsatz umsatz, Konto account) {
		byte[] imageArray = Utils.compressToByteArray(bitmap);

		if (imageArray != null && imageArray.length > 0) {
			try {
				savePhotoToEntry(imageArray, 0, umsatz, account, account.getId());

				TrackingUtils.track(TrackingEvent.UD_FOTO_AN_UMSATZ);

			} catch (SFSQLiteException e) {
				BaseDialogFragment.createErrorDialog(e
						.getHinweisCode()).show(context.getSupportFragmentManager());
			}
			return true;
		}
		return false;
	}

	public void handleDeletePhoto(Umsatz turnover, FragmentActivity context) {
		if (turnover == null || turnover.getDocuments() == null)
			return;

		boolean removed = false;
		// The document to delete is taken from the static ViewPhoto.turnoverDocument, not from an
		// argument, so it must be set before this runs.
		long idDocument = ViewPhoto.turnoverDocument.getId();
		// Only the first document with a matching id is removed from the turnover's list. With no
		// match, nothing is deleted or updated.
		for (int i = 0; i < turnover.getDocuments().size(); i++) {
			if (idDocument == turnover.getDocuments().get(i).getId()) {
				removed = turnover.deleteDocument(i);
				break;
			}
		}

		boolean success = false;

		try {
			// The stored document is deleted only after removal from the list succeeded. The
			// turnover is persisted only after that deletion also succeeded.
			if (removed)
				success = DocumentManager.getInstance().deleteDocument(
						idDocument);

			if (success) {
				DataManager.getInstance().updateUmsatz(turnover);
			}
		} catch (SFSQLiteException e) {
			BaseDialogFragment.createErrorDialog(e
					.getHinweisCode()).show(context.getSupportFragmentManager());
		}
	}

	public boolean showReTransfer(GiroUmsatz giroUmsatz, Konto konto) {
		// The account must allow the "CCS" business transaction for a re-transfer to be offered.
		boolean gvAllowed = konto.isGvAllowed("CCS");

		boolean containsUnsupportedQuickActionCharacters = NbfQuickActionBlacklist.INSTANCE.isBlacklisted(giroUmsatz);

		// Blocked when SMS TAN is not allowed and there is no current user or the current user's
		// active method is a mobile TAN method.
		Benutzer aktuellerBenutzer = konto.getAccount().getAktuellerBenutzer();
		boolean isManualTanConstraintBroken = !BankingApplication.getInstance().getFeatureManager().isSmsTanAllowed() &&
				(aktuellerBenutzer == null || Benutzer.isMobileTanVerfahren(aktuellerBenutzer.getAktuellesVerfahrenName()));

		// All four conditions must hold. Because of short-circuit evaluation, the SEPA data check
		// runs only when the earlier ones pass.
		return !containsUnsupportedQuickActionCharacters && gvAllowed && !isManualTanConstraintBroken && isContainingLegalSepaData(giroUmsatz, konto);
	}

	/**
	 * Unlike showReTransfer, this skips the permission and TAN checks and needs only usable SEPA
	 * data and no blacklisted characters.
	 */
	public boolean showTemplate(GiroUmsatz giroUmsatz, Konto konto){
		boolean containsUnsupportedQuickActionCharacters = NbfQuickActionBlacklist.INSTANCE.isBlacklisted(giroUmsatz);

		return isContainingLegalSepaData(giroUmsatz, konto) && !containsUnsupportedQuickActionCharacters;
	}

	/**
	 * The result is false for a null turnover or a null account number. Otherwise the account
	 * number must pass the IBAN format check, and the BIC must pass the offline check unless
	 * IBAN-only is supported for the current user and that IBAN. For example, a valid IBAN with an
	 * invalid BIC still passes when IBAN-only is true.
	 */
	public boolean isContainingLegalSepaData(GiroUmsatz umsatz, Konto konto){
		boolean result = false;
		if (umsatz != null && umsatz.getAccountNumberToShow() != null) {
			boolean validIban = SepaUtils.validateIbanFormat(umsatz.getAccountNumberToShow());
			boolean ibanOnly = SepaUtils.isIbanOnlySupported(konto.getAccount().getAktuellerBenutzer(),umsatz.getAccountNumberToShow());
			boolean validBic = SepaUtils.validateBicOffline(umsatz.getBankCodeToShow());
			result = validIban && (ibanOnly || validBic);
		}

		return result;
	}

	public void onClickReTransfer(Konto konto,
								  GiroUmsatz umsatz,
								  FragmentActivity context,
								  Fragment fragment) {
		// Tracking happens before the refresh check, so the event is recorded even when only the
		// info dialog appears.
		TrackingUtils.track(TrackingEvent.UD_RUECKUEBERWEISUNG);
		if (!konto.isAccountParameterRefreshRequired()) {
			Intent intent = new Intent(context, TransferActivity.class);
			TransferData data = new TransferData();
			data.bankCode = umsatz.getBankCodeToShow();
			data.accNumber = umsatz.getAccountNumberToShow();
			data.idAccount = konto.getId();
			data.setAmount(umsatz.getAmountValueAsString());
			// The result is false when there is no current user. This flag decides which variant
			// of FilterDTAUS cleans the receiver name and purpose lines.
			boolean isIbanOnly = konto.getAccount().getAktuellerBenutzer() != null
					&& SepaDescriptorHelper.isIbanOnlySupported(konto
					.getAccount().getAktuellerBenutzer()) ? true
					: false;
			data.setReceiverWithInputFilter(umsatz.getNameToShow(),
					new FilterDTAUS(isIbanOnly));
			data.setPurposeLinesWithFilter(umsatz.getPurpose(),
					new FilterDTAUS(isIbanOnly));
			// TransferActivity receives the HKCCS ordinal as the transfer type, the prefilled
			// data, and a flag marking the transfer as a re-transfer.
			intent.putExtra("TRANSFER_TYPE",
					TransferTypes.TransferType.HKCCS.ordinal());
			intent.putExtra("TRANSFER_DATA", data);
			intent.putExtra("EXTRA_IS_RUECKUEBERWEISUNG", true);
			context.startActivity(intent);
		} else { // if (!konto.isAccountParameterRefreshRequired())
			// The info dialog uses the fragment's child fragment manager, while error dialogs
			// elsewhere in this class use the activity's support fragment manager.
			BaseDialogFragment
					.createInfoDialog(context.getString(R.string.sepa_msg_daten_hinterlegen))
					.show(fragment.getChildFragmentManager());
		}
	}

	public void onClickCreateTemplate(GiroUmsatz umsatz,
									  FragmentActivity context) {
		InputFilter filter;
		// A bank code starting with six letters, such as "ABCDEF12", selects FilterDTAUS; anything
		// else, such as a numeric code, selects FilterHBCIBasissatz.
		if (umsatz.getBankCodeToShow().matches("[a-zA-Z]{6}[a-zA-Z0-9]*")) {
			filter = new FilterDTAUS();
		} else {
			filter = new FilterHBCIBasissatz();
		}

		Vorlage vorlage = new Vorlage();
		vorlage.blz = umsatz.getBankCode();
		if (umsatz.getNameToShow() != null) {
			// The filter is called like an InputFilter over the whole name with a null
			// destination. A null return means the text needs no change, so the unfiltered name is
			// kept.
			CharSequence empfaenger = filter.filter(
					umsatz.getNameToShow(), 0, umsatz
							.getNameToShow().length(), null,
					0,
					umsatz.getNameToShow().length());
			vorlage.empfaenger = empfaenger == null ? umsatz
					.getNameToShow() : empfaenger.toString();
		}
		vorlage.nummer = umsatz.getAccountNumberToShow();
		if (umsatz.getAmountValueAsString() != null) {
			// A leading minus is dropped so the template holds a positive amount: "-12.50" becomes
			// "12.50".
			vorlage.betrag = umsatz.getAmountValueAsString()
					.startsWith("-") ? umsatz.getAmountValueAsString()
					.substring(1) : umsatz.getAmountValueAsString();
		}
		if (umsatz.getPurpose() != null
				&& umsatz.getPurpose().length() > 0) {
			CharSequence vwz = filter.filter(umsatz.getPurpose(),
					0, umsatz.getPurpose().length(), null, 0, umsatz
							.getPurpose().length());
			vorlage.vwz = vwz == null ? umsatz.getPurpose() : vwz
					.toString();
		}
		try {
			// When addVorlage returns false, no template is added and the vorlage_vorhanden toast
			// is shown instead of the success toast.
			if (DataManager.getInstance().addVorlage(vorlage)) {
				TrackingUtils.track(TrackingEvent.UD_UMSATZ_ALS_VORLAGE);
				StarMoneyToast
						.showToast(context, R.string.vorlage_erfolgreich_erzeugt);
			} else {
				StarMoneyToast.showToast(context, R.string.vorlage_vorhanden);
			}
		} catch (SFSQLiteException e) {
			BaseDialogFragment.createErrorDialog(e
					.getHinweisCode()).show(context.getSupportFragmentManager());
		}
	}

	public void onClick2CreditClicked(FragmentActivity activity,Click2CreditResult click2CreditResult) {
		TrackingUtils.track(TrackingEvent.UD_CLICK2CREDIT_OEFFNEN);
		// The URL is built from the Click2Credit result with the flag set to true, and
		// IntentResolver decides how to open it.
		String url = Click2CreditUrlProvider.getClick2CreditUrl(click2CreditResult,true);
		IntentResolver.getInstance().startAction(activity,url);
	}

	public void onCopyItemDetailToClipboard(String label, String text, FragmentActivity context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(label, text);
		clipboard.setPrimaryClip(clip);

		// The copied text is put into the formatted confirmation message through String.format, so
		// the resource string must contain a matching placeholder.
		Toast.makeText(context,
				String.format(context.getString(R.string.copied_to_clipboard), text),
				Toast.LENGTH_SHORT).show();
	}
}
