package unnamed;

import android.content.Context;
import android.os.Handler;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpObjectRequester;
import com.jaldavik.smob.android.alarm.HttpError;
import com.jaldavik.smob.android.alarm.HttpRequester;
import com.jaldavik.smob.android.alarm.NoRegIdException;
import com.jaldavik.smob.android.alarm.ResponseParser;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.response.ErrorResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.utils.PushUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * Sends the account alarm's registration requests to one alarm server, one after another in the
 * background, and keeps one answer per request in request order (an {@link ErrorResponse} for a
 * request that failed). A device re-registration is the alarm layer's device-token change, sent
 * and read as that layer does; an alarm registration is posted as {@link AlarmRequest}. When all
 * are answered, {@link #resultHandler} is told (not after {@link #cancel()}).
 */
public class RegistrationTask extends MultithreadedAsyncTask<AlarmRequestBase, Void, List<Response>> {

	public AlarmRequestBase[] requests;
	public List<Response> results;
	public Handler resultHandler;
	/** Set once the task has finished or was cancelled. */
	public volatile boolean done;

	private final String serverUrl;

	private RegistrationTask(final String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public static RegistrationTask create(final Context context, final String serverUrl) {
		return new RegistrationTask(serverUrl);
	}

	/** The requests, as the task coordinator compares running tasks by them. */
	@Override
	public AlarmRequestBase[] getParams() {
		return requests;
	}

	public void cancel() {
		cancel(false);
		done = true;
	}

	@Override
	protected List<Response> doInBackground(final AlarmRequestBase... ignored) throws FingerprintSSLHandshakeException {
		final List<Response> answers = new ArrayList<>();
		for (final AlarmRequestBase request : requests) {
			try {
				answers.add(send(request));
			} catch (final SSLHandshakeException e) {
				throw new FingerprintSSLHandshakeException(serverUrl, e.getMessage());
			} catch (final IOException | JSONException | HttpError | HttpException | NoRegIdException
					| RuntimeException e) {
				answers.add(new ErrorResponse(e));
			}
		}
		return answers;
	}

	private Response send(final AlarmRequestBase request)
			throws IOException, JSONException, HttpError, HttpException, NoRegIdException {
		if (request instanceof AlarmRequest) {
			final AlarmRequest.Answer answer = new AlarmRequest.Answer();
			HttpObjectRequester.doRequest(((AlarmRequest) request).toHttp(serverUrl), answer);
			return answer.toResult((AlarmRequest) request);
		}
		if (request instanceof DeviceRegistrationRequest) {
			if (!PushUtils.getInstance().hasRegId()) {
				throw new NoRegIdException();
			}
			final ChangeDeviceTokenRequest tokenChange =
					((DeviceRegistrationRequest) request).toTokenChange(PushUtils.getInstance().getRegId());
			final HttpRequester requester = new HttpRequester(serverUrl);
			try {
				return new ResponseParser().parseResponse(requester.requestServer(tokenChange, null), tokenChange);
			} finally {
				requester.abort();
			}
		}
		throw new IllegalArgumentException("unknown request type");
	}

	@Override
	protected void onPostExecute(final List<Response> answers) {
		results = answers;
		final boolean cancelled = done;
		done = true;
		if (!cancelled && resultHandler != null) {
			resultHandler.sendEmptyMessage(0);
		}
	}
}
