package unnamed;

import com.jaldavik.smob.android.R;

/** What the cloud screens tell the user once done, with its text. */
public enum CloudEvent {
	CLOUD_DISCONNECT_SUCCESSFUL(R.string.cloud_disconnect_successful),
	/** A manual backup was written. */
	MANUELLE_SICHERUNG(R.string.manuelle_sicherung),
	/** The app's store could not be read or written. */
	STORE_ERROR(R.string.fehler);

	public final int textId;

	CloudEvent(final int textId) {
		this.textId = textId;
	}
}
