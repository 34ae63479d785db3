package unnamed;

import com.jaldavik.smob.android.alarm.response.Response;

import java.util.ArrayList;
import java.util.List;

/** The alarm server's answer to an account alarm registration. */
public class ServerResult extends Response {

	/** The request answered. */
	public final AlarmRequestBase request;

	/** The id the alarm is registered under (the access's alarm device id). */
	public String alarmId;

	/** The institute's messages (login return codes) for the access. */
	public final List<Integer> messageIds = new ArrayList<>();

	public ServerResult(final AlarmRequestBase request) {
		this.request = request;
	}

	public boolean hasMessages() {
		return !messageIds.isEmpty();
	}
}
