package unnamed;

import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;

/**
 * An answer of the handy2handy server to the older transaction screens.
 */
public class ServerResponse {

	public final BaseResponse response;

	public ServerResponse(BaseResponse response) {
		this.response = response;
	}
}
