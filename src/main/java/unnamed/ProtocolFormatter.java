package unnamed;

import android.content.Context;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Protokoll;

/**
 * A protocol as plain text (to send or copy), in the form the newer protocol screens copy it.
 */
public final class ProtocolFormatter {

	private ProtocolFormatter() {
	}

	public static String format(final Protocol protocol, final Context context) {
		final Protokoll stored = DataManager.getInstance().getProtokollById(protocol.id, null);
		stored.eintraege = DataManager.getInstance().getProtokolleintraegeById(protocol.id, null);
		return MessageUtils.listSendeprotokoll(stored, context);
	}

	/** A protocol the support request lists, found by its key in the store. */
	public static String format(final ProtocolInfo protocol, final Context context) {
		final Protocol stored = new Protocol();
		stored.id = Long.parseLong(protocol.key);
		return format(stored, context);
	}
}
