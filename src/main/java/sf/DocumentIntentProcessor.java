package sf;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.phototransfer.GiniIntentHandler;

import net.melviren.android.bank.sdk.capture.CaptureFlowImportContract;
import net.melviren.android.bank.sdk.capture.CaptureImportInput;

/**
 * A document (PDF, image) shared with the app, for photo transfer: the app's Gini intent handler asks
 * the user to confirm the upload, then the callback gets the capture screen's intent for the document.
 */
public class DocumentIntentProcessor {

	private final FragmentActivity activity;
	private final Intent fileIntent;
	private final ProcessingCallback callback;
	private final AppDerivativeConfig config;

	public DocumentIntentProcessor(FragmentActivity activity, Intent fileIntent, ProcessingCallback callback,
			AppDerivativeConfig config) {
		this.activity = activity;
		this.fileIntent = fileIntent;
		this.callback = callback;
		this.config = config;
	}

	public void start() {
		new GiniIntentHandler(activity, new CaptureLauncher(), fileIntent, config).handleGiniIntent();
	}

	/** Hands the capture flow's intent to the callback instead of launching it. */
	private final class CaptureLauncher extends ActivityResultLauncher<CaptureImportInput> {

		private final CaptureFlowImportContract contract = new CaptureFlowImportContract();

		@Override
		public void launch(CaptureImportInput input, ActivityOptionsCompat options) {
			try {
				callback.onResult(contract.createIntent(activity, input));
			} catch (RuntimeException e) {
				callback.onError(new ProcessingException(e));
			}
		}

		@Override
		public void unregister() {
		}

		@Override
		public ActivityResultContract<CaptureImportInput, ?> getContract() {
			return contract;
		}
	}
}
