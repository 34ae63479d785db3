package unnamed;

import com.jaldavik.mobile.android.commons.http.HttpBaseRequest;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpJsonResponse;
import com.jaldavik.smob.android.alarm.model.AlarmAutoRegister;
import com.jaldavik.smob.android.alarm.request.AlarmAutoRegisterRequest;
import com.jaldavik.smob.android.alarm.request.ProtocolVersion;
import com.jaldavik.smob.android.alarm.response.ResponseCode;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers an account alarm for a bank access with the device token a QR code of the bank
 * carries. Sent as JSON (the auto registration's field names) to the alarm server's
 * {@link #PATH}; the answer is read as the auto registration's (return code, device id) with the
 * login return codes as the institute's messages.
 */
public class AlarmRequest extends AlarmRequestBase {

	/** The registration's path on the alarm server (chosen here: no server is built on it). */
	public static final String PATH = "/RegisterAlarm";

	public String osVersion;
	public String deviceToken;

	public JSONObject toJson() throws JSONException {
		final JSONObject json = new JSONObject();
		json.put(AlarmAutoRegisterRequest.JSON_PROTOCOL_VERSION, ProtocolVersion.getLatestVersion().getVersion());
		json.put(AlarmAutoRegisterRequest.JSON_APP_ID, widgetId);
		json.put(AlarmAutoRegisterRequest.JSON_BLZ, bankCode);
		json.put("instituteId", instituteId);
		json.put(AlarmAutoRegisterRequest.JSON_LOGIN_NAME, userId);
		json.put(AlarmAutoRegisterRequest.JSON_PIN, pin == null ? null : new String(pin));
		json.put(AlarmAutoRegisterRequest.JSON_DEVICE_TOKEN, deviceToken);
		json.put(AlarmAutoRegisterRequest.JSON_OS_VERSION, osVersion);
		json.put("challenge", challenge);
		return json;
	}

	/** The request as the tree's HTTP layer posts it to the server. */
	public HttpBaseRequest toHttp(final String serverUrl) {
		return new HttpBaseRequest() {
			{
				addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON_UTF8);
				addHeader(ACCEPT, CONTENT_TYPE_JSON_UTF8);
			}

			@Override
			public String getUrl() {
				return serverUrl + PATH;
			}

			@Override
			public void writeUtf8To(final OutputStream stream) throws HttpException, IOException {
				try {
					stream.write(toJson().toString().getBytes(StandardCharsets.UTF_8));
				} catch (final JSONException e) {
					throw new HttpException(e);
				}
			}

			@Override
			public String getMethod() {
				return METHOD.POST.name();
			}
		};
	}

	/** The server's answer (HTTP 200 with a JSON body). */
	public static class Answer extends HttpJsonResponse {

		@Override
		public boolean isProcessible() {
			return getHttpResponseCode() == 200;
		}

		/** The registration's result: return code, alarm id and messages, for this request. */
		public ServerResult toResult(final AlarmRequest request) throws IOException, JSONException {
			if (json == null) {
				throw new IOException("alarm server answered HTTP " + getHttpResponseCode());
			}
			final AlarmAutoRegister answer = new AlarmAutoRegister();
			answer.fromJson(json);
			final ServerResult result = new ServerResult(request);
			if (answer.getReturnCode() != null) {
				result.setResponseCode(ResponseCode.find(answer.getReturnCode()));
			}
			result.alarmId = answer.getDeviceId();
			final JSONArray codes = json.optJSONArray("loginReturnCodeList");
			if (codes != null) {
				for (int i = 0; i < codes.length(); i++) {
					result.messageIds.add(codes.getInt(i));
				}
			}
			return result;
		}
	}
}
