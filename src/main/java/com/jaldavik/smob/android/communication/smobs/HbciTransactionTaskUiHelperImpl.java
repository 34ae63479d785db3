/*
 * Shows the user-facing side of an HBCI transaction: progress dialogs, PIN and TAN input, TAN
 * medium selection and the final result or error dialogs. A running task posts Messages to five
 * Handlers obtained through the getters: status, PIN input, TAN medium selection, TAN input and
 * post-execute. Each handler first copies its message into a cache and then needs a host (the
 * BaseFragmentCallbacks given at creation, or else the callback's activity) to show anything;
 * without a host the cached copy is resent later by setHbciCallback or
 * setHbciCallbackForAndroidViewModel. The entered PIN and the chosen input types wait in static
 * fields from PIN or TAN dialog success until the post-execute handler, which persists them only
 * when the transaction ended OK. The caller receives the outcome through
 * hbciCallback.onHbciPostExecute, sent either at once or when the user confirms a result dialog.
 */
package com.jaldavik.smob.android.communication.smobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.hbci.model.HttpError;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser;
import com.jaldavik.mobile.android.pinmanagement.HardLockCode;
import com.jaldavik.mobile.android.pinmanagement.PinChangeActivity;
import com.jaldavik.mobile.android.pinmanagement.PinEnterActivity;
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler;
import com.jaldavik.smob.android.HbciMaintenanceBottomSheetFragment;
import com.jaldavik.smob.android.PinInputDialogFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SecurityMediumSelectionCallback;
import com.jaldavik.smob.android.SecurityMediumSelectionDialogFragment;
import com.jaldavik.smob.android.TanInputDialogActivity;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.decoupled.PushtanDecoupledActivity;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessageRepository;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.utils.ITanImplementable;
import com.jaldavik.smob.android.utils.PushTanUtils;
import com.jaldavik.smob.decoupled.DecoupledStateHandler;
import com.jaldavik.smob.decoupled.DecoupledStateHandlerImpl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

/**
 * This class is responsible for User interaction. It creates the dialogs,
 * handles status changes, Pin and Tan input and Error messages.
 *
 */
public class HbciTransactionTaskUiHelperImpl implements HbciTransactionTaskUiHelper, Serializable { //NOSONAR

	private static final String TAG = LogUtils.getLogTag(HbciTransactionTaskUiHelperImpl.class);

	public static final int REQUEST_HBCI_DEFAULT = 1;

	/**
	 * Fragment tags under which the PIN dialog and the TAN medium selection dialog are added to
	 * the host's fragment manager.
	 */
	public static final String PIN_DIALOG_FRAGMENT_TAG = "PIN_DIALOG_FRAGMENT_TAG";
	public static final String TAN_SECURITY_FRAGMENT_TAG = "TAN_SECURITY_FRAGMENT_TAG";

	/**
	 * Response codes compared with Rueckmeldung.getCode() in the post-execute handler to pick the
	 * PIN change or pushTAN branches.
	 */
	private static final int RESPONSE_CODE_CHANGE_START_PIN = 3932;
	private static final int RESPONSE_CODE_PUSHTAN_ACTIVATION_REQUIRED = 3961;
	private static final int RESPONSE_CODE_PUSHTAN_ACTIVATION_OPTIONAL = 3960;

	/**
	 * Static, so shared by every helper instance: set from the PIN dialog's save flag, read by
	 * savePin to choose PERSISTANT or SESSION storage, and reset to false there.
	 */
	private static boolean mSavePin;

	/**
	 * When false, the PIN dialog bundle gets no account name; only hideAccountName clears it.
	 */
	private boolean showAccountName;

	/**
	 * Entered PIN and input types kept statically between a successful PIN or TAN dialog and the
	 * post-execute handler; -1 marks an input type that was not reported and must not be written
	 * back. Every cancel path and the end of post-execute clear them again.
	 */
	private static char[] mTmpPin = null;
	private static int mTmpPinInputType = -1;
	private static int mTmpTanInputType = -1;

	/**
	 * Chooses between a cancellable progress dialog with OnCancelTransactionHandler and a plain
	 * indeterminate one.
	 */
	private static boolean mTransactionCancelable = false;
	/**
	 * Also the fallback content of the progress dialog when a message has no "message" entry; the
	 * post-execute handler resets it to null.
	 */
	private static String mProgressDialogTitle = null;

	/**
	 * Forwarded to the TAN medium selection dialog as EXTRA_TAN_REQUIRED.
	 */
	private static boolean mTanRequired = false;

	/**
	 * Transient fields are left out when this Serializable helper is serialized, so after
	 * deserialization they hold null until set again.
	 */
	private transient TanInputCallback tanInputCallback;
	private transient SecurityMediumSelectionCallback securityMediumSelectionCallback;
	private transient HbciCallback hbciCallback;
	private transient Handler onStatusChangedHandler;
	private transient Handler onPostExecuteHandler;
	private transient Handler onPinInputHandler;
	private transient Handler onTanInputHandler;
	private transient Handler onSecurityMediumSelectionHandler;
	/**
	 * Two cache sets. The plain ones are cleared as soon as a handler reached a host and showed
	 * its UI; the AndroidViewModel ones stay until the matching dialog success or cancel handler
	 * (or post-execute for status) clears them, so a recreated screen can show a still-open dialog
	 * again.
	 */
	private transient Message cachedStatusChangedMessage;
	private transient Message cachedPostExecuteMessage;
	private transient Message cachedPinMessage;
	private transient Message cachedTanMessage;
	private transient Message cachedTanMediumMessage;
	private transient Message cachedStatusChangedMessageAndroidViewModel;
	private transient Message cachedTanMessageAndroidViewModel;
	private transient Message cachedPinMessageAndroidViewModel;
	private transient Message cachedTanMediumMessageAndroidViewModel;

	/**
	 * When set, its user supplies the PIN dialog labels and input rules, and savePin writes the
	 * PIN and input types to that user.
	 */
	private transient final Konto mKonto;
	private transient final BaseFragmentCallbacks baseFragmentCallbacks;
	/**
	 * Handed back unchanged with every onHbciPostExecute call so the callback can tell
	 * transactions apart.
	 */
	private final int requestId;

	/**
	 * Sent to the PIN dialog as INTENT_EXTRA_ZWECK; the initializer runs before the constructor
	 * body, which then overwrites it with the given description.
	 */
	private transient String mPinTransferDescription = StringTable.getString(17099);

	/**
	 * Result built by the post-execute handler and delivered once through sendOnFinishedMessage.
	 */
	private transient Message postExecuteHandlerMessage = null;

	/**
	 * Passed both to the decoupled pushTAN screen and, via setTanDialogFields, to the TAN input
	 * handler.
	 */
	private TanDialogFields tanDialogFields;

	/**
	 * A landing page makes the success path finish without info or warning dialogs and the error
	 * path show only the maintenance sheet; transferData is copied into the result bundle as
	 * "transfer_data".
	 */
	private boolean hasLandingPage;
	private TransferData transferData;

	/**
	 * Suppresses progress dialogs and makes the post-execute handler finish at once without result
	 * dialogs; hideProgressDialog is not gated by it.
	 */
	private boolean skipUi;

	private String requestCode;

	/**
	 * Non-null means TAN medium changes happen without a selection dialog.
	 */
	private String newTanMediumId;

	/**
	 * Without an explicit host, getHost falls back to the callback's activity when that activity
	 * implements BaseFragmentCallbacks.
	 */
	private HbciTransactionTaskUiHelperImpl(final HbciCallback hbciCallback, final int requestId, final Konto konto, String pinTransferDescription) {
		this(null, hbciCallback, requestId, konto, pinTransferDescription);
	}

	/**
	 * Resets the static PIN state so a new helper does not start with values left by an earlier
	 * transaction.
	 */
	private HbciTransactionTaskUiHelperImpl(BaseFragmentCallbacks host, final HbciCallback hbciCallback, final int requestId, final Konto konto, String pinTransferDescription) {

		showAccountName = true;
		newTanMediumId = null;
		this.requestId = requestId;
		onStatusChangedHandler = new OnStatusChangedHandler();
		onPostExecuteHandler = new OnPostExecuteHandler();
		onPinInputHandler = new OnPinInputHandler();
		// Starts without TAN dialog fields; setTanDialogFields swaps in a handler that carries
		// them.
		onTanInputHandler = new OnTanInputHandler(null);
		onSecurityMediumSelectionHandler = new OnSecurityMediumSelectionHandler();
		this.hbciCallback = hbciCallback;
		baseFragmentCallbacks = host;
		mKonto = konto;
		mPinTransferDescription = pinTransferDescription;
		mTmpPin = null;
		mTmpPinInputType = -1;
		mTmpTanInputType = -1;
		// Registers this helper's showDecoupledView on the shared DecoupledStateHandlerImpl
		// instance.
		DecoupledStateHandlerImpl.INSTANCE.setShowViewCallback(this::showDecoupledView);
	}

	/**
	 * Posting to the main looper runs the activity start on the main thread whichever thread
	 * invokes this callback; the activity is read inside the post, so the callback current at that
	 * moment is used. Returns Unit because it serves as a Kotlin function value.
	 */
	private Unit showDecoupledView(DecoupledStateHandler.ViewArgs args) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			Activity activity = hbciCallback.getActivity();
			Intent intent = new Intent(activity, PushtanDecoupledActivity.class);
			intent.putExtra("EXTRA_TAN_DIALOG_FIELDS", tanDialogFields);
			intent.putExtra("EXTRA_VIEW_ARGS", args);
			activity.startActivityForResult(intent, 1234);
		});
		return Unit.INSTANCE;
	}

	private void showChangePINView(Benutzer benutzer) {
		PinChangeActivity.startActivity(hbciCallback.getActivity(), benutzer);
	}

	/**
	 * Factory without a host: dialogs are shown only while the callback's activity implements
	 * BaseFragmentCallbacks.
	 */
	public static HbciTransactionTaskUiHelperImpl create(final HbciCallback hbciCallback, final int requestId, final Konto konto, String pinTransferDescription) {
		return new HbciTransactionTaskUiHelperImpl(hbciCallback, requestId, konto, pinTransferDescription);
	}

	public static HbciTransactionTaskUiHelperImpl create(BaseFragmentCallbacks host, final HbciCallback hbciCallback, final int requestId, final Konto konto, String pinTransferDescription) {
		return new HbciTransactionTaskUiHelperImpl(host, hbciCallback, requestId, konto, pinTransferDescription);
	}

	@Override
	public void resetHbciCallback() {
		// Detaches the current screen; later results go to HbciCallback.DEFAULT while the caches
		// keep pending messages for the next setHbciCallback.
		this.hbciCallback = HbciCallback.DEFAULT;
	}

	@Override
	public void setHbciCallback(HbciCallback hbciCallback) {
		// Resends cached messages in a fixed order: status, PIN, TAN medium, TAN, then
		// post-execute. Each handler copies the message again, so a resend that still finds no
		// host stays cached for the next call.
		this.hbciCallback = hbciCallback;
		if (cachedStatusChangedMessage != null) {
			onStatusChangedHandler.sendMessage(cachedStatusChangedMessage);
		}
		if (cachedPinMessage != null) {
			onPinInputHandler.sendMessage(cachedPinMessage);
		}
		if (cachedTanMediumMessage != null) {
			onSecurityMediumSelectionHandler.sendMessage(cachedTanMediumMessage);
		}
		if (cachedTanMessage != null) {
			onTanInputHandler.sendMessage(cachedTanMessage);
		}
		if (cachedPostExecuteMessage != null) {
			onPostExecuteHandler.sendMessage(cachedPostExecuteMessage);
		}
	}

	public void setTanInputCallback(TanInputCallback tanInputCallback) {
		this.tanInputCallback = tanInputCallback;
	}

	public void setSecurityMediumSelectionCallback(SecurityMediumSelectionCallback securityMediumSelectionCallback) {
		this.securityMediumSelectionCallback = securityMediumSelectionCallback;
	}

	/**
	 * Special function for AndroidViewModel to set the callback explicitly. It resends the messages cached for the AndroidViewModel.
	 * @param hbciCallback the hbcicallback
	 */
	public void setHbciCallbackForAndroidViewModel(HbciCallback hbciCallback) {
		// Same as setHbciCallback but with the AndroidViewModel caches, which outlive the first
		// display; the post-execute cache is shared by both paths.
		this.hbciCallback = hbciCallback;
		if (cachedStatusChangedMessageAndroidViewModel != null) {
			onStatusChangedHandler.sendMessage(cachedStatusChangedMessageAndroidViewModel);
		}
		if (cachedPinMessageAndroidViewModel != null) {
			onPinInputHandler.sendMessage(cachedPinMessageAndroidViewModel);
		}
		if (cachedTanMediumMessageAndroidViewModel != null) {
			onSecurityMediumSelectionHandler.sendMessage(cachedTanMediumMessageAndroidViewModel);
		}
		if (cachedTanMessageAndroidViewModel != null) {
			onTanInputHandler.sendMessage(cachedTanMessageAndroidViewModel);
		}
		if (cachedPostExecuteMessage != null) {
			onPostExecuteHandler.sendMessage(cachedPostExecuteMessage);
		}
	}

	@Override
	public Konto getKonto() {
		return mKonto;
	}

	@Override
	public Handler getStatusChangedHandler() {
		return onStatusChangedHandler;
	}

	@Override
	public Handler getPostExecuteHandler() {
		return onPostExecuteHandler;
	}

	@Override
	public Handler getPinInputHandler() {
		return onPinInputHandler;
	}

	@Override
	public Handler getSecurityMediumSelectionHandler() {
		return onSecurityMediumSelectionHandler;
	}

	@Override
	public Handler getTanInputHandler() {
		return onTanInputHandler;
	}

	private BaseFragmentCallbacks getHost() {
		// An explicit host wins; otherwise the callback's activity is used only if it implements
		// BaseFragmentCallbacks, and null means no UI can be shown now.
		if (baseFragmentCallbacks != null) {
			return baseFragmentCallbacks;
		} else if (hbciCallback != null && hbciCallback.getActivity() instanceof BaseFragmentCallbacks) {
			return (BaseFragmentCallbacks)hbciCallback.getActivity();
		}
		return null;
	}

	private void showOrUpdateProgressDialog(Message msg) {
		// ui can be skipped
		if (skipUi) {
			return;
		}

		BaseFragmentCallbacks host = getHost();
		// No host, no progress UI; callers' caches cover this case.
		if (host == null) {
			return;
		}
		FragmentManager fragmentManager = host.getSupportFragmentManager();
		if (fragmentManager != null) {
			// An existing progress dialog is only updated in place, so repeated status messages
			// never stack dialogs.
			if (BaseProgressDialogFragment.exists(fragmentManager, 0)) {
				BaseProgressDialogFragment.updateProgress(fragmentManager, mProgressDialogTitle, getContentFromMessage(msg));
			} else {
				// provide a cancellable progress dialog
				if (mTransactionCancelable) {
					// The retained listener keeps the cancel handler attached to the dialog
					// fragment, which cancels the transaction when the user dismisses it.
					BaseProgressDialogFragment.createIndeterminateProgressDialogWithRetainedListener(mProgressDialogTitle, getContentFromMessage(msg), new OnCancelTransactionHandler()).show(
							fragmentManager);

					// else show indeterminate progressdialog
				} else {
					BaseProgressDialogFragment.createIndeterminateProgressDialog(mProgressDialogTitle, getContentFromMessage(msg)).show(fragmentManager);
				}
			}
		}
	}

	private void hideProgressDialog() {
		BaseFragmentCallbacks host = getHost();
		if (host == null) {
			return;
		}
		// Runs even with skipUi set, so a dialog shown before silent mode was turned on is still
		// removed.
		BaseProgressDialogFragment.removeExisting(host.getSupportFragmentManager());
	}

	private String getContentFromMessage(final Message msg) {
		// Example: a bundle {"message": "Sending"} yields "Sending"; a message without that key
		// yields the progress title, which may be null.
		String message = mProgressDialogTitle;
		if (msg != null && msg.getData() != null && msg.getData().containsKey("message")) {
			message = msg.getData().getString("message");
		}
		return message;
	}

	@Override
	public void setIsCancelable(boolean cancelable) {
		mTransactionCancelable = cancelable;
	}

	@Override
	public void setTanRequired(boolean required) {
		mTanRequired = required;
	}

	@Override
	public void setTanDialogFields(TanDialogFields fields) {
		// A handler obtained through getTanInputHandler before this call keeps the old fields, so
		// callers should fetch the handler after setting them.
		onTanInputHandler = new OnTanInputHandler(fields);
		tanDialogFields = fields;
	}

	@Override
	public void setProgressDialogTitle(String title) {
		mProgressDialogTitle = title;
	}

	@Override
	public void setHasLandingPage(boolean hasLandingPage, TransferData transferData) {
		this.hasLandingPage = hasLandingPage;
		this.transferData = transferData;
	}

	public void setSkipUi(boolean skipUi) {
		this.skipUi = skipUi;
	}

	@Override
	public void resetProgress() {
		// Drops cached status messages so the next reattach does not show an old progress state
		// again.
		cachedStatusChangedMessage = null;
		cachedStatusChangedMessageAndroidViewModel = null;
	}

	@Override
	public void setSilent(boolean silent) {
		// Silent mode and skipUi are the same flag.
		setSkipUi(silent);
	}

	@Override
	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	private void showMaintenanceFragment(String bankName) {
		// reference the activity via the hbciCallback, fall back to the baseFragmentCallbacks
		Activity activity = hbciCallback.getActivity();
		FragmentManager fragmentManager = null;
		if (activity instanceof FragmentActivity) {
			fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
		} else if (baseFragmentCallbacks != null) {
			fragmentManager = baseFragmentCallbacks.getSupportFragmentManager();
		}
		// isShown avoids a second maintenance sheet when this runs again, for example after a
		// resent post-execute message.
		if (fragmentManager != null && !HbciMaintenanceBottomSheetFragment.isShown(fragmentManager)) {
			HbciMaintenanceBottomSheetFragment fragment = HbciMaintenanceBottomSheetFragment.createInstance(bankName);
			fragment.show(fragmentManager, "HbciMaintenanceBottomSheetFragment");
		}
	}

	@Override
	public void setChangeTanMediumAutomatically(String newTanMediumId) {
		this.newTanMediumId = newTanMediumId;
	}

	@Override
	public String getChangeTanMediumId() {
		return newTanMediumId;
	}

	@Override
	public boolean isChangeTanMediumAutomatically() {
		// True exactly when setChangeTanMediumAutomatically was given a non-null id.
		return newTanMediumId != null;
	}

	@Override
	public void hideAccountName() {
		this.showAccountName = false;
	}

	private void showHbciErrorDialog(final BaseFragmentCallbacks host, final Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung, final List<HttpError> httpErrors) {
		// A non-empty response map gives a one-button dialog whose OK delivers the result; with a
		// null or empty map the result is delivered at once and httpErrors are not shown.
		if (hbciRueckmeldung != null && hbciRueckmeldung.size() > 0) {
			int nextRequestCode = 99999;
			String dialogTitle = MessageUtils.getHbciErrorDialogTitle(hbciRueckmeldung);
			String dialogMessage = MessageUtils.getHbciErrorDialogMessage(hbciRueckmeldung, httpErrors);
			HbciDialog dialog = HbciDialog.createOneButtonDialog(nextRequestCode, dialogTitle, dialogMessage,
			    host.getActivity().getString(R.string.ok), which -> sendOnFinishedMessage());
			dialog.show(host.getSupportFragmentManager());
		} else {
			sendOnFinishedMessage();
		}
	}

	private void showHbciWarningDialog(final BaseFragmentCallbacks host, final Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung) {
		// Title comes from resources and the text from the warnings in the map; OK delivers the
		// result.
		int nextRequestCode = 99998;
		String dialogTitle = host.getActivity().getString(R.string.dialog_title_info);
		String dialogMessage = MessageUtils.getHbciWarningDialogMessage(hbciRueckmeldung);
		HbciDialog dialog = HbciDialog.createOneButtonDialog(nextRequestCode, dialogTitle, dialogMessage, host
		    .getActivity().getString(R.string.ok), which -> sendOnFinishedMessage());
		dialog.show(host.getSupportFragmentManager());
	}

	/**
	 * Each call clears postExecuteHandlerMessage, so only the first call passes the result bundle
	 * and later calls pass null. Of several HbciDialogs open together only the first OK calls it.
	 */
	private void sendOnFinishedMessage() {
		hbciCallback.onHbciPostExecute(requestId, postExecuteHandlerMessage);
		postExecuteHandlerMessage = null;
	}

	private void savePin() throws SFSQLiteException {
		// Without an account nothing is written, but the static PIN state below is still reset.
		if (mKonto != null) {
			boolean userIsInDatabase = false;

			// PIN type
			if (mTmpPinInputType != -1 && mTmpPinInputType != mKonto.getBenutzer().getPinFormat()) {
				mKonto.getBenutzer().setPinFormat(mTmpPinInputType);
				userIsInDatabase = true;
			}

			// TAN type
			if (mTmpTanInputType != -1 && mTmpTanInputType != mKonto.getBenutzer().getTanFormat()) {
				mKonto.getBenutzer().setTanFormat(mTmpTanInputType);
				userIsInDatabase = true;
			}

			// update user data
			if (userIsInDatabase && DataManager.getInstance() != null) {
				DataManager.getInstance().updatePinTanInputRules(mKonto.getBenutzer());
			}

			// The PIN is stored only when a PIN dialog delivered one; the save flag picks
			// persistent or session storage for this user id.
			if (mTmpPin != null) {
				PinProvider pinProvider = (PinProvider) KoinJavaComponent.inject(PinProvider.class).getValue();
				pinProvider.setPermission(mSavePin, mKonto.getBenutzer().getId());
				pinProvider.savePin(mTmpPin,
				    (mSavePin) ? Benutzer.PinType.PERSISTANT : Benutzer.PinType.SESSION,
				    mKonto.getBenutzer().getId());
			}
		}
		// Reset even when the account is null, so the next transaction starts clean.
		mTmpPin = null;
		mSavePin = false;
		mTmpPinInputType = -1;
		mTmpTanInputType = -1;
	}

	@Override
	public void setPostExecuteHandler(Handler handler) {
	}

	private void callOnSuccess(final Message msg, final TanInputCallback tanInputCallback) {
		// A new handler bound to the calling thread's looper, so the TAN result is processed on
		// that looper's next pass rather than inside the activity callback.
		final Handler handler = new OnSuccesTanDialog(tanInputCallback);
		handler.sendMessage(msg);
	}

	private void callOnCancel(final TanInputCallback tanInputCallback) {
		final Handler handler = new OnCancelTanDialog(tanInputCallback);
		// The empty message only triggers OnCancelTanDialog; its what value is not read.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Opens TanInputDialogActivity for a TAN request; the activity reports back through
	 * OnCreateListenerImpl, which routes to OnSuccesTanDialog or OnCancelTanDialog.
	 */
	private class OnTanInputHandler extends Handler 	{

		TanDialogFields fields;

		public OnTanInputHandler(TanDialogFields fields) {
			this.fields = fields;
		}

		@Override
		public void handleMessage(final Message msg) {
			// cache message to resend when the callback is set again
			cachedTanMessageAndroidViewModel = Message.obtain();
			cachedTanMessageAndroidViewModel.copyFrom(msg);
			cachedTanMessage = Message.obtain();
			cachedTanMessage.copyFrom(msg);

			// Without a host both cached copies stay and the TAN dialog is opened when a callback
			// is set again.
			BaseFragmentCallbacks host = getHost();
			if (host == null) {
				return;
			}
			hideProgressDialog();

			// copyFrom took a shallow copy of the bundle, so the extras added below change only
			// the incoming message, not the cached copies.
			Bundle data = msg.getData();
			if (mKonto != null) {
				long selectedKontoId = mKonto.getId();
				data.putLong(StringTable.getString(2561), selectedKontoId);
			}

			// The listener is a non-static inner class, so serializing it also serializes this
			// enclosing helper, minus its transient fields.
			data.putSerializable("callback", new OnCreateListenerImpl());
			data.putSerializable("TAN_INPUT_CALLBACK_EXTRA", tanInputCallback);

			// Fields are passed only when they report a positive length.
			if (fields != null && fields.getLength() > 0) {
				data.putSerializable("INTENT_FIELD_VALUES", fields);
			}

			Intent intent = new Intent(host.getActivity(), TanInputDialogActivity.class);
			intent.putExtras(data);
			host.getActivity().startActivity(intent);

			// The plain cache is cleared once the activity is started; the AndroidViewModel copy
			// waits for success or cancel.
			cachedTanMessage = null;
		}
	}
	/**
	 * Implementation of the interface ITanImplementable which is passed to the tan input activity. So the activity can return the data to the actual implementations.
	 *
	 */
	public class OnCreateListenerImpl implements ITanImplementable, Serializable {
		@Override
		public void onSuccessPassTanData(Message message, TanInputCallback callback) {
			// Each result goes to a fresh OnSuccesTanDialog holding the callback the activity
			// passes back.
			callOnSuccess(message, callback);
		}

		@Override
		public void onCancelTan(TanInputCallback callback) {
			callOnCancel(callback);
		}
	}

	/**
	 * Handles a confirmed TAN: updates or shows the progress dialog, hands the TAN to the task
	 * manager and to the callback, and records the TAN input type for savePin.
	 */
	private class OnSuccesTanDialog extends Handler {
		private final TanInputCallback tanInputCallback;

		public OnSuccesTanDialog(final TanInputCallback tanInputCallback) {
			this.tanInputCallback = tanInputCallback;
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);

			cachedTanMessageAndroidViewModel = null;
			showOrUpdateProgressDialog(msg);
			if (msg.getData() != null) {
				String key = StringTable.getString(7724);
				// The TAN is forwarded only when the bundle holds this key; the task manager
				// always gets it, the callback only if present.
				if (msg.getData().containsKey(key)) {
					HbciTransactionTaskManager.getInstance().setTanData(msg.getData().getString(key));
					if (tanInputCallback != null) {
						tanInputCallback.setTanData(msg.getData().getString(key));
					}
				}
				// Without the input type entry mTmpTanInputType stays as it was, and savePin skips
				// the TAN format.
				if (msg.getData().containsKey("INTENT_EXTRA_TAN_INPUTTYPE")) {
					mTmpTanInputType = msg.getData().getInt("INTENT_EXTRA_TAN_INPUTTYPE");
				}
			}
		}
	}

	/**
	 * Handles a cancelled TAN dialog: cancels the running transaction, notifies the callback and
	 * drops the pending PIN and input types so nothing is saved.
	 */
	private class OnCancelTanDialog extends Handler {
		private final TanInputCallback tanInputCallback;

		public OnCancelTanDialog(final TanInputCallback tanInputCallback) {
			this.tanInputCallback = tanInputCallback;
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);

			cachedTanMessageAndroidViewModel = null;
			HbciTransactionTaskManager.getInstance().cancelTransaction();
			if (tanInputCallback != null) {
				tanInputCallback.cancel();
			}
			mTmpPin = null;
			mTmpPinInputType = -1;
			mTmpTanInputType = -1;

		}
	}

	/**
	 * Handles a confirmed PIN: the full bundle goes to the task manager, while the PIN and save
	 * flag are kept statically for savePin after an OK result.
	 */
	private class OnSuccesPinDialog extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);

			cachedPinMessageAndroidViewModel = null;
			showOrUpdateProgressDialog(msg);
			if (msg.getData() != null) {
				HbciTransactionTaskManager.getInstance().setPinData(msg.getData());
				String key = StringTable.getString(6450);
				// PIN and save flag are taken only when both entries exist, so a bundle lacking
				// either leaves the previous values.
				if (msg.getData().containsKey(key) && msg.getData().containsKey("INTENT_EXTRA_PIN")) {
					mSavePin = msg.getData().getBoolean(key, false);
					mTmpPin = msg.getData().getCharArray("INTENT_EXTRA_PIN");
				}

				// Missing input type becomes -1, which savePin treats as unchanged.
				mTmpPinInputType = msg.getData().getInt("INTENT_EXTRA_PIN_INPUTTYPE", -1);
			}
		}
	}

	/**
	 * Handles a cancelled PIN dialog: removes the progress dialog, cancels the transaction and
	 * drops the pending PIN state.
	 */
	private class OnCancelPinDialog extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			cachedPinMessageAndroidViewModel = null;
			hideProgressDialog();
			HbciTransactionTaskManager.getInstance().cancelTransaction();
			mTmpPin = null;
			mTmpPinInputType = -1;
			mTmpTanInputType = -1;

		}
	}

	/**
	 * Handles a cancelled TAN medium dialog: the selection and then the transaction are cancelled
	 * in the task manager before the callback is told.
	 */
	private class OnCancelSecurityMediumSelectionDialog extends Handler {
		private final SecurityMediumSelectionCallback securityMediumSelectionCallback;

		public OnCancelSecurityMediumSelectionDialog(final SecurityMediumSelectionCallback securityMediumSelectionCallback) {
			this.securityMediumSelectionCallback = securityMediumSelectionCallback;
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			cachedTanMediumMessageAndroidViewModel = null;
			hideProgressDialog();

			HbciTransactionTaskManager.getInstance().cancelTanMediumSelection();
			HbciTransactionTaskManager.getInstance().cancelTransaction();

			if (securityMediumSelectionCallback != null) {
				securityMediumSelectionCallback.cancelTanMediumSelection();
			}

			mTmpPin = null;
			mTmpPinInputType = -1;
			mTmpTanInputType = -1;

		}
	}

	/**
	 * Handles a chosen TAN medium and passes both values to the task manager and the callback.
	 */
	private class OnSuccessSecurityMediumSelectionDialog extends Handler {
		private final SecurityMediumSelectionCallback securityMediumSelectionCallback;

		public OnSuccessSecurityMediumSelectionDialog(final SecurityMediumSelectionCallback securityMediumSelectionCallback) {
			this.securityMediumSelectionCallback = securityMediumSelectionCallback;
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			cachedTanMediumMessageAndroidViewModel = null;
			// Content falls back to the progress title, so a set title also keeps a progress
			// dialog; content that is null or only spaces removes it instead.
			if (getContentFromMessage(msg) != null && !getContentFromMessage(msg).trim().isEmpty()) {
				showOrUpdateProgressDialog(msg);
			} else {
				hideProgressDialog();
			}
			if (msg.getData() != null) {
				String key = StringTable.getString(619);
				HbciTransactionTaskManager.getInstance().setSecurityMedium(
				    msg.getData().getString(key),
				    msg.getData().getString("EXTRA_SELECTED_MEDIUM"));
				if (securityMediumSelectionCallback != null) {
					securityMediumSelectionCallback.setSecurityMedium(
					    msg.getData().getString(key),
					    msg.getData().getString("EXTRA_SELECTED_MEDIUM"));
				}
			}
		}
	}

	/**
	 * Shows or updates the progress dialog for each status update.
	 */
	private class OnStatusChangedHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			// cache message to resend when the callback is set again
			cachedStatusChangedMessageAndroidViewModel = Message.obtain();
			cachedStatusChangedMessageAndroidViewModel.copyFrom(msg);
			cachedStatusChangedMessage = Message.obtain();
			cachedStatusChangedMessage.copyFrom(msg);

			// Without a host the plain cached copy survives and is replayed by setHbciCallback.
			BaseFragmentCallbacks host = getHost();
			if (host == null) {
				return;
			}
			showOrUpdateProgressDialog(msg);

			// The AndroidViewModel copy is not cleared here; post-execute, a progress cancel or
			// resetProgress does that.
			cachedStatusChangedMessage = null;
		}
	}

	/**
	 * Handles a request to pick a TAN medium, either automatically or through
	 * SecurityMediumSelectionDialogFragment.
	 */
	private class OnSecurityMediumSelectionHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			// cache message to resend when the callback is set again
			cachedTanMediumMessageAndroidViewModel = Message.obtain();
			cachedTanMediumMessageAndroidViewModel.copyFrom(msg);
			cachedTanMediumMessage = Message.obtain();
			cachedTanMediumMessage.copyFrom(msg);

			// Runs before the host check, so the progress dialog goes even when the selection
			// dialog cannot be shown yet.
			hideProgressDialog();
			BaseFragmentCallbacks host = getHost();
			if (host == null) {
				return;
			}

			// Automatic mode shows no dialog: when the message carries the flag true the cached
			// copy's data is reduced to that flag alone, then the selection is cancelled in the
			// task manager. The cached message is kept here, and the post-execute handler reads
			// it.
			if (isChangeTanMediumAutomatically()) {
				String key = StringTable.getString(9398);
				if (msg.getData().getBoolean(key, false)) {
					Bundle data = new Bundle();
					data.putBoolean(key, true);
					cachedTanMediumMessage.setData(data);
				}
				HbciTransactionTaskManager.getInstance().cancelTanMediumSelection();
			} else {
				// Manual mode adds the TAN requirement and callback to the incoming bundle before
				// it reaches the dialog.
				Bundle data = msg.getData();
				data.putBoolean("EXTRA_TAN_REQUIRED", mTanRequired);
				data.putSerializable("SECURITY_SELECTION_EXTRA", securityMediumSelectionCallback);

				SecurityMediumSelectionDialogFragment fragment = SecurityMediumSelectionDialogFragment.createInstance(host.getActivity(), data);
				fragment.setStyle(DialogFragment.STYLE_NORMAL, com.jaldavik.mobile.android.base.R.style.NbfDialogTheme);
				fragment.setOnOkClickedHandler(new HbciTransactionTaskUiHelperImpl.OnSuccessSecurityMediumSelectionDialog(securityMediumSelectionCallback));
				fragment.setCancelable(true);
				fragment.setOnCancelListener(new HbciTransactionTaskUiHelperImpl.OnCancelSecurityMediumSelectionDialog(securityMediumSelectionCallback));

				// BaseFragmentActivity adds the fragment its own way; other hosts use a
				// transaction committed with state loss allowed, which does not throw once the
				// host has saved its state.
				if (host instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) host).addFragment(fragment, TAN_SECURITY_FRAGMENT_TAG);
				} else {
					FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft.add(fragment, TAN_SECURITY_FRAGMENT_TAG);
					ft.commitAllowingStateLoss();
				}

				cachedTanMediumMessage = null;
			}
		}
	}

	/**
	 * Shows PinInputDialogFragment for a PIN request, labelled either from the message or, with an
	 * account, from that account.
	 */
	private class OnPinInputHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			// cache message to resend when the callback is set again
			cachedPinMessageAndroidViewModel = Message.obtain();
			cachedPinMessageAndroidViewModel.copyFrom(msg);
			cachedPinMessage = Message.obtain();
			cachedPinMessage.copyFrom(msg);

			BaseFragmentCallbacks host = getHost();
			if (host == null) {
				return;
			}

			hideProgressDialog();

			String accountNameKey = StringTable.getString(1803);
			String accountName = msg.getData().getString(accountNameKey);
			String benutzerName = msg.getData().getString("INTENT_EXTRA_BENUTZERKENNUNG");
			String benutzerLabel = msg.getData().getString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL");
			// With an account its own name, login and label replace whatever the message carried.
			if (mKonto != null) {
				accountName = mKonto.getAccountName();
				benutzerName = mKonto.getBenutzer().getLoginName();
				benutzerLabel = mKonto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung;
			}

			final Bundle data = new Bundle();
			if (showAccountName) {
				data.putString(accountNameKey, accountName);
			}
			data.putString("INTENT_EXTRA_BENUTZERKENNUNG", benutzerName);
			data.putString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL", benutzerLabel);
			data.putString("INTENT_EXTRA_ZWECK", mPinTransferDescription);

			// kann NULL sein
			InputRules inputRules = InputRules.fromBundle(msg.getData());
			// if we have a mKonto we always ignore transmitted rules
			InputRules.toBundle(data, (mKonto != null || inputRules == null) ? new InputRules(mKonto, true) : inputRules);

			PinInputDialogFragment fragment = PinInputDialogFragment.createInstance(host, data);
			fragment.setStyle(DialogFragment.STYLE_NORMAL, com.jaldavik.mobile.android.base.R.style.NbfDialogTheme);
			fragment.setOnOkClickedHandler(new OnSuccesPinDialog());
			fragment.setCancelable(true);
			fragment.setOnCancelListener(new OnCancelPinDialog());

			if (host instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) host).addFragment(fragment, PIN_DIALOG_FRAGMENT_TAG);
			} else {
				FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.add(fragment, PIN_DIALOG_FRAGMENT_TAG);
				ft.commitAllowingStateLoss();
			}

			cachedPinMessage = null;
		}
	}

	/**
	 * Handles the end of the transaction: builds the result bundle, saves the PIN on success,
	 * picks the follow-up UI from errorId and the HBCI responses, and delivers the result through
	 * sendOnFinishedMessage.
	 */
	private class OnPostExecuteHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			// The status replay is no longer needed once the transaction has ended; the
			// post-execute copy stays until this handler finishes.
			cachedStatusChangedMessageAndroidViewModel = null;
			cachedPostExecuteMessage = Message.obtain();
			cachedPostExecuteMessage.copyFrom(msg);

			BaseFragmentCallbacks host = getHost();
			// Without a host the cached copy is replayed when a callback is set again.
			if (host == null) {
				return;
			}
			// close progress dialog
			hideProgressDialog();
			// reset title
			mProgressDialogTitle = null;

			// Defaults for a message without a bundle: errorId MSG_HBCI_OK, success true, no
			// warning, error code 0.
			int errorId = HbciTransactionTaskManager.MSG_HBCI_OK;
			boolean success = true;
			boolean hbciWarning = false;
			int hbciErrorcode = 0;
			Bundle data = new Bundle();
			String errorCodeKey = StringTable.getString(17968);

			if (msg.getData() != null) {
				if (msg.getData().containsKey("MSG_ERROR_ID")) {
					errorId = msg.getData().getInt("MSG_ERROR_ID");
				}
				if (msg.getData().containsKey("MSG_SUCCESS")) {
					success = msg.getData().getBoolean("MSG_SUCCESS");
				}
				if (msg.getData().containsKey("MSG_HBCI_STATUS")) {
					// A warning is recognised by comparing the status string with
					// HbciStatus.HBCI_WARNING.toString().
					if (msg.getData().getString("MSG_HBCI_STATUS").equals(HbciStatus.HBCI_WARNING.toString())) {
						hbciWarning = true;
					}
				}
				hbciErrorcode = msg.getData().getInt(errorCodeKey, 0);
				data.putBoolean("UCA_SUCCESS", msg.getData().getBoolean("UCA_SUCCESS"));
			}

			// Created fresh for each run and handed out once by sendOnFinishedMessage.
			postExecuteHandlerMessage = Message.obtain();

			data.putBoolean("newtanmedia", msg.getData().getBoolean("newtanmedia"));
			data.putBoolean("pinfailure", msg.getData().getBoolean("pinfailure", false));
			data.putBoolean("MSG_SUCCESS", success);
			data.putInt("MSG_ERROR_ID", errorId);
			data.putInt(errorCodeKey, hbciErrorcode);
			data.putString("MSG_HBCI_STATUS", msg.getData().getString("MSG_HBCI_STATUS"));
			data.putSerializable("transfer_data", transferData);
			data.putIntArray("MSG_HBCI_ERROR_CODES", msg.getData().getIntArray("MSG_HBCI_ERROR_CODES"));
			boolean changeTanMethodSuccessful = false;
			// The TAN method change flag is copied only while a TAN medium message is still
			// cached, which happens in automatic mode or when no host was present.
			if(cachedTanMediumMessage != null) {
				changeTanMethodSuccessful = cachedTanMediumMessage.getData().getBoolean("INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL", false);
				data.putBoolean("INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL", changeTanMethodSuccessful);
			}

			postExecuteHandlerMessage.setData(data);

			// Responses pass through MessageUtils.removeExpiredCardWarning before any branch below
			// reads them.
			Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung = HbciTransactionTaskManager.getInstance().getHbciRueckmeldung();
			MessageUtils.removeExpiredCardWarning(hbciRueckmeldung);
			FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();
			AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();

			// Branch order on success: skipUi, landing page, start PIN change, optional pushTAN
			// activation, then institute info and warnings.
			if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
				// savePin clears mTmpPin, so the PIN is kept aside and restored;
				// handleChangeStartPinRequired still needs it to store a session PIN.
				final char[] enteredPin = mTmpPin;
				try {
					savePin();
				} catch (SFSQLiteException e) {
					BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(host.getSupportFragmentManager());
				}
				mTmpPin = enteredPin;

				if (skipUi) {
					sendOnFinishedMessage();
				} else if (hasLandingPage) {
					sendOnFinishedMessage();
				} else if (hasResponseCode(HbciTransactionTaskManager.getInstance().getHbciRueckmeldung(), RESPONSE_CODE_CHANGE_START_PIN)) {
					// Inside PinEnterActivity no PIN change is offered and the result is delivered
					// at once.
					if (!(host.getActivity() instanceof PinEnterActivity)) {
						// showDialog for change of pin if required
						Benutzer benutzer = getBenutzerWithResponseCode(hbciRueckmeldung, RESPONSE_CODE_CHANGE_START_PIN);
						// When the same user also got RESPONSE_CODE_PUSHTAN_ACTIVATION_REQUIRED
						// and the pushTAN app is installed, that app is started instead of the PIN
						// change dialog.
						if (benutzerHasResponseCode(benutzer, hbciRueckmeldung, RESPONSE_CODE_PUSHTAN_ACTIVATION_REQUIRED) && PushTanUtils.isPushTanAppInstalled()) {
							PushTanUtils.startPushTanApp(appDerivativeConfig.getPushTanAppMinVersionCode(), host.getActivity(), false);
						} else {
							handleChangeStartPinRequired(benutzer, host);
						}
					} else {
						sendOnFinishedMessage();
					}
				} else if (hasResponseCode(HbciTransactionTaskManager.getInstance().getHbciRueckmeldung(), RESPONSE_CODE_PUSHTAN_ACTIVATION_OPTIONAL)) {
					// do nothing else
					sendOnFinishedMessage();
				} else {
					// print info always after success
					StringBuilder infos = new StringBuilder();
					// Only without the message system are unread institute messages gathered.
					// Example entry: "X: Title\nBody\n\n", or "X: Title\n\n" when the body is
					// empty; each one is marked read and all are saved together.
					if (!featureManager.isMessageSystemActive()) {
						MessageRepository messageRepository = DataManager.getInstance().getMessagesDbAdapter();
						List<IMessage> msgs = messageRepository.findByReadAndType(false, "INSTITUTE_INFORMATION");
						// concat all unread institute information
						for (IMessage message : msgs) {
							infos.append(message.getAdditionalData());
							infos.append(": ");
							infos.append(message.getTitle());
							infos.append("\n");
							if (message.getMessageBody() != null && !message.getMessageBody().isEmpty()) {
								infos.append(message.getMessageBody());
								infos.append("\n");
							}
							infos.append("\n");

							// mark as read
							message.setRead(true);
						}

						messageRepository.save(msgs);
					}

					// print warnings only in case of positive user feedback
					if (hbciWarning) {
						// filter HISAL-Warning
						if (MessageUtils.containsHISALInformation(hbciRueckmeldung)) {
							// One dialog shows the single HISAL response, keyed by the user that
							// owns code 3980; afterwards all 3980 responses are removed so the
							// general warning dialog does not repeat them.
							Rueckmeldung hisalInformation = MessageUtils.getHISALInformation(hbciRueckmeldung);
							if (hisalInformation != null) {
								Map<Benutzer, Set<Rueckmeldung>> rueckmeldungForDialog = new HashMap<>();
								Set<Rueckmeldung> rueckmeldungen = new HashSet<>();
								rueckmeldungen.add(hisalInformation);
								rueckmeldungForDialog.put(getBenutzerWithResponseCode(hbciRueckmeldung, 3980), rueckmeldungen);
								// only one info is shown
								showHbciWarningDialog(host, rueckmeldungForDialog);
							}
							// remove HISAL Rueckmeldungen
							MessageUtils.removeResponse(hbciRueckmeldung, 3980);
						}

						if (MessageUtils.containsHbciWarnings(hbciRueckmeldung)) {
							showHbciWarningDialog(host, hbciRueckmeldung);
						}
					}

					String infoText = infos.toString();

					//show infos if exist
					if (!infoText.isEmpty()) {
						// Warning dialogs and this info dialog can appear together; the first OK
						// button calls sendOnFinishedMessage.
						int nextRequestCode = 99999;
						String dialogTitle = host.getActivity().getString(R.string.institutsmitteilungen);
						String dialogMessage = infoText;
						HbciDialog infoDialog = HbciDialog.createOneButtonDialog(nextRequestCode, dialogTitle,
						    dialogMessage, host.getActivity().getString(R.string.ok), which -> sendOnFinishedMessage());
						infoDialog.show(host.getSupportFragmentManager());
					} else {
						sendOnFinishedMessage();
					}
				}
			} else if (errorId == HbciTransactionTaskManager.MSG_HBCI_ERROR
					|| errorId == HbciTransactionTaskManager.MSG_HTTP_ERROR) {
				if (skipUi) {
					sendOnFinishedMessage();
				} else if (hasLandingPage) {
					// With a landing page only response 9997 gets UI, the maintenance sheet; any
					// other error finishes at once.
					if (hasResponseCode(hbciRueckmeldung, 9997)) {
						String bankName = HbciMaintenanceBottomSheetFragment.getBankNameForMaintenance(hbciRueckmeldung);
						showMaintenanceFragment(bankName);
					} else {
						sendOnFinishedMessage();
					}
				} else if (SFApplication.getContext() != null) {
					List<HttpError> httpErrors = HbciTransactionTaskManager.getInstance().getHttpErrors();
					// Follow-up UI requires at least one HBCI response or HTTP error.
					if ((hbciRueckmeldung != null && !hbciRueckmeldung.isEmpty()) || (httpErrors != null && !httpErrors.isEmpty())) {
						if (hasResponseCode(hbciRueckmeldung, RESPONSE_CODE_CHANGE_START_PIN)) {
							if (!(host.getActivity() instanceof PinEnterActivity)) {
								Benutzer benutzer = getBenutzerWithResponseCode(hbciRueckmeldung, RESPONSE_CODE_CHANGE_START_PIN);
								if (benutzerHasResponseCode(benutzer, hbciRueckmeldung, RESPONSE_CODE_PUSHTAN_ACTIVATION_REQUIRED) && PushTanUtils.isPushTanAppInstalled()) {
									PushTanUtils.startPushTanApp(appDerivativeConfig.getPushTanAppMinVersionCode(), host.getActivity(), false);
								} else {
									handleChangeStartPinRequired(benutzer, host);
								}
							} else {
								sendOnFinishedMessage();
							}
						} else if (hasResponseCode(hbciRueckmeldung, RESPONSE_CODE_PUSHTAN_ACTIVATION_REQUIRED)
								|| hasResponseCode(hbciRueckmeldung, RESPONSE_CODE_PUSHTAN_ACTIVATION_OPTIONAL)) {
							sendOnFinishedMessage();
						} else if (hasResponseCode(hbciRueckmeldung, 9933)
								|| hasResponseCode(hbciRueckmeldung, 9934)) {
							// Responses 9933 or 9934 go to the hard lock handling.
							handleHardPinLock(host, hbciRueckmeldung, httpErrors);
						} else {
							PinManagementHandler pinManagementHandler = new PinManagementHandler();

							// check for soft lock
							Benutzer benutzer = getBenutzerWithResponseCode(hbciRueckmeldung, 3938);
							if (benutzer != null && pinManagementHandler.benutzerMatchesSoftPinLockConditions(benutzer)) {
								pinManagementHandler.showSoftPinUnlockDialog(host, benutzer, () -> sendOnFinishedMessage());
							} else if (hasResponseCode(hbciRueckmeldung, 9997)) {
								String bankName = HbciMaintenanceBottomSheetFragment.getBankNameForMaintenance(hbciRueckmeldung);
								showMaintenanceFragment(bankName);
							} else {
								// or show hbci error dialog
								showHbciErrorDialog(host, hbciRueckmeldung, httpErrors);
							}
						}
					}
				}
			} else if (errorId == HbciTransactionTaskManager.MSG_HBCI_LIMIT_ERROR) {
				sendOnFinishedMessage();
			} else {
				if (skipUi) {
					sendOnFinishedMessage();
				} else {
					// Other error ids show a toast for errorId unless a landing page handles it;
					// the result is delivered either way.
					if (!hasLandingPage) {
						StarMoneyToast.showToast(host.getActivity(), errorId);
					}
					sendOnFinishedMessage();
				}
			}

			// reset Pin
			mTmpPin = null;

			// show database error if present
			final SFSQLiteException sfex;
			// A database error in the bundle adds its own error dialog on top of whatever the
			// branches showed.
			if (msg.getData() != null) {
				sfex = (SFSQLiteException) msg.getData().getSerializable("DATABASE_ERROR");
			} else {
				sfex = null;
			}
			if (sfex != null) {
				BaseDialogFragment.createErrorDialog(sfex.getHinweisCode()).show(host.getSupportFragmentManager());
			}
			// reset cached post execute message
			cachedPostExecuteMessage = null;
		}

		/**
		 * Records both users named by 9933 and 9934 as permanently locked when either user meets
		 * the dialog conditions and some response text contains a hard lock code; otherwise the
		 * usual error dialog is shown.
		 */
		private void handleHardPinLock(final BaseFragmentCallbacks host, final Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung, final List<HttpError> httpErrors) {
			//hard pin lock happend
			Benutzer benutzer = getBenutzerWithResponseCode(hbciRueckmeldung, 9933);
			Benutzer benutzerAlternative = getBenutzerWithResponseCode(hbciRueckmeldung, 9934);
			PinManagementHandler pinManagementHandler = new PinManagementHandler();
			if (
					((benutzer != null && pinManagementHandler.benutzerMatchesHardPinLockDialogConditions(benutzer)) ||
					(benutzerAlternative != null && pinManagementHandler.benutzerMatchesHardPinLockDialogConditions(benutzerAlternative))) &&
							containsLockCode(hbciRueckmeldung)
			) {
				//we are going to block pin for all affected users
				if (benutzer != null) {
					MkaLib.INSTANCE.getFacade().getLogin().getPermanentlyLockedUserRepository().add(new PermanentlyLockedUser(benutzer.getLoginName(), benutzer.getBankCodeNumber(), benutzer.getBankname()));
				}
				if (benutzerAlternative != null) {
					MkaLib.INSTANCE.getFacade().getLogin().getPermanentlyLockedUserRepository().add(new PermanentlyLockedUser(benutzerAlternative.getLoginName(), benutzerAlternative.getBankCodeNumber(), benutzerAlternative.getBankname()));
				}
			} else {
				//show error dialog
				showHbciErrorDialog(host, hbciRueckmeldung, httpErrors);
			}
		}

		/**
		 * Stores the kept PIN as session PIN on the user first, so the PIN change screen can use
		 * it, then asks the user to change the start PIN.
		 */
		private void handleChangeStartPinRequired(Benutzer benutzer, final BaseFragmentCallbacks host) {
			try {
				if (benutzer != null) {
					benutzer.setPin(mTmpPin, Benutzer.PinType.SESSION);
					DataManager.getInstance().updateBenutzer(benutzer);
				}
			} catch (SFSQLiteException e) {
				// A database failure shows an error dialog, but the PIN change dialog is still
				// offered.
				BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(host.getSupportFragmentManager());
			}

			// PushTAN app installed
			if (PushTanUtils.isPushTanAppInstalled()) {
				// With the pushTAN app installed the positive button opens PinChangeActivity;
				// without it a one-button notice with no action is shown.
				HbciDialog.createTwoButtonDialog(23218, host.getActivity().getString(R.string.change_pin_dialog_title),
						host.getActivity().getString(R.string.change_pin_dialog_text), host.getActivity().getString(R.string.change_pin_dialog_button_positive),
						host.getActivity().getString(R.string.change_pin_dialog_button_negative), which -> {
							// positive
							if (which == DialogInterface.BUTTON_POSITIVE) {
								showChangePINView(benutzer);
							}
						}).show(host.getSupportFragmentManager());

				// PushTAN app not installed
			} else {
				HbciDialog.createOneButtonDialog(23218, host.getActivity().getString(R.string.change_pin_dialog_title),
						host.getActivity().getString(R.string.change_pin_dialog_text_pushtan_missing), host.getActivity().getString(R.string.change_pin_dialog_button), which -> {})
						.show(host.getSupportFragmentManager());
			}
		}

		private boolean benutzerHasResponseCode(Benutzer benutzer, Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung, int responseCode) {
			// True only when the first user carrying the code is the same instance (==) as
			// benutzer. Example: map {A: {3932}, B: {3961}}, benutzer A, code 3961: the match is
			// B, so the result is false.
			Benutzer b = getBenutzerWithResponseCode(hbciRueckmeldung, responseCode);
			if (b == null) {
				return false;
			}
			Benutzer matchUser = getBenutzerWithResponseCode(hbciRueckmeldung, responseCode);
			if (matchUser == benutzer) {
				return true;
			}
			return false;
		}

		private boolean hasResponseCode(Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung, int responseCode) {
			// True when any user in the map has a response with this code; null map gives false.
			if (getBenutzerWithResponseCode(hbciRueckmeldung, responseCode) != null) {
				return true;
			}
			return false;
		}

		/**
		 * Checks if Lock code is transferred
		 * @param payload payload to check
		 */
		private boolean containsLockCode(final Map<Benutzer, Set<Rueckmeldung>> payload) {

			// there must be payload
			if (payload == null) {
				return false;
			}

			// loop through all entries
			// noinspection ConstantConditions
			for (final Benutzer key : payload.keySet()) {
				final Set<Rueckmeldung> responses = payload.get(key);
				if (responses != null) {

					// any response of any set may carry the lock code
					Iterator<Rueckmeldung> iterator = responses.iterator();
					while (iterator.hasNext()) {
						// Checks the response text against HardLockCode, not the numeric code.
						if (HardLockCode.contains(iterator.next().getText())) {
							return true;
						}
					}
				}
			}

			return false;
		}

		/**
		 * Returns the first user, in the map's key set order, with a response of this code; null
		 * for a null map or no match. With several matching users the map's iteration order
		 * decides.
		 */
		private Benutzer getBenutzerWithResponseCode(Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung, int responseCode) {
			if (hbciRueckmeldung == null) {
				return null;
			}
			for (Benutzer key : hbciRueckmeldung.keySet()) {
				Set<Rueckmeldung> rueckmeldungen = hbciRueckmeldung.get(key);
				if (rueckmeldungen == null) {
					continue;
				}
				for (Rueckmeldung rueckmeldung : rueckmeldungen) {
					if (rueckmeldung.getCode() == responseCode) {
						return key;
					}
				}
			}
			return null;
		}

		private String getPushTanUserName(Map<Benutzer, Set<Rueckmeldung>> hbciRueckmeldung, int responseCode) {
			if (hbciRueckmeldung == null) {
				return null;
			}
			for (Benutzer key : hbciRueckmeldung.keySet()) {
				Set<Rueckmeldung> rueckmeldungen = hbciRueckmeldung.get(key);
				if (rueckmeldungen == null) {
					continue;
				}
				for (Rueckmeldung rueckmeldung : rueckmeldungen) {
					if (rueckmeldung.getCode() == responseCode) {
						return key.getLoginName();
					}
				}
			}
			return null;
		}

	}

	/**
	 * Cancel listener of the cancellable progress dialog: stops the transaction, cancels any TAN
	 * input and drops the pending PIN state so nothing is saved.
	 */
	private class OnCancelTransactionHandler implements DialogInterface.OnCancelListener {

		@Override
		public void onCancel(DialogInterface dialog) {
			cachedStatusChangedMessageAndroidViewModel = null;
			HbciTransactionTaskManager.getInstance().cancelTransaction();
			if (tanInputCallback != null) {
				tanInputCallback.cancel();
			}
			mTmpPin = null;
			mTmpPinInputType = -1;
			mTmpTanInputType = -1;
		}
	}
}
