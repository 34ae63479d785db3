package unnamed;

import java.io.Serializable;

/**
 * A provider as it is handed to another activity in an intent or a message (its host and client
 * are not carried along).
 */
public interface SerializableContentProvider extends Serializable {
}
