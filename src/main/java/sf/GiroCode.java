package sf;

import com.jaldavik.smob.android.qrcodes.GiroCodeBuilder;

/** A GiroCode's source, by the code before ':' on its twelfth line. */
public final class GiroCode {

	private GiroCode() {
	}

	public enum SourceType {
		NONE, SEPA_CARD;

		public static SourceType fromCode(String code) {
			return valueOf(GiroCodeBuilder.GiroCodeType.getGiroCodeType(code).name());
		}
	}
}
