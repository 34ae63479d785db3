/*
 * Callback contract for service calls, with a result path and a transport-error path. Empty
 * ignores both. ErrorHandling turns both into onSuccess or onFail. A non-processible response
 * fails with its HTTP code. A service exception fails with ERROR_CODE_NO_CONNECTION and a null
 * response. Important toasts are shown first only when a Context was supplied.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.content.Context;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ResponseError;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

public interface ServiceResponseCallbacks
{
	void onServicePostExecute(BaseResponse baseResponse);

	void onError(Handy2HandyServiceException error);

	class Empty implements ServiceResponseCallbacks
	{
		public static final String TAG = "com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks.Empty";

		public final void onServicePostExecute(BaseResponse baseResponse)
		{
		}

		public final void onError(Handy2HandyServiceException error)
		{
		}
	}

	abstract class ErrorHandling implements ServiceResponseCallbacks
	{
		private static final String TAG = LogUtils.getLogTag(ErrorHandling.class);
		private final Context context;

		protected static final int ERROR_CODE_NO_CONNECTION = -1;

		public ErrorHandling(Context context) {
			this.context = context;
		}

		public ErrorHandling() {
			this.context = null;
		}

		public abstract void onFail(int errorCode, BaseResponse baseResponse);

		public abstract void onSuccess(BaseResponse baseResponse);

		public final void onServicePostExecute(BaseResponse baseResponse)
		{
			// isProcessible alone chooses success or failure. The HTTP code is only read on the
			// failure path.
			if (baseResponse.isProcessible()) {
				onSuccess(baseResponse);
			} else {
				int errorCode = baseResponse.getHttpResponseCode();
				if (context != null)
					showErrorToasts(baseResponse, errorCode);

				onFail(errorCode, baseResponse);
			}
		}

		protected void showErrorToasts(BaseResponse baseResponse, int errorCode) {
			if (baseResponse.hasErrors()) {
				ResponseError error = baseResponse.getError();
				// The server error's own string resource is used, with its text filled in. Without
				// errors, a generic message shows the HTTP code.
				H2HToast.showImportantToast(context, context.getString(error.getErrorStringResId(), error.text));
			} else {
				H2HToast.showImportantToast(context, context.getString(R.string.h2h_an_error_occured_x, String.valueOf(errorCode)));
			}
		}

		public final void onError(Handy2HandyServiceException error)
		{
			if(context != null)
				H2HToast.showImportantToast(context, R.string.h2h_service_error);

			// onFail gets a null response here, so implementations must not dereference it when
			// errorCode is ERROR_CODE_NO_CONNECTION (-1).
			onFail(ERROR_CODE_NO_CONNECTION, null);
		}
	}
}
