package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * The intent that opens a contact link: a web page is viewed, a phone number dialled, a mail
 * address written to.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	public static Intent createIntent(final String link) {
		final Uri uri = Uri.parse(link);
		if ("tel".equalsIgnoreCase(uri.getScheme())) {
			return new Intent(Intent.ACTION_DIAL, uri);
		}
		if ("mailto".equalsIgnoreCase(uri.getScheme())) {
			return new Intent(Intent.ACTION_SENDTO, uri);
		}
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
