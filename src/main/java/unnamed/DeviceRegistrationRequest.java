package unnamed;

import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.request.ProtocolVersion;

import java.util.Set;

/**
 * Registers this device again under the alarm ids it already holds, with the device's current
 * push token: the alarm layer's device-token change.
 */
public class DeviceRegistrationRequest extends DeviceRequest {

	public Set<String> alarmIds;

	/** The alarm layer's token-change request for these values and the given push token. */
	public ChangeDeviceTokenRequest toTokenChange(final String pushToken) {
		final ChangeDeviceTokenRequest request = new ChangeDeviceTokenRequest();
		request.setProtocolVersion(ProtocolVersion.getLatestVersion());
		request.setAppId(widgetId);
		request.setBankcode(bankCode);
		request.setLoginName(userId);
		request.setPin(pin);
		request.setDeviceToken(pushToken);
		request.setDeviceIdList(alarmIds);
		return request;
	}
}
