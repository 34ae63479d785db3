/*
 * Keeps this device registered for account alarms at the server, per user. Auto-registration runs
 * AlarmAutoRegisterAsyncTask, which posts one AlarmAutoRegisterRequest through postToServer and
 * reports the outcome as a code to uiCallback. The codes are -1 when skipped, -2 for an
 * unprocessible reply, -3 for an HTTP error, -4 for a database error, -5 when there is no stored
 * PIN, and otherwise the server's return code. A device token change instead queues an
 * AlarmRequestAsyncTask, and its RegistrationHandler clears the changed-reg-id flag once the
 * server accepts. handleAlarmRegistration runs token changes first, then auto-registration for
 * every user. A lazily created single instance holds the current token task and its login name
 * across calls.
 */
package com.jaldavik.smob.android.alarm;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IAlarmService;
import com.jaldavik.mobile.android.base.interfaces.IUiCallback;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.utils.PermissionUtils;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpObjectRequester;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.request.AlarmAutoRegisterRequest;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.request.Request;
import com.jaldavik.smob.android.alarm.response.AlarmAutoRegisterResponse;
import com.jaldavik.smob.android.alarm.response.ChangeDeviceTokenResponse;
import com.jaldavik.smob.android.alarm.response.ErrorResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.utils.DataUtils;
import com.jaldavik.smob.android.utils.PushUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.koin.java.KoinJavaComponent;

import app.strings.O;

public class AlarmServiceImpl implements IAlarmService {

	private static final String PROTOCOL_ERROR = "error during request";
	private static final String TAG = LogUtils.getLogTag( AlarmServiceImpl.class );
	private static AlarmServiceImpl instance;
	/**
	 * Receives every finish code that this service reports.
	 */
	private IUiCallback uiCallback;

	public static IAlarmService getInstance() {
		if (instance == null) {
			instance = new AlarmServiceImpl();
		}
		return instance;
	}

	private Alarmer alarmer = Alarmer.getInstance();
	/**
	 * The token task last started and the login name it serves; changeDeviceToken uses them to
	 * cancel a running task for the same user.
	 */
	private AlarmRequestAsyncTask changeDeviceTokenAsyncTask;
	private String changeDeviceTokenLoginName;

	@Override
	public ServiceManager.ServiceType getServiceType() {
		return ServiceManager.ServiceType.ALARM;
	}

	@Override
	public ServiceManager.ServiceCycle getServiceCycle() {
		return ServiceManager.ServiceCycle.ONCE_A_DAY;
	}

	@Override
	public void setUiCallback(IUiCallback uiCallback) {
		this.uiCallback = uiCallback;
	}

	@Override
	public void handleAlarmRegistration() {
		// Users whose registration id changed get a token change first, then every user goes
		// through the auto-registration checks.
		for (final Benutzer benutzer : DataManager.getInstance().mBenutzer) {
			if (alarmer.wasRegIdChanged( benutzer.getLoginName() ))
				changeDeviceToken( benutzer );
		}

		for (final Benutzer benutzer : DataManager.getInstance().mBenutzer)
			autoRegisterForAlarm(benutzer);
	}

	@Override
	public void forceAlarmRegistration(String kennung) {
		// Forcing skips every check in shouldAutoRegister and sends the request with force set.
		startAsyncTask(DataUtils.getBenutzerByKennung(kennung), true);
	}

	@Override
	public void autoRegisterForAlarm(String kennung) {
		autoRegisterForAlarm(DataUtils.getBenutzerByKennung(kennung));

	}

	public void autoRegisterForAlarm(Benutzer benutzer) {
		if (shouldAutoRegister(benutzer)) {
			startAsyncTask(benutzer, false);
		} else {
			// -1 tells the UI that registration was skipped.
			sendEmptyMessageForFinishedHandler(-1);
		}
	}

	private void sendEmptyMessageForFinishedHandler(final int code) {
		if (uiCallback != null)
			uiCallback.onFinished(code);
	}

	/**
	 * Registration happens only for a known user whose bank code supports push, at most once per
	 * application start, only when the alarmer says a refresh is due, and only with account alarm
	 * notifications enabled.
	 */
	private boolean shouldAutoRegister(Benutzer benutzer) {
		if (benutzer == null) {
			return false;
		}
		if (!PushUtils.getInstance().bankCodeSupportsPush(benutzer.getBankCodeNumber()))
			return false;
		// The run-once key is "2" followed by the user id. For example, id 17 gives "217", the
		// number 217.
		if (!LoginManager.getInstance().doRunOncePerApplicationStart(Integer.valueOf(String.valueOf(2) + String.valueOf((int) benutzer.getId()))))
			return false;
		if (!alarmer.shouldRefreshAlarmRegister( benutzer.getLoginName() ))
			return false;
		return PermissionUtils.isAccountAlarmNotificationEnabled();
	}

	private void startAsyncTask(final Benutzer benutzer, boolean force) {
		new AlarmAutoRegisterAsyncTask(benutzer, force).execute();
	}

	/**
	 * Always reports -4; the given hint code is not passed on.
	 */
	private void sendMessageForFinishedHandler(HinweisCode sfErrorKennung) {
		if (uiCallback != null)
			uiCallback.onFinished(-4);
	}

	private void handleResponse(final AlarmAutoRegisterResponse response) {
		int errorCode = response.getAlarmAutoRegister().getReturnCode();
		sendEmptyMessageForFinishedHandler(errorCode);
	}

	/**
	 * Runs on the AlarmAutoRegisterAsyncTask thread. It logs the request, sends it, applies the
	 * reply to the user, and closes the protocol whether or not a reply was processed.
	 */
	private void postToServer(final Benutzer benutzer, final boolean force) throws FingerprintSSLHandshakeException {
		final AlarmAutoRegisterResponse response = new  AlarmAutoRegisterResponse() ;
		final AlarmAutoRegisterRequest request = new AlarmAutoRegisterRequest(benutzer, force);
		request.buildPayload();
		Protocol.Builder currentProtocolBuilder = SFApplication.getInstance().getProtocolBuilder()
				.setSessionType(Protocol.Model.SessionType.GENERAL)
				.setName(SFApplication.getContext().getString(R.string.protocol_name_alarmer_register))
				.setType(Protocol.Model.TYPE.ALARMER);
		// The request is logged as a SEND entry before anything goes over the network.
		request.writeToProtocol( currentProtocolBuilder.startEntry(Protocol.Entry.TYPE.SEND)).endEntry();
		boolean responseProcessed = false;
		try {
			HttpObjectRequester.doRequest(request, response);
			if (response.isProcessible()) {
				currentProtocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, response.getJson().toString()).create();
				responseProcessed = true;
				handleResponse(response);
				// Return code 0 means success: the new device id is stored and the changed-reg-id
				// flag is cleared. The expiry date is stored for any processible reply.
				if (response.getAlarmAutoRegister().getReturnCode() == 0) {
					benutzer.setDeviceId(response.getAlarmAutoRegister().getDeviceId());
					DataManager.getInstance().updateBenutzer(benutzer);
					alarmer.setRegIdChanged( benutzer.getLoginName(), false );
				}
				alarmer.setAlarmRegistrationExpireDate( benutzer.getLoginName(), response.getAlarmAutoRegister().getExpirationDate() );
				responseProcessed = true;
			} else
				sendEmptyMessageForFinishedHandler(-2);

		} catch (HttpException e) {
			// -3 marks an HTTP failure.
			sendEmptyMessageForFinishedHandler(-3);
		} catch (SFSQLiteException e) {
			sendMessageForFinishedHandler(e.getHinweisCode());
		} catch( SSLHandshakeException e ) {
			throw new FingerprintSSLHandshakeException( request.getUrl(), e.getMessage() );
		}
		// Without a processed reply, the protocol is closed with a fixed RECEIVE entry instead of
		// the server JSON.
		if (! responseProcessed)
			currentProtocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, O.a(13303)).create();
	}

	/**
	 * Only one device token task per user at a time: a running one for the same user is cancelled
	 * before the new one replaces it.
	 */
	public void changeDeviceToken(final Benutzer benutzer) {
		if (changeDeviceTokenAsyncTask != null && !changeDeviceTokenAsyncTask.isCancelled()
				&& TextUtils.equals(changeDeviceTokenLoginName, benutzer.getLoginName())) {
			changeDeviceTokenAsyncTask.cancel( true );
			changeDeviceTokenAsyncTask = null;
		}

		// The handler needs a reference to the task so it can read the results once it is
		// signalled.
		changeDeviceTokenAsyncTask = AlarmRequestAsyncTask.createDefaultInstance( getUrl(benutzer) );
		final RegistrationHandler registrationHandler = new RegistrationHandler(benutzer);
		registrationHandler.task = changeDeviceTokenAsyncTask;
		changeDeviceTokenAsyncTask.setPostHandler( registrationHandler );
		changeDeviceTokenLoginName = benutzer.getLoginName();

		final List<Request> requests = new ArrayList<Request>();
		// Without a changed id or account alarm in use, the task runs with no requests and the
		// handler receives an empty list.
		if (alarmer.wasRegIdChanged(benutzer.getLoginName()) && benutzer.usesAccountAlarm()) {
			final ChangeDeviceTokenRequest changeDeviceTokenRequest = new ChangeDeviceTokenRequest();
			final PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();
			final Set<String> deviceIdList = new HashSet<String>();
			deviceIdList.add( benutzer.getDeviceId() );
			// The app id resource must hold an integer, otherwise parseInt throws.
			changeDeviceTokenRequest.setAppId( Integer.parseInt( SFApplication.getContext().getString(R.string.alarmAppId)) );
			changeDeviceTokenRequest.setBankcode( benutzer.getBankCodeNumber() );
			changeDeviceTokenRequest.setDeviceIdList( deviceIdList);
			changeDeviceTokenRequest.setDeviceToken( alarmer.getGcmRegistrationToken() );
			changeDeviceTokenRequest.setLoginName( benutzer.getLoginName() );
			// The PIN may be missing here; in that case prepareRequest in the task looks it up
			// again or prompts for it.
			changeDeviceTokenRequest.setPin( pinProvider.getPin(benutzer.getId()) );
			// This is the stored version for the bank code; the task falls back to older versions
			// if the server rejects it.
			changeDeviceTokenRequest.setProtocolVersion(alarmer.getProtocolVersionForBankcode(benutzer.getBankCodeNumber()));
			requests.add(changeDeviceTokenRequest) ;
		}

		changeDeviceTokenAsyncTask.setProtocolBuilder( BankingApplication.getInstance().getProtocolBuilder()
				.setType( Protocol.Model.TYPE.ALARMER ).setSessionType( Protocol.Model.SessionType.GENERAL ).
				setName( BankingApplication.getContext().getString( R.string.protocol_name_alarmer_device_token_changed ) ));
		// Parameters are attached now; the coordinator runs the task later.
		changeDeviceTokenAsyncTask.setParams( requests.toArray(new Request[]{}) );

		SFApplication.getAsyncTaskCoordinator().enqueue( changeDeviceTokenAsyncTask );
	}

	private String getUrl( Benutzer benutzer ) {
		return alarmer.getAccountAlarmUrl( benutzer.getBankCodeNumber() );
	}


	private class AlarmAutoRegisterAsyncTask extends MultithreadedAsyncTask<Void, Void, Void> {

		private final Benutzer benutzer;
		private final boolean forceRegister;

		AlarmAutoRegisterAsyncTask(final Benutzer benutzer, boolean forceRegister) {
			super();
			this.benutzer = benutzer;
			this.forceRegister = forceRegister;
		}

		@Override
		protected Void doInBackground(Void... params) throws FingerprintSSLHandshakeException {
			final PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();
			// -5 reports that no stored PIN exists, so nothing is sent.
			if (!StringUtils.isNullOrEmpty(pinProvider.getPin(benutzer.getId())))
				postToServer(benutzer, forceRegister);
			else {
				sendEmptyMessageForFinishedHandler(-5);
			}
			return null;
		}
	}

	private class RegistrationHandler extends Handler {

		private final Benutzer userForRegistration;
		private AlarmRequestAsyncTask task;

		public RegistrationHandler(Benutzer benutzer) {
			super();
			this.userForRegistration= benutzer;
		}

		@Override
		public void handleMessage(final Message msg) {
			// A null result means the task was cancelled, so nothing is processed.
			if (task.getResult() == null)
				return;
			for (Response response : task.getResult())
				processResponse(userForRegistration, response);
			// Cleared only if no newer token task has replaced this one in the meantime.
			if (changeDeviceTokenAsyncTask == task)
				changeDeviceTokenAsyncTask = null;
		}

		private void processResponse( Benutzer benutzer, Response response ) {
			if (response instanceof ChangeDeviceTokenResponse) {
				// Only a successful token change clears the flag; otherwise
				// handleAlarmRegistration tries again next time.
				if (! response.hasError())
					alarmer.setRegIdChanged(benutzer.getLoginName(), false);
			} else if (response instanceof ErrorResponse) {
				final ErrorResponse errorResponse = (ErrorResponse)response;
			}
		}
	}
}
