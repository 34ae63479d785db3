/*
 * Hosts the money-transfer flow in one fragment container. The static launchers pack a
 * TransactionContainer into the intent, and onCreate hands it to a TransactionViewModel that the
 * fragments share. The view model's request state picks the first fragment: an amount-entry screen
 * or a submit screen, with the exact class chosen by money direction or mode. onAmountChosen then
 * moves to the submit screen. The activity also receives camera, gallery and TAN results, and
 * dialog button callbacks, and passes them to the view model or the visible submit fragment.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.Handy2HandyDialogFragment;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.AttachmentUtils;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.utils.ShareUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionActivity extends BaseTransactionActivity implements Handy2HandyDialogFragment.DialogCallbacks, AttachmentUtils.AttachmentCallback, PermissionHelper.PermissionCallback, BaseDialogFragment.DialogCallbacks.ButtonListener {

	/**
	 * onResume reads this flag from the launching intent and shows the progress dialog when it is
	 * true.
	 */
	public static final String KEY_SHOW_DIALOG = "KEY_SHOW_DIALOG";
	public static final String KEY_TRANSACTION_CONTAINER = "transactionContainer";
	/**
	 * Holds the photo URI as a string in the saved state, so a camera result can still be decoded
	 * after the activity is recreated.
	 */
	private static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";
	private static final String TAG = LogUtils.getLogTag(TransactionActivity.class);

	private FragmentManager fragmentManager;
	/**
	 * The camera result decodes from this URI, so it must be set through setCurrentPhotoUri or the
	 * saved state before the result comes back. A gallery pick also overwrites it with the chosen
	 * image URI.
	 */
	private Uri currentPhotoPath;

	private AttachmentUtils attachmentUtils;
	/**
	 * Set by showSubmitDialog and only read when dialog request code 11 gets a button click.
	 */
	private SubmitFragmentCreateOffer.OpenDialogCallback openDialogCallback;

	/**
	 * Every launcher stores a TransactionContainer under KEY_TRANSACTION_CONTAINER. onCreate needs
	 * it there, and the activity finishes when the view model has no container.
	 */
	public static void openActivityForPendingInvitation(Activity activity, H2HContact contact, Transaction transaction) {
		Intent intent = new Intent(activity, TransactionActivity.class);

		Bundle bundle = new Bundle();
		TransactionContainer transactionContainer = new TransactionContainer(contact, transaction);
		bundle.putSerializable(KEY_TRANSACTION_CONTAINER, transactionContainer);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void openActivityForReply(Activity activity, TransactionContainer transaction) {
		Intent intent = new Intent(activity, TransactionActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_TRANSACTION_CONTAINER, transaction);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void openActivityForReply(Activity activity, Transaction transaction, H2HContact contact, PaymentInfo bankInfo, TransactionMessage.ACTION action) {
		Intent intent = new Intent(activity, TransactionActivity.class);
		Bundle bundle = new Bundle();
		TransactionContainer transactionContainer = new TransactionContainer(contact, transaction);
		transactionContainer.setPaymentInfo(bankInfo);
		transactionContainer.setMessageAction(action);
		bundle.putSerializable(KEY_TRANSACTION_CONTAINER, transactionContainer);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void openActivityForNewTransaction(Activity activity, H2HContact contact, TransactionMessage.ACTION transactionAction) {
		// Uses an amount of 0 cents, meaning no preset amount.
		openActivityForNewTransaction(activity, contact, transactionAction, 0);
	}

	public static void openActivityForNewTransaction(Activity activity, H2HContact contact, TransactionMessage.ACTION transactionAction, long amountInCent) {
		Intent intent = new Intent(activity, TransactionActivity.class);
		Bundle bundle = new Bundle();
		final TransactionContainer transactionContainer = new TransactionContainer(contact, transactionAction);
		transactionContainer.setAmountInCent(amountInCent);
		bundle.putSerializable(KEY_TRANSACTION_CONTAINER, transactionContainer);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Picks the direction from the member's balance sign and uses the absolute value as the
	 * amount. For example, a delta of -1250 gives a REQUEST for 1250 cents, and +1250 gives a SEND
	 * for 1250 cents. The event name becomes the message text.
	 */
	public static void openActivityForKwittEventTransaction(Activity activity, KwittEvent kwittEvent, KwittEvent.MemberBalance balance ) {
		Intent intent = new Intent(activity, TransactionActivity.class);
		Bundle bundle = new Bundle();
		final TransactionContainer transactionContainer = new TransactionContainer(balance.getMember(), balance.isDeltaAmountNegative() ? TransactionMessage.ACTION.REQUEST : TransactionMessage.ACTION.SEND);
		transactionContainer.setAmountInCent(Math.abs(balance.getDeltaAmount()));
		transactionContainer.setMessageText(kwittEvent.getEventName());
		transactionContainer.setKwittEventId(kwittEvent.getEventId());
		bundle.putSerializable(KEY_TRANSACTION_CONTAINER, transactionContainer);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
		transactionViewModel.setCurrentActivity(this);
		attachmentUtils = new AttachmentUtils(this);
		fragmentManager = getSupportFragmentManager();
		dialog = new ProgressDialog(this);

		// A fresh start reads the intent extras, and recreation reads the saved state, which also
		// holds the photo path.
		Bundle args = new Bundle();
		if (getIntent() != null && savedInstanceState == null) {
			args = getIntent().getExtras();
		} else if (savedInstanceState != null) {
			args = savedInstanceState;
		}

		final boolean firstCall;

		final TransactionContainer transaction = (TransactionContainer) args.getSerializable(KEY_TRANSACTION_CONTAINER);
		firstCall = transactionViewModel.initViewModel(transaction);

		if (args.getString(KEY_PHOTO_PATH) != null) {
			currentPhotoPath = Uri.parse(args.getString(KEY_PHOTO_PATH));
		}

		setContentView(R.layout.fragment_container);

		// The first fragment is added only when initViewModel reports a first call. Otherwise the
		// fragments that the fragment manager restored stay in place and are not replaced.
		if (firstCall) {
			showNextFragment(false);
		}

		// Finishes when no container could be taken from the arguments. This check runs after the
		// layout is set.
		if (transactionViewModel.getTransactionContainer() == null) {
			finish();
		}
	}

	private void showNextFragment(boolean addToBackStack) {
		// Requires the request state LiveData to hold a value, because getValue() is dereferenced
		// directly.
		replaceFragment(transactionViewModel.getTransactionRequestState().getValue().equals(TransactionViewModel.TransactionRequestState.ENTERING_AMOUNT)
				? Fragment.instantiate(this, determineAmountFragmentClass().getName())
				: Fragment.instantiate(this, determineSubmitFragmentClass().getName()), addToBackStack);
	}

	private Class determineSubmitFragmentClass() {
		// Both the IBAN-provided create offer and the confirm offer use the confirmation screen.
		// Any mode not listed throws.
		switch (transactionViewModel.getMode()) {
			case SEND_MONEY_TO_REGISTERED:
				return SubmitFragmentSend.class;
			case REPLY_TO_REGISTERED:
				return SubmitFragmentReply.class;
			case ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED:
				return SubmitFragmentAcceptDecline.class;
			case REQUEST_MONEY_FROM_REGISTERED:
				return SubmitFragmentRequest.class;
			case CREATE_OFFER_TO_UNREGISTERED:
				return SubmitFragmentCreateOffer.class;
			case CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED:
			case CONFIRM_OFFER_TO_UNREGISTERED:
				return SubmitFragmentConfirmOffer.class;
			case SHARE_REQUEST_WITH_UNREGISTERED:
				return SubmitFragmentShareRequest.class;
			default:
				throw new RuntimeException("This is not possible!");
		}
	}

	private Class<? extends AmountFragment> determineAmountFragmentClass() {
		// The request check runs first, so a container matching both would get the request screen.
		// Neither match throws.
		if (transactionViewModel.isMoneyRequest()) {
			return AmountFragmentRequest.class;
		}
		if (transactionViewModel.isMoneyTransmission()) {
			return AmountFragmentSend.class;
		}

		throw new RuntimeException(app.strings.O.a(19426));
	}

	@Override
	public void onBackPressed() {
		final SubmitFragment submitFragment = findSubmitFragment();
		// When the submit fragment shows a zoomed image, Back only zooms out and stays on the
		// screen. Only an unzoomed or missing image lets Back leave.
		if (submitFragment != null && submitFragment.isVisible() && submitFragment.getImageZoomer() != null && submitFragment.getImageZoomer().isZoomed()) {
			submitFragment.getImageZoomer().zoomOut();
		} else {
			super.onBackPressed();
		}
	}

	private void replaceFragment(Fragment newFragment, boolean addToBackStack) {
		// Fragments are tagged with their superclass name, so every submit variant shares one tag
		// and findSubmitFragment can look it up through the SubmitFragment name. This only works
		// while each variant extends SubmitFragment directly.
		Fragment fragment = fragmentManager.findFragmentByTag(newFragment.getClass().getSuperclass().getName());

		// An existing fragment under that tag is reused only if it has exactly the same class.
		// Otherwise the new instance replaces it.
		if (fragment == null || fragment.getClass() != newFragment.getClass()) {
			fragment = newFragment;
		}

		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only back-stack navigation gets the slide animations, and Back pops them in reverse.
		if (addToBackStack) {
			transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
			transaction.addToBackStack(fragment.getClass().getName());
		}
		transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSuperclass().getName());
		transaction.commit();
	}

	public void onAmountChosen(long amountInCent) {
		transactionViewModel.getTransactionContainer().setAmountInCent(amountInCent);
		transactionViewModel.updateTransactionPartnerPaymentInfo();
		showNextFragment(true);
		// Runs the commit at once, so the new submit fragment can be found by tag as soon as this
		// method returns.
		getSupportFragmentManager().executePendingTransactions();
	}

	protected SubmitFragment findSubmitFragment() {
		return (SubmitFragment) fragmentManager.findFragmentByTag(SubmitFragment.class.getName());
	}

	public void startPhotoAttachementChooser() {
		attachmentUtils.startPhotoAttachmentChooser(this, this);
	}

	public void onUseStoredPaymentInfoClicked(PaymentInfo paymentInfo) {
		transactionViewModel.setUseStoredPaymentInfo(paymentInfo);
		showNextFragment(false);
	}

	@Override
	public void onRemovePhoto() {

	}

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// 1234: TAN request
		if (requestCode == 1234) {
			// A result code of 0 is Activity.RESULT_CANCELED and marks the transaction as
			// cancelled in the view model.
			if (resultCode == 0) {
				transactionViewModel.setTransactionCancelled(true);
			}
		}

		// 41: photo taken with the camera
		if (requestCode == 41 && resultCode == RESULT_OK) {
			try {
				// Decodes a downsampled bitmap using 768 as the size argument, then rotates it to
				// match the EXIF orientation before storing it for transfer.
				Bitmap bitmap = ImageHelper.decodeSampledBitmapFromFile(this, currentPhotoPath, attachmentUtils.getDefaultBitmapOptions(), 768);
				bitmap = attachmentUtils.rotateBitmapExif(this, currentPhotoPath, bitmap);
				transactionViewModel.setImageForTransfer(bitmap);
			} catch (IOException | OutOfMemoryError e) {
				H2HToast.showInsignificantToast(this, R.string.h2h_error_image_not_found);
			}
			// The submit fragment is notified even when decoding failed and only the toast was
			// shown.
			SubmitFragment submitFragment = findSubmitFragment();
			if (submitFragment != null) {
				submitFragment.onPhotoChosen();
				TrackingUtils.track(TrackingEvent.H2_TF_KAMERA_BENUTZT);
			}
		}

		// 42: photo picked from the gallery
		if (requestCode == 42 && resultCode == RESULT_OK) {
			Uri imageUrl = data.getData();

			// Two separate streams are opened, one to read the size and one to decode, because a
			// stream read once cannot be rewound. Try-with-resources closes both.
			try (InputStream istreamCheckSizeOnly = getContentResolver().openInputStream(imageUrl);
			     InputStream istreamBitmapOnly = getContentResolver().openInputStream(imageUrl)) {
				// The picked URI is stored before decoding because rotateBitmapExif reads the
				// orientation from currentPhotoPath.
				currentPhotoPath = imageUrl;
				Bitmap bitmap = ImageHelper.decodeSampledBitmapFromInputStream(istreamCheckSizeOnly, istreamBitmapOnly, attachmentUtils.getDefaultBitmapOptions(), 768);
				bitmap = attachmentUtils.rotateBitmapExif(this, currentPhotoPath, bitmap);
				transactionViewModel.setImageForTransfer(bitmap);
				SubmitFragment fragment = findSubmitFragment();
				if (fragment != null) {
					fragment.onPhotoChosen();
					TrackingUtils.track(TrackingEvent.H2_TF_GALERIE_BENUTZT);
				}
			} catch (IOException | OutOfMemoryError e) {
				H2HToast.showInsignificantToast(this, R.string.h2h_error_image_not_found);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getIntent().getBooleanExtra(KEY_SHOW_DIALOG, false)) {
			dialog.show();
		}
	}

	@Override
	protected void onPause() {
		// Hides the progress dialog before the activity leaves the foreground.
		hideProgressDialog();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (currentPhotoPath != null) {
			outState.putString(KEY_PHOTO_PATH, currentPhotoPath.toString());
		}
		// Saves whether the progress dialog is showing at the time the state is saved.
		outState.putBoolean(KEY_SHOW_DIALOG, dialog != null && dialog.isShowing());
	}

	@Override
	public void onPositiveButtonClicked(Dialog dialog, int requestCode) {
		switch (requestCode) {
			// Request codes 0, 1 and 21 retry the whole transaction with TAN usage forced.
			case 0:
			case 1:
			case 21:
				transactionViewModel.setForceTanUsage();
				transactionViewModel.doTransactions();
				break;
			case 31:
				hideProgressDialog();
				// Hides the progress dialog before the migration flow starts.
				GiroPayManagerImpl.getInstance().executeSms2PushTanMigration(this);
				break;
			case 41:
				hideProgressDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onNegativeButtonClicked(Dialog dialog, int requestCode) {
		// Each handled request code only dismisses the progress dialog, and unknown codes are
		// ignored.
		switch (requestCode) {
			case 0:
			case 1:
			case 21:
			case 31:
			case 41:
				hideProgressDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDialogCancelled(Dialog dialog, int requestCode) {
		// Cancelling a dialog is handled the same way as pressing its negative button.
		this.onNegativeButtonClicked(dialog, requestCode);
	}

	@Override
	public void setCurrentPhotoUri(Uri currentPhotoUri) {
		this.currentPhotoPath = currentPhotoUri;
	}

	@Override
	public void runPermissionAction(int rationale, PermissionHelper.PermissionCallback.Action action) {
		attachmentUtils.runPermissionAction(this, rationale, action);
	}

	@Override
	public void onDialogButtonClick(int requestCode, int button) {
		switch (requestCode) {
			case 10:
				// The positive button opens a share chooser with an invitation text that carries
				// the user's registered phone number and the contact's display name. The negative
				// button closes the whole flow.
				if (button == DialogInterface.BUTTON_POSITIVE) {
					Intent shareIntent = ShareUtils.shareChooserIntent(getString(R.string.h2h_registered_invitation_share_subject),
							getString(R.string.h2h_registered_invitation_share_text, GiroPayManagerImpl.getInstance().getRegistration().getPhoneNumber()),
							getString(R.string.h2h_intent_chooser_notify_offer, transactionViewModel.getTransactionContainer().getContact().getDisplayName()));
					startActivity(shareIntent);
				} else if (button == DialogInterface.BUTTON_NEGATIVE) {
					finish();
				}
				break;
			case 11:
				// Only positive and negative clicks reach the callback, and nothing happens when
				// no callback was registered.
				if (openDialogCallback != null) {
					if (button == DialogInterface.BUTTON_POSITIVE) {
						openDialogCallback.handleDialogResult(true);
					} else if (button == DialogInterface.BUTTON_NEGATIVE) {
						openDialogCallback.handleDialogResult(false);
					}
				}
				break;
			default: break;
		}
	}

	/**
	 * Stores the callback before showing the dialog, because the answer comes back through
	 * onDialogButtonClick with request code 11. The expiry timestamp is formatted as
	 * day.month.year in the device locale.
	 */
	public void showSubmitDialog(long expireDate, SubmitFragmentCreateOffer.OpenDialogCallback callback) {
		this.openDialogCallback = callback;

		BaseDialogFragment.createTwoButtonDialog(11, getString(R.string.dialog_title_info),
				getString(R.string.h2h_iban_cache_dialog_text, transactionViewModel.getTransactionContainer().getContact().getDisplayName(),
						new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(expireDate))),
				getString(R.string.h2h_iban_cache_dialog_btn_cancel), getString(R.string.h2h_iban_cache_dialog_btn_ok)).show(getSupportFragmentManager());
	}

}
