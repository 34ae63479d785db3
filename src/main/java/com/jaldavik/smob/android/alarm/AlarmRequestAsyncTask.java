/*
 * Sends a batch of alarm-service requests from a background thread and collects one response per
 * request, either the parsed server answer or an ErrorResponse. Before each request is sent,
 * prepareRequest fills in a PIN and, for device token changes, a push registration id. It may
 * block until the UI returns a PIN through the PinInputHandler, or until the push id appears.
 * executeRequest then sends the request and parses the reply, and doInBackground steps back
 * through older protocol versions while the server answers RM9001. The result is kept in mResult
 * and signalled to the post handler and the UI callback. The setters have to be called before the
 * task runs, because doInBackground and the completion callbacks read those fields.
 */
package com.jaldavik.smob.android.alarm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IUiCallback;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.PinInputHandler;
import com.jaldavik.smob.android.alarm.request.AuthorizedRequest;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.request.ProtocolVersion;
import com.jaldavik.smob.android.alarm.request.Request;
import com.jaldavik.smob.android.alarm.response.ErrorResponse;
import com.jaldavik.smob.android.alarm.response.GetInstituteInformationResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.alarm.response.ResponseCode;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.utils.PushUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.koin.java.KoinJavaComponent;

import app.strings.O;

public class AlarmRequestAsyncTask extends MultithreadedAsyncTask<Request, Object, List<Response>> {

	private static final String TAG = LogUtils.getLogTag(AlarmRequestAsyncTask.class);

	/**
	 * Sent to the post handler and passed to the UI callback when the task is cancelled;
	 * POST_EVENT_OK plays the same role on normal completion.
	 */
	static final int POST_EVENT_CANCELLED = -1;
	private static final int POST_EVENT_OK = 0;
	private Handler mPostHandler;
	/**
	 * Set in onPostExecute and reset to null in onCancelled, so getResult returns null for a
	 * cancelled task.
	 */
	private List<Response> mResult;
	private PinInputHandler mPinInputHandler;
	/**
	 * The requester of the attempt currently in flight. executeRequest replaces it on every
	 * attempt, and the finally block in doInBackground aborts and clears it after each request.
	 */
	private HttpRequester mRequester;
	private Alarmer alarmer = Alarmer.getInstance();
	private final String mServerUrl;
	private Protocol.Builder protocolBuilder;
	private IUiCallback uiCallback;
	private PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();

	public static AlarmRequestAsyncTask createDefaultInstance(String url) {
		return new AlarmRequestAsyncTask(url);
	}

	private AlarmRequestAsyncTask(String url) {
		super();
		this.mServerUrl = url;
	}

	/**
	 * used for logging the network traffic of every request.
	 */
	public void setProtocolBuilder(Protocol.Builder builder) {
		this.protocolBuilder = builder;
	}

	@Override
	protected List<Response> doInBackground(final Request... requests) throws FingerprintSSLHandshakeException {
		final List<Response> responses = new ArrayList<Response>();
		for (final Request request : requests) {
			Response response = null;
			try {
				prepareRequest(request);
				response = executeRequest( request );
				// fall back to older protocol versions as long as the server rejects the current one
				while (response != null && response.getResponseCode() == ResponseCode.RM9001) {
					// Example: a request at some version gets RM9001, so it is resent at the
					// predecessor version, and so on until the code differs.
					final ProtocolVersion predecessor = ProtocolVersion.getPredecessor(request.getProtocolVersion() );
					// When no older version is left, the last RM9001 response is kept and added as
					// it is.
					if (predecessor == null)
						break;
					else {
						request.setProtocolVersion( predecessor );
						response = executeRequest( request );
					}
				}
				// Saved only after any fallback, so the version recorded is the one the server
				// accepted.
				if (response instanceof GetInstituteInformationResponse) {
					alarmer.saveProtocolVersion( (GetInstituteInformationResponse)response );
				}
				responses.add( response );
			} catch ( JSONException | SFSQLiteException | NoRegIdException | IllegalStateException | NullPointerException | HttpError e) {
				if (! isCancelled())
					responses.add(new ErrorResponse(e));
			} catch( SSLHandshakeException e ) {
				// A handshake failure is not turned into an ErrorResponse; it ends the whole batch
				// and carries the server URL.
				throw new FingerprintSSLHandshakeException(mServerUrl, e.getMessage());
			}
			catch (IOException e) {
				if (! isCancelled())
					responses.add(new ErrorResponse(e));
			} finally {
				// Runs after success and failure alike, so no requester stays open between
				// requests.
				if (mRequester != null) {
					mRequester.abort();
					mRequester = null;
				}
			}
		}
		return responses;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (uiCallback != null) {
			uiCallback.onStart();
		}
	}

	/**
	 * Builds a new HttpRequester for every attempt, so each protocol fallback uses a fresh
	 * connection object. Any failure is written to the protocol as a RECEIVE entry and then
	 * rethrown unchanged.
	 */
	private Response executeRequest(
			final Request request) throws JSONException, IOException, HttpError {
		mRequester = new HttpRequester( mServerUrl );
		InputStream is = null;
		try {
			is = mRequester.requestServer( request, protocolBuilder );
			final ResponseParser parser = new ResponseParser();
			return parser.parseResponse(is, request, protocolBuilder );
		} catch ( final Exception e) {
			if (protocolBuilder != null)
				protocolBuilder.addEntry( Protocol.Entry.TYPE.RECEIVE, O.a(16263) + e.getMessage() );
			throw e;
		}
	}

	private void prepareRequest( final Request request ) throws SFSQLiteException, NoRegIdException {
		// Only AuthorizedRequests that do not yet carry a PIN are handled here; the PIN comes from
		// the stored PinProvider first and from the user second.
		final boolean pinNeeded = request instanceof AuthorizedRequest;
		final boolean pinExisting = pinNeeded && ((AuthorizedRequest)request).hasPin();
		if (pinNeeded && !pinExisting) {
			final AuthorizedRequest authorizedRequest = (AuthorizedRequest)request;
			Benutzer benutzer = null;
			// The user is matched by login name; with duplicate names, the last match wins.
			for (final Benutzer aktuellerBenutzer : DataManager.getInstance().mBenutzer)
				if (aktuellerBenutzer.getLoginName().equals(authorizedRequest.getLoginName()))
					benutzer = aktuellerBenutzer;
			// An empty stored PIN counts as missing, so the user is asked for it.
			final char[] pin = benutzer != null ? pinProvider.getPin(benutzer.getId()) : null;
			if (benutzer != null && pin != null && pin.length > 0)
				authorizedRequest.setPin( pin );
			else {
				// Asking for a PIN needs both a handler and a known user.
				if (mPinInputHandler == null)
					throw new IllegalArgumentException();
				if (benutzer == null)
					throw new IllegalArgumentException();
				// The message gives the handler the login name and the user's PIN input rules to
				// show.
				final Message message = Message.obtain();
				final Bundle bundle = new Bundle();
				bundle.putString("INTENT_EXTRA_BENUTZERKENNUNG", authorizedRequest.getLoginName());
				InputRules.toBundle(bundle, benutzer.getPinInputRules());
				message.setData(bundle);
				mPinInputHandler.sendMessage(message);
				// wait until the PIN has been entered
				while (mPinInputHandler.getPin() == null)
					;
				// The entered PIN is saved as PERSISTANT if the user chose to save it, otherwise
				// as SESSION.
				authorizedRequest.setPin( mPinInputHandler.getPin() );
				pinProvider.setPermission(mPinInputHandler.isSavePin(), benutzer.getId());
				pinProvider.savePin(mPinInputHandler.getPin(), mPinInputHandler.isSavePin() ? Benutzer.PinType.PERSISTANT : Benutzer.PinType.SESSION, benutzer.getId());

			}
		}

		// A token is needed when account alarm was not yet initialized or no push registration id
		// exists yet.
		final boolean hasNoDeviceToken = request instanceof ChangeDeviceTokenRequest &&
			(!AppStatus.accountAlarmIsInitialized || !PushUtils.getInstance().hasRegId());
		if (hasNoDeviceToken) {
			AppStatus.accountAlarmIsInitialized = true;
			// wait up to five seconds for the push registration id
			for (int i = 0; i < 100; ++i) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				if (PushUtils.getInstance().hasRegId())
					break;
			}
			// doInBackground turns NoRegIdException into an ErrorResponse for this request.
			if (!PushUtils.getInstance().hasRegId())
				throw new NoRegIdException();
			else
				((ChangeDeviceTokenRequest) request).setDeviceToken(PushUtils.getInstance().getRegId());
		}
	}

	public void setPinInputHandler(final PinInputHandler pinInputHandler) {
		mPinInputHandler = pinInputHandler;
	}

	public void setPostHandler(final Handler postHandler) {
		mPostHandler = postHandler;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Clearing the result lets handlers that call getResult tell a cancelled run from a
		// finished one.
		mResult = null;
		mPostHandler.sendEmptyMessage(POST_EVENT_CANCELLED);
		if (uiCallback != null)
			uiCallback.onFinished(POST_EVENT_CANCELLED);
		mPostHandler = null;
		mPinInputHandler = null;
		try {
			mRequester.abort();
		}
		catch ( final Exception e) { }
	}

	@Override
	protected void onPostExecute(List<Response> result) {
		super.onPostExecute(result);
		mResult = result;
		// Finalizes the protocol that executeRequest wrote entries into.
		if (protocolBuilder != null)
			protocolBuilder.create();
		if (mPostHandler != null){
			mPostHandler.sendEmptyMessage(POST_EVENT_OK);
		}
		if (uiCallback != null)
			uiCallback.onFinished(POST_EVENT_OK);
	}

	/**
	 * Null until onPostExecute has run, and null again after cancellation.
	 */
	public List<Response> getResult() {
		return mResult;
	}

	String getServerUrl() {
		return mServerUrl;
	}

	public void setUiCallback(IUiCallback uiCallback) {
		this.uiCallback = uiCallback;
	}

}
