package unnamed;

import com.jaldavik.mobile.android.sfpcontent.connector.SfmContentConnector;

/**
 * The address of the support server's request endpoint (the content server's secured support path).
 */
public final class ServerUrlResolver {

	private ServerUrlResolver() {
	}

	public static String resolve(final String serverType) {
		return SfmContentConnector.getServerUrl() + "/secure/" + SfmContentConnector.getProtocolVersion() + "/support";
	}
}
