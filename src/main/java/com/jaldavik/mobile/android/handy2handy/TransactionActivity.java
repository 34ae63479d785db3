/*
 * Runs one money transfer screen. It reads a TransactionContainer from the launch intent or the
 * saved state, picks a TransactionMode from it, and shows either that mode's amount input fragment
 * or its confirmation fragment. When a fragment calls onSend, the mode's ModeExecutor decides
 * whether limits are checked first. It then hands off to the mode's ActionSender, which posts the
 * transaction, saves the returned pseudonym, shows a status toast, tracks the event and finishes
 * the activity. The photo and the mode are static, so the fragments and the static helpers share
 * them, and a second instance would overwrite the first one's values.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AbstractAmountFragment;
import unnamed.AbstractConfirmFragment;
import unnamed.AcceptOrDeclineConfirmFragment;
import unnamed.Account;
import unnamed.AlertDialogFragment;
import unnamed.CreateOfferConfirmFragment;
import unnamed.H2HManager;
import unnamed.ImageUtils;
import unnamed.InvitationConfirmFragment;
import unnamed.LimitCheckCallback;
import unnamed.Messages;
import unnamed.OfferReleaseConfirmFragment;
import unnamed.PermissionCallbacks;
import unnamed.Pseudonym;
import unnamed.PseudonymListResponse;
import com.jaldavik.smob.android.R;
import unnamed.ReplyConfirmFragment;
import unnamed.RequestAmountFragment;
import unnamed.RequestCallbacks;
import unnamed.RequestConfirmFragment;
import unnamed.RequestTask;
import unnamed.SendAmountFragment;
import unnamed.SendConfirmFragment;
import unnamed.ServerResponse;
import unnamed.ServiceError;
import unnamed.Tracker;
import unnamed.Transaction;
import unnamed.TransactionContainer;
import unnamed.TransactionStatus;
import unnamed.User;

/**
 * Implements the three listener interfaces, so dialog button clicks, entered amounts and send
 * requests from its fragments all arrive here.
 */
public class TransactionActivity extends AbstractH2HActivity implements AlertDialogFragment.Listener,
		AbstractAmountFragment.Listener, AbstractConfirmFragment.Listener {

	/**
	 * Describes the transaction being built. onAmountEntered updates its amount, and the whole
	 * object is saved in the instance state under transactionContainer so it survives recreation.
	 */
	TransactionContainer container;

	/**
	 * Created in onCreate and replaced by showSendProgress. onPause sets it to null and onResume
	 * creates it again, so each sender gets the instance that was current when onSend ran.
	 */
	ProgressDialog progressDialog;

	FragmentManager fragmentManager;

	/**
	 * Remembers the last onSend arguments, so the positive button of the limit warning dialog can
	 * resend them through CallbackExecutor.
	 */
	private PendingTransaction pendingTransaction;

	/**
	 * Fragments read it through getPhoto. recyclePhoto frees it after a successful send or when
	 * the user leaves with back.
	 */
	private static Bitmap photo;

	/**
	 * Absolute path of the temp file handed to the camera. It is saved in the instance state, so
	 * the path is still known if the activity is recreated before onActivityResult runs.
	 */
	private String photoPath;

	/**
	 * Set in onPause when the progress dialog was visible, and restored from the saved state, so
	 * onResume can show a dialog again.
	 */
	private boolean showDialogOnResume;

	/**
	 * Static so the static trackSent can read it from inside the sender callbacks; every onCreate
	 * assigns it.
	 */
	private static TransactionMode mode;

	/**
	 * Each mode bundles an optional amount input fragment class, a confirmation fragment class,
	 * how the request is sent and whether limits are checked first. A null inputFragment means the
	 * flow starts directly at confirmation.
	 */
	public enum TransactionMode {
		SEND_MONEY_TO_REGISTERED(SendAmountFragment.class, SendConfirmFragment.class, new ActionSender.CreateSender(), new ModeExecutor.LimitExecutor()), REPLY_TO_REGISTERED(
				null, ReplyConfirmFragment.class, new ActionSender.ReplySender(), new ModeExecutor.SimpleExecutor()), ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED(
				null, AcceptOrDeclineConfirmFragment.class, new ActionSender.ReplySender(), new ModeExecutor.LimitExecutor()), REQUEST_MONEY_FROM_REGISTERED(
				RequestAmountFragment.class, RequestConfirmFragment.class, new ActionSender.CreateSender(), new ModeExecutor.SimpleExecutor()), CREATE_OFFER_TO_UNREGISTERED(
				SendAmountFragment.class, CreateOfferConfirmFragment.class, new ActionSender.CreateSender(), new ModeExecutor.SimpleExecutor()), CONFIRM_OFFER_TO_UNREGISTERED(
				null, OfferReleaseConfirmFragment.class, new ActionSender.ReplySender(), new ModeExecutor.LimitExecutor()), SEND_INVITATION_TO_UNREGISTERED(
				null, InvitationConfirmFragment.class, new ActionSender.NoOpSender(), new ModeExecutor.SimpleExecutor()), UNDEFINED(null,
				null, new ActionSender.NoOpSender(), new ModeExecutor.SimpleExecutor()), OFFER_TRY_AGAIN(null,
				CreateOfferConfirmFragment.class, new ActionSender.CreateSender(), new ModeExecutor.SimpleExecutor());

		public final Class inputFragment;
		public final Class confirmFragment;
		public final ActionSender actionSender;
		public final ModeExecutor modeExecutor;

		TransactionMode(Class inputFragment, Class confirmFragment, ActionSender actionSender,
				ModeExecutor modeExecutor) {
			this.inputFragment = inputFragment;
			this.confirmFragment = confirmFragment;
			this.actionSender = actionSender;
			this.modeExecutor = modeExecutor;
		}

		/**
		 * Without a pseudonym, the container's action decides. SEND to an unregistered contact
		 * gives OFFER_TRY_AGAIN when an amount is already set and CREATE_OFFER_TO_UNREGISTERED
		 * otherwise, and SEND to a registered contact gives SEND_MONEY_TO_REGISTERED. REQUEST
		 * chooses between invitation and request the same way. With a pseudonym, its status
		 * decides. For example, SEND to an unregistered contact with amount 500 gives
		 * OFFER_TRY_AGAIN. UNDEFINED is never returned here.
		 */
		public static TransactionMode fromContainer(TransactionContainer container) {
			if (container.pseudonym == null) {
				switch (container.action) {
					case SEND:
						return container.isUnregistered() ? container.amount != 0L ? OFFER_TRY_AGAIN : CREATE_OFFER_TO_UNREGISTERED
								: SEND_MONEY_TO_REGISTERED;
					case REQUEST:
						return container.isUnregistered() ? SEND_INVITATION_TO_UNREGISTERED : REQUEST_MONEY_FROM_REGISTERED;
					default:
						break;
				}
			} else {
				switch (container.pseudonym.status) {
					case SENT:
						return REPLY_TO_REGISTERED;
					case REQUESTED:
						return ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED;
					case REMINDED:
						return ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED;
					case OFFERED:
						return CREATE_OFFER_TO_UNREGISTERED;
					case PROVIDED:
						return CONFIRM_OFFER_TO_UNREGISTERED;
				}
			}
			// Reached for actions other than SEND or REQUEST and for pseudonym statuses outside
			// the five handled ones; the exception propagates out of onCreate.
			throw new RuntimeException("Mode is not defined, this is a code problem");
		}

		/**
		 * Performs the network call for a mode. deleteModeOnError is true only when the executors
		 * call a sender after checkLimits succeeded. In that case a failed request still stores
		 * the transaction locally and ends the activity; otherwise a failure only hides the
		 * progress dialog.
		 */
		public interface ActionSender {
			void send(TransactionContainer container, Transaction transaction, FragmentActivity activity,
					ProgressDialog progressDialog, boolean deleteModeOnError);

			/**
			 * Starts a new transaction. The pseudonym is built from the container rather than
			 * taken from it, and the request goes through a RequestTask carrying a
			 * CreateTransactionRequest.
			 */
			final class CreateSender implements ActionSender {
				@Override
				public void send(final TransactionContainer container, final Transaction transaction,
						final FragmentActivity activity, final ProgressDialog progressDialog,
						final boolean deleteModeOnError) {
					final Pseudonym pseudonym = container.createPseudonym();
					H2HManager manager = H2HManager.getInstance();
					final RequestCallbacks.ErrorHandlingCallback request = new RequestCallbacks.ErrorHandlingCallback(activity,
							R.array.h2h_error_transaction_create_transaction) {
						@Override
						public void onSuccess(ServerResponse response) {
							progressDialog.hide();
							final PseudonymListResponse callback = (PseudonymListResponse) response;
							// The server answers with the updated pseudonym. With an empty list,
							// the save and the toast are skipped, but the photo is still freed and
							// the activity still finishes.
							if (!callback.pseudonyms.isEmpty()) {
								final Pseudonym pseudonymResponse = callback.pseudonyms.get(0);
								Transaction sendedTransaction = null;

								// Finds the server copy of the sent transaction by id and copies
								// the local image onto it before saving. If several match, the
								// last one wins; if none match, sendedTransaction stays null and
								// showError shows nothing.
								for (final Transaction t : pseudonymResponse.transactions) {
									if (t.id == transaction.id) {
										sendedTransaction = t;
										if (transaction.hasImage) {
											t.image = transaction.image;
										}
									}
								}

								H2HManager.getInstance().pseudonymStore.save(pseudonymResponse);

								// The balance flag in showError is read from the locally created
								// pseudonym, not from the response.
								showError(sendedTransaction, pseudonym, activity);
							}
							recyclePhoto();
							activity.finish();

							// Takes the last fragment in the manager's list; if that is a
							// CreateOfferConfirmFragment, it is told the offer was sent.
							final Fragment currentFragment = activity.getSupportFragmentManager().getFragments()
									.get(activity.getSupportFragmentManager().getFragments().size() - 1);
							if (currentFragment instanceof CreateOfferConfirmFragment) {
								((CreateOfferConfirmFragment) currentFragment).onOfferSent();
							}

							trackSent(container, transaction);
						}

						@Override
						public void onError(int status) {
							// After a passed limit check, the transaction is kept locally. It is
							// added to the pseudonym with a status derived from its action and
							// saved, then an alert is shown and the activity closes.
							if (deleteModeOnError) {
								pseudonym.addTransaction(transaction);
								pseudonym.setStatus(TransactionStatus.fromAction(transaction.action));
								transaction.status = pseudonym.status;
								H2HManager.getInstance().pseudonymStore.save(pseudonym);

								progressDialog.hide();
								Messages.showAlert(activity, R.string.h2h_error_transfer_without_rest);
								activity.finish();
							} else {
								progressDialog.hide();
							}
						}
					};

					final User user = H2HManager.getInstance().getUser();

					// The request runs through the task, and the callback above hides the progress
					// dialog in both outcomes.
					final RequestTask requestTask = new RequestTask(manager.connection, request);
					requestTask.execute(new RequestTask.Request[] { requestTask.new CreateTransactionRequest(
							user, pseudonym, transaction) });
				}
			}

			/**
			 * Answers an existing pseudonym. It reuses container.pseudonym and sends through
			 * H2HManager.sendResponse instead of a RequestTask.
			 */
			final class ReplySender implements ActionSender {
				@Override
				public void send(final TransactionContainer container, final Transaction transaction,
						final FragmentActivity activity, final ProgressDialog progressDialog,
						final boolean deleteModeOnError) {
					final Pseudonym pseudonym = container.pseudonym;

					// ACCEPT_IBAN is rewritten to SEND before anything is built, so both the
					// request and the status derived in onError use SEND.
					if (transaction.action == Transaction.Action.ACCEPT_IBAN) {
						transaction.action = Transaction.Action.SEND;
					}
					final RequestCallbacks.ErrorHandlingCallback request = new RequestCallbacks.ErrorHandlingCallback(activity,
							R.array.h2h_error_transaction_create_response) {
						@Override
						public void onSuccess(ServerResponse response) {
							progressDialog.hide();
							final PseudonymListResponse callback = (PseudonymListResponse) response;
							if (!callback.pseudonyms.isEmpty()) {
								final Pseudonym pseudonymResponse = callback.pseudonyms.get(0);
								Transaction sendedTransaction = null;

								for (final Transaction t : pseudonymResponse.transactions) {
									if (t.id == transaction.id) {
										sendedTransaction = t;
										if (transaction.hasImage) {
											t.image = transaction.image;
										}
									}
								}

								H2HManager.getInstance().pseudonymStore.save(pseudonymResponse);

								// As in CreateSender, the toast's balance flag comes from the
								// container's pseudonym rather than the response.
								showError(sendedTransaction, pseudonym, activity);
							}
							recyclePhoto();
							activity.finish();
							trackSent(container, transaction);
						}

						@Override
						public void onError(int status) {
							if (deleteModeOnError) {
								pseudonym.addTransaction(transaction);
								pseudonym.setStatus(TransactionStatus.fromAction(transaction.action));
								transaction.status = pseudonym.status;
								H2HManager.getInstance().pseudonymStore.save(pseudonym);

								progressDialog.hide();
								Messages.showAlert(activity, R.string.h2h_error_transfer_without_rest);
								activity.finish();
							} else {
								progressDialog.hide();
							}
						}
					};

					H2HManager.getInstance().sendResponse(request, H2HManager.getInstance().getUser(), pseudonym, transaction);
				}
			}

			/**
			 * Used by the invitation and UNDEFINED modes. For them onSend makes no request, leaves
			 * the progress dialog as it is and does not finish the activity.
			 */
			final class NoOpSender implements ActionSender {
				@Override
				public void send(TransactionContainer container, Transaction transaction,
						FragmentActivity activity, ProgressDialog progressDialog,
						boolean deleteModeOnError) {
					//do nothing
				}
			}
		}

		/**
		 * Decides what happens before the sender runs: either an immediate send or a limit check
		 * first.
		 */
		interface ModeExecutor {
			void execute(TransactionContainer container, Transaction transaction,
					FragmentActivity activity, ProgressDialog progressDialog,
					Fragment fragment, ActionSender actionSender);

			/**
			 * Sends at once with no limit check, passing deleteModeOnError as false.
			 */
			final class SimpleExecutor implements ModeExecutor {
				@Override
				public void execute(TransactionContainer container, Transaction transaction,
						FragmentActivity activity, ProgressDialog progressDialog,
						Fragment fragment, ActionSender actionSender) {
					actionSender.send(container, transaction, activity, progressDialog, false);
				}
			}

			/**
			 * Used after the user chose to send anyway in the limit dialog. It checks limits again
			 * with the progress flag set. Any error only hides the progress and shows the error
			 * text, so the warning dialog is not offered a second time.
			 */
			final class CallbackExecutor implements ModeExecutor {
				@Override
				public void execute(final TransactionContainer container, final Transaction transaction,
						final FragmentActivity activity, final ProgressDialog progressDialog,
						final Fragment fragment, final ActionSender actionSender) {

					H2HManager.getInstance().checkLimits(container, new LimitCheckCallback() {
						@Override
						public void onSuccess() {
							actionSender.send(container, transaction,
									activity, progressDialog, true);
						}

						@Override
						public void onError(ServiceError error) {
							progressDialog.hide();
							Messages.showAlert(activity, error.toString());
						}
					}, fragment, true);
				}
			}

			final class LimitExecutor implements ModeExecutor {
				@Override
				public void execute(final TransactionContainer container, final Transaction transaction,
						final FragmentActivity activity, final ProgressDialog progressDialog,
						final Fragment fragment, final ActionSender actionSender) {

					// DECLINE and ABORT are sent straight away, without a limit check and with
					// deleteModeOnError false.
					if (transaction.action == Transaction.Action.DECLINE || transaction.action == Transaction.Action.ABORT) {
						actionSender.send(container, transaction, activity, progressDialog, false);
					} else {
						// True only when the amount is above the max_dkhhu integer resource. With
						// a resource value of 100, an amount of 100 gives false and 101 gives
						// true.
						final boolean showProgressDialog = container.amount > activity.getResources().getInteger(R.integer.max_dkhhu);
						H2HManager.getInstance().checkLimits(container, new LimitCheckCallback() {
							@Override
							public void onSuccess() {
								actionSender.send(container, transaction,
										activity, progressDialog, true);
							}

							@Override
							public void onError(ServiceError error) {
								progressDialog.hide();
								// Only the day and recurring limit errors open the warning dialog;
								// any other error just leaves the progress hidden.
								if (ServiceError.RECURRING_LIMIT_ERROR.equals(error) || ServiceError.DAY_LIMIT_ERROR.equals(error)) {

									int message = 0;
									if (ServiceError.DAY_LIMIT_ERROR.equals(error)) {
										message = R.string.h2h_dialog_day_limit;
									} else if (ServiceError.RECURRING_LIMIT_ERROR.equals(error)) {
										message = R.string.h2h_dialog_recurring_limit;
									}
									AlertDialogFragment.newInstance(
											activity.getString(R.string.h2h_dialog_title_attention),
											activity.getString(message),
											activity.getString(R.string.h2h_dialog_button_send_money),
											activity.getString(R.string.h2h_dialog_button_cancel),
											true,
											0
									).show(activity.getSupportFragmentManager(), "");

								}
							}
						}, fragment, showProgressDialog);
					}
				}
			}
		}
	}

	/**
	 * Plain holder for the three onSend arguments.
	 */
	final class PendingTransaction {
		public TransactionContainer container;
		public Transaction transaction;
		public Fragment fragment;
	}

	/**
	 * Returns null instead of a recycled bitmap, so callers only need a null test.
	 */
	public static Bitmap getPhoto() {
		return hasPhoto() ? photo : null;
	}

	public static boolean hasPhoto() {
		return photo != null && !photo.isRecycled();
	}

	/**
	 * Works when no photo is set; the field is cleared either way.
	 */
	public static void recyclePhoto() {
		if (hasPhoto()) {
			photo.recycle();
		}
		photo = null;
	}

	/**
	 * Each start overload wraps its arguments in a TransactionContainer under the
	 * transactionContainer key, which onCreate reads back.
	 */
	public static void start(Activity activity, Account account,
			Pseudonym pseudonym) {
		Intent intent = new Intent(activity, TransactionActivity.class);
		Bundle bundle = new Bundle();

		bundle.putSerializable("transactionContainer", new TransactionContainer(account, pseudonym));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void start(Activity activity, TransactionContainer container) {
		Intent intent = new Intent(activity, TransactionActivity.class);
		Bundle bundle = new Bundle();

		bundle.putSerializable("transactionContainer", container);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Delegates with an amount of 0. fromContainer and showFragment both treat that as no amount
	 * entered yet.
	 */
	public static void start(Activity activity, Account account,
			Transaction.Action transactionAction) {
		start(activity, account, transactionAction, 0L);
	}

	public static void start(Activity activity, Account account,
			Transaction.Action transactionAction, long amount) {
		Intent intent = new Intent(activity, TransactionActivity.class);
		Bundle bundle = new Bundle();
		final TransactionContainer container = new TransactionContainer(account, transactionAction);
		container.amount = amount;

		bundle.putSerializable("transactionContainer", container);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fragmentManager = getSupportFragmentManager();
		progressDialog = new ProgressDialog(this);

		Bundle b = new Bundle();

		// A fresh start reads the intent extras. A recreation reads the saved state instead, which
		// also carries the photo path and dialog flag written by onSaveInstanceState.
		if (getIntent() != null && savedInstanceState == null) {
			b = getIntent().getExtras();
		} else if (savedInstanceState != null) {
			b = savedInstanceState;
		}

		container = (TransactionContainer) b.getSerializable("transactionContainer");
		mode = TransactionMode.fromContainer(container);
		photoPath = b.getString("KEY_PHOTO_PATH");
		showDialogOnResume = b.getBoolean("KEY_SHOW_DIALOG", false);
		// After recreation the fragment manager restores its fragments, so a new fragment is added
		// only on a fresh start.
		if (savedInstanceState == null) {
			showFragment(false);
		}
	}

	/**
	 * The input fragment is shown only when the mode has one and no positive amount is set;
	 * otherwise the confirmation fragment is shown. For SEND_MONEY_TO_REGISTERED, amount 0 shows
	 * SendAmountFragment, and after onAmountEntered(2500) SendConfirmFragment is shown. Fragments
	 * are tagged with their superclass name, so the lookups by AbstractConfirmFragment's class
	 * name match a confirmation fragment whose direct superclass it is.
	 */
	private void showFragment(boolean showProgressDialog) {

		Bundle args = new Bundle();
		args.putSerializable("transactionContainer", container);
		Fragment fragment = null;

		if (mode.inputFragment != null && !(container.amount > 0L)) {
			fragment = Fragment.instantiate(this, mode.inputFragment.getName());
		} else {
			fragment = Fragment.instantiate(this, mode.confirmFragment.getName());
		}

		// Reuse an already existing fragment of the same base type.
		final Fragment existingFragment = fragmentManager
				.findFragmentByTag(fragment.getClass().getSuperclass().getName());
		// A fragment already registered under the same tag is used instead of the new instance,
		// and the container is merged into its existing arguments.
		if (existingFragment != null) {
			fragment = existingFragment;
		}

		if (fragment.getArguments() != null) {
			fragment.getArguments().putAll(args);
		} else {
			fragment.setArguments(args);
		}

		final FragmentTransaction transaction = fragmentManager.beginTransaction()
				.replace(android.R.id.content, fragment, fragment.getClass().getSuperclass().getName());

		// The parameter only controls the back stack. onAmountEntered passes true, so back returns
		// to the amount input; onCreate passes false.
		if (showProgressDialog) {
			transaction.addToBackStack(fragment.getClass().getSuperclass().getName());
		}

		transaction.commit();
	}

	// ------------- Buttons --------------

	@Override
	public void onBackPressed() {
		// Back first collapses an expanded image overlay on the visible confirmation fragment.
		// Only when no overlay is expanded is the photo freed and normal back handling run.
		final AbstractConfirmFragment confirmDialog = (AbstractConfirmFragment) fragmentManager.findFragmentByTag(AbstractConfirmFragment.class.getName());
		if (confirmDialog != null && confirmDialog.isVisible() && confirmDialog.imageOverlay != null && confirmDialog.imageOverlay.isExpanded) {
			confirmDialog.imageOverlay.collapse();
		} else {
			recyclePhoto();
			super.onBackPressed();
		}
	}

	/**
	 * Stores the amount and moves to the confirmation fragment on the back stack. When the contact
	 * has no payment info yet, it loads it and passes it to the confirmation fragment once it
	 * arrives.
	 */
	@Override
	public void onAmountEntered(long amount) {
		container.amount = amount;
		showFragment(true);
		if (container.contact.getPaymentInfo() == null) {
			H2HManager.getInstance().loadPaymentInfo(new RequestCallbacks.ErrorHandlingCallback(this, R.array.h2h_error_contact_payment_info) {
				@Override
				public void onSuccess(final ServerResponse response) {
					((AbstractConfirmFragment) fragmentManager.findFragmentByTag(AbstractConfirmFragment.class.getName())).setPaymentInfo(
							container.contact.getPaymentInfo());
				}

				@Override
				public void onError(int status) {
					// On failure the whole back stack is popped, returning to the amount input.
					// Status 410 also shows a toast and opens Handy2HandyActivity.
					fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					if (status == 410) {
						Toast.makeText(TransactionActivity.this, TransactionActivity.this.getString(R.string.h2h_error_contact_is_not_registered_anymore), Toast.LENGTH_SHORT).show();
						Handy2HandyActivity.start(TransactionActivity.this);
					}
				}
			}, H2HManager.getInstance().getUser(), container.contact);
		}
	}

	/**
	 * Saves the arguments first, so the limit dialog's positive button can resend them, then runs
	 * the current mode's executor with its sender.
	 */
	@Override
	public void onSend(TransactionContainer container, Transaction transaction, Fragment callerFragment) {
		pendingTransaction = new PendingTransaction();
		pendingTransaction.container = container;
		pendingTransaction.transaction = transaction;
		pendingTransaction.fragment = callerFragment;

		mode.modeExecutor.execute(container, transaction, this, progressDialog, callerFragment, mode.actionSender);
	}

	/**
	 * If a dialog is already visible, only its text changes. Otherwise a new dialog is shown and
	 * replaces the field, so later onSend calls pass this new dialog.
	 */
	@Override
	public void showSendProgress(String pin) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(pin);
		} else {
			progressDialog = ProgressDialog.show(this, "", pin);
		}
	}

	// ------------ Image handling -------------

	@Override
	public void takePhoto() {
		// Camera capture asks for storage and camera permission together, and the capture starts
		// from the granted callback.
		requestPermissionsWithCallbacks(2, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA},
				new PermissionCallbacks.GrantedCallback.Action() {
					@Override
					public void onGranted() {
						final Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						if (cameraIntent.resolveActivity(getPackageManager()) != null) {
							File file = null;
							try {
								// The time comes from H2HManager's clock and forms the file name
								// prefix; createTempFile adds its own generated part before .jpg.
								String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
										.format(new Date(H2HManager.getInstance().clock.currentTimeMillis()));
								String imageFileName = "JPEG_" + timeStamp + "_";
								file = File.createTempFile(imageFileName, ".jpg",
										Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
							} catch (IOException e) {
								Messages.showToast(TransactionActivity.this, R.string.h2h_error_image_save);
							}
							// If the file could not be created, a toast has already been shown and
							// no camera is launched.
							if (file != null) {
								cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(file));
								startActivityForResult(cameraIntent, 0x539);
								// onActivityResult later decodes the captured image from this
								// path.
								photoPath = file.getAbsolutePath();
							}
						}
					}
				},
				PermissionCallbacks.DeniedCallback.NEVER_BLOCK);
	}

	@Override
	public void pickPhoto() {
		// Gallery picking asks only for storage permission, and the chosen image arrives as a
		// content Uri in onActivityResult.
		requestPermissionsWithCallbacks(2, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new PermissionCallbacks.GrantedCallback.Action() {
					@Override
					public void onGranted() {
						final Intent galleryIntent = new Intent(
								Intent.ACTION_PICK);
						galleryIntent.setType("image/*");
						startActivityForResult(galleryIntent, 0x2A);
					}
				},
				PermissionCallbacks.DeniedCallback.NEVER_BLOCK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0x539 && resultCode == Activity.RESULT_OK) {
			// Decodes at half width and height (inSampleSize 2), so a 4000 by 3000 capture becomes
			// 2000 by 1500, a quarter of the pixels.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inDither = true;
			options.inSampleSize = 2;

			Bitmap image = BitmapFactory.decodeFile(photoPath, options);
			try {
				final ExifInterface exif = new ExifInterface(photoPath);

				// The EXIF orientation tag, defaulting to ORIENTATION_NORMAL, is passed to
				// ImageUtils.rotate whenever it is non-zero.
				final int rotation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				if (rotation != 0) {
					image = ImageUtils.rotate(image, rotation);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			photo = image;
			final AbstractConfirmFragment confirmDialog = (AbstractConfirmFragment) fragmentManager.findFragmentByTag(AbstractConfirmFragment.class.getName());
			// The confirmation fragment is told about the new photo, and the camera use is
			// tracked, only when that fragment is present.
			if (confirmDialog != null) {
				confirmDialog.onPhotoChanged();
				Tracker.track(
						TrackingEvent.H2_TF_KAMERA_BENUTZT);
			}
		}
		// The gallery image is decoded at full size from the content stream, which
		// try-with-resources closes.
		if (requestCode == 0x2A && resultCode == Activity.RESULT_OK) {
			final Uri selectedImage = data.getData();
			try (InputStream stream = getContentResolver().openInputStream(selectedImage)) {
				final Bitmap bitmap = BitmapFactory.decodeStream(stream);
				// The previous photo is recycled before the new bitmap replaces it.
				recyclePhoto();
				photo = bitmap;
				final AbstractConfirmFragment confirmDialog = (AbstractConfirmFragment) fragmentManager.findFragmentByTag(AbstractConfirmFragment.class.getName());
				if (confirmDialog != null) {
					confirmDialog.onPhotoChanged();
					Tracker.track(
							TrackingEvent.H2_TF_GALERIE_BENUTZT);
				}
			} catch (final FileNotFoundException e) {
				Messages.showToast(this, R.string.h2h_error_image_not_found);
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a status toast for the sent transaction. The status comes from the transaction, or
	 * from its action when the status is null. The pseudonym's iban being non-empty marks the
	 * balance as confirmed, and a message of -1 from getMessage means no toast. The toast is shown
	 * with SFApplication's context rather than the passed one.
	 */
	public static void showError(Transaction transaction, Pseudonym pseudonym,
			Context context) {
		if (transaction != null) {
			final TransactionStatus status = transaction.status != null ? transaction.status : transaction.action != null ? TransactionStatus
					.fromAction(transaction.action) : transaction.status;
			final boolean isBalanceConfirmed = !TextUtils.isEmpty(pseudonym.iban);
			final int message = TransactionStatus.getMessage(status, isBalanceConfirmed);
			if (message != -1) {
				Messages.showToast(SFApplication.getContext(), context.getString(message));
			}
		}
	}

	// ------------ Life cycle -------------

	@Override
	public void onResume() {
		super.onResume();

		// onPause sets the dialog to null, so a fresh one is created here. It is shown if the
		// dialog was visible at pause time or the saved state says so.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		if (showDialogOnResume) {
			showDialogOnResume = false;
			progressDialog.show();
		}
	}

	@Override
	public void onPause() {
		// Records whether the dialog was visible, then dismisses and drops it. The dialog onResume
		// creates has no message, so text set by showSendProgress is not carried over.
		if (progressDialog != null) {
			showDialogOnResume = progressDialog.isShowing();
			if (progressDialog.isShowing()) {
				progressDialog.hide();
			}
			progressDialog.dismiss();
			progressDialog = null;
		}

		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);

		bundle.putString("KEY_PHOTO_PATH", photoPath);
		bundle.putSerializable("transactionContainer", container);

		// True if onPause already recorded a visible dialog or one is still showing now.
		boolean showDialog = showDialogOnResume;
		if (progressDialog != null && progressDialog.isShowing()) {
			showDialog = true;
		}

		bundle.putBoolean("KEY_SHOW_DIALOG", showDialog);
	}

	@Override
	public void onPositiveClick(Dialog dialog, int optionId) {
		// Acts only for option 0 with a stored pending transaction. It resends through
		// CallbackExecutor, which checks limits again with the progress flag set and sends with
		// deleteModeOnError true.
		if (optionId == 0 && pendingTransaction != null) {
			new TransactionMode.ModeExecutor.CallbackExecutor().execute(pendingTransaction.container,
					pendingTransaction.transaction, this, progressDialog, pendingTransaction.fragment, mode.actionSender);
		}

	}

	@Override
	public void onNegativeClick(Dialog dialog, int optionId) {
		// Nothing to do
	}

	@Override
	public void onNeutralClick(Dialog dialog, int optionId) {
		// Nothing to do
	}

	/**
	 * Reads the static mode, so it reflects the most recently created activity. The first matching
	 * event wins: the two registered modes first, then the container action ACCEPT or DECLINE,
	 * then the remaining modes.
	 */
	public static void trackSent(TransactionContainer container, Transaction transaction) {
		TrackingEvent event = null;

		if (mode == TransactionMode.SEND_MONEY_TO_REGISTERED) {
			event = TrackingEvent.H2_TF_SENDEN_REGISTRIERT;
		} else if (mode == TransactionMode.REQUEST_MONEY_FROM_REGISTERED) {
			event = TrackingEvent.H2_TF_ANFORDERN_REGISTRIERT;
		} else if (container.action == Transaction.Action.ACCEPT) {
			event = TrackingEvent.H2_TF_ANFORDERUNG_ANNEHMEN;
		} else if (container.action == Transaction.Action.DECLINE) {
			event = TrackingEvent.H2_TF_ANFORDERUNG_ABLEHNEN;
		} else if (mode == TransactionMode.CONFIRM_OFFER_TO_UNREGISTERED) {
			event = TrackingEvent.H2_TF_SENDUNG_FREIGEBEN;
		} else if (mode == TransactionMode.CREATE_OFFER_TO_UNREGISTERED) {
			event = TrackingEvent.H2_TF_IBAN_ANFORDERN;
		} else if (mode == TransactionMode.REPLY_TO_REGISTERED) {
			event = TrackingEvent.H2_TF_ANTWORTEN;
		}
		// When nothing matched, event is still null here and is passed on as is.
		Tracker.track(event);
		Tracker.track(TrackingEvent.H2_TF_TRANSAKTION_GESENDET);
		Tracker.track(
				TrackingEvent.H2_GL_H2H_ERSTMALIG_TRANSAKTION_ABGESCHLOSSEN);

		if (!TextUtils.isEmpty(transaction.message)) {
			Tracker.track(
					TrackingEvent.H2_TF_TRANSAKTION_MIT_NACHRICHT);
		}
		if (transaction.image != null) {
			Tracker.track(
					TrackingEvent.H2_TF_TRANSAKTION_MIT_BILD);
		}
		// Amount events apply only to sending to registered contacts or to accepting. An amount of
		// 3000 tracks the UNTER event, and 3001 tracks the UEBER event.
		if (mode == TransactionMode.SEND_MONEY_TO_REGISTERED
				|| container.action == Transaction.Action.ACCEPT) {
			if (container.amount <= 3000L) {
				Tracker.track(
						TrackingEvent.H2_TF_TRANSAKTION_UNTER_30_EURO);
			} else {
				Tracker.track(
						TrackingEvent.H2_TF_TRANSAKTION_UEBER_30_EURO);
			}
		}
	}
}
