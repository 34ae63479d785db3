package unnamed;

import android.os.Bundle;

/**
 * A list that shows items and hands a chosen one to its screen ({@link Listener}).
 */
public interface ContainerHost {

	/** The screen of a list: told of the chosen item, opens it. */
	interface Listener {

		void onItemSelected(Object item, int commandId, long traceId, ContainerHost host);

		boolean openItem(Object item, ContainerHost host, Bundle extras);
	}
}
