package unnamed;

import android.app.Activity;

import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;

import java.util.function.Function;

/**
 * The server callbacks of handy2handy's older transaction screens.
 */
public final class RequestCallbacks {

	private RequestCallbacks() {
	}

	/**
	 * Hears one call: the answer, or the error code (the HTTP status, -1 without a connection);
	 * errors are shown as {@link ServiceCalls.ServiceCallback} shows them.
	 */
	public abstract static class ErrorHandlingCallback {

		private final Activity activity;
		private final int errorTexts;

		protected ErrorHandlingCallback(Activity activity, int errorTexts) {
			this.activity = activity;
			this.errorTexts = errorTexts;
		}

		public abstract void onSuccess(ServerResponse response);

		public abstract void onError(int status);

		/** The module's callback that hands this one the answer, read by {@code read}. */
		ServiceResponseCallbacks forModule(final Function<BaseResponse, ServerResponse> read) {
			return new ServiceCalls.ServiceCallback(activity, errorTexts) {
				@Override
				public void onSuccess(ServiceResult serviceResult) {
					ErrorHandlingCallback.this.onSuccess(read.apply(serviceResult.response));
				}

				@Override
				public void onError(int errorCode) {
					ErrorHandlingCallback.this.onError(errorCode);
				}
			};
		}
	}
}
