package unnamed;

import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;

/**
 * A processed answer of the handy2handy server to one of the older screens' calls.
 */
public class ServiceResult {

	public final BaseResponse response;

	public ServiceResult(BaseResponse response) {
		this.response = response;
	}
}
