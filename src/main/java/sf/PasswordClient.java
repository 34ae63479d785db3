package sf;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.hybridbanking.nbf.startactivity.QRCodeHelper;

/** Hands a code scanned before the start (a GiroCode, a mobile TAN) to the transfer: the QR code helper. */
public class PasswordClient {

	private final QRCodeHelper helper;

	public PasswordClient(FragmentActivity activity) {
		helper = new QRCodeHelper(activity);
	}

	/** Not interactive: the transfer screen offers no way home. */
	public void setInteractive(boolean interactive) {
		helper.setHomeButtonAllowed(interactive);
	}

	public void submit(String code) {
		helper.startTransferAfterScan(code);
	}
}
