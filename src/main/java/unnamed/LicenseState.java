package unnamed;

/** The licence server's answer, by the code its message carries under "KEY_LMS_LICENSE_STATE". */
public enum LicenseState {
	STATE_UNKNOWN(0),
	/** The server knows no licence for this copy. */
	REFUSED(1),
	SUBSCRIPTION(2);

	public final int code;

	LicenseState(int code) {
		this.code = code;
	}

	public static LicenseState of(int code) {
		for (LicenseState state : values()) {
			if (state.code == code) {
				return state;
			}
		}
		return STATE_UNKNOWN;
	}
}
