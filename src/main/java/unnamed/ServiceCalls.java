package unnamed;

import android.app.Activity;

import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

/**
 * The server calls of handy2handy's older screens.
 */
public final class ServiceCalls {

	private ServiceCalls() {
	}

	/**
	 * Hears one call: a processed answer, or the error code (the HTTP status, -1 without a
	 * connection). An answer with no error of its own shows the first text of the screen's error
	 * array.
	 */
	public abstract static class ServiceCallback extends ServiceResponseCallbacks.ErrorHandling {

		private final Activity activity;
		private final int errorTexts;

		protected ServiceCallback(Activity activity, int errorTexts) {
			super(activity);
			this.activity = activity;
			this.errorTexts = errorTexts;
		}

		public abstract void onSuccess(ServiceResult serviceResult);

		public abstract void onError(int errorCode);

		@Override
		public final void onSuccess(BaseResponse baseResponse) {
			onSuccess(new ServiceResult(baseResponse));
		}

		@Override
		public final void onFail(int errorCode, BaseResponse baseResponse) {
			onError(errorCode);
		}

		@Override
		protected void showErrorToasts(BaseResponse baseResponse, int errorCode) {
			if (baseResponse.hasErrors()) {
				super.showErrorToasts(baseResponse, errorCode);
			} else {
				H2HToast.showImportantToast(activity, activity.getResources().getStringArray(errorTexts)[0]);
			}
		}
	}
}
