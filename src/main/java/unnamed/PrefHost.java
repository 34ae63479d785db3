package unnamed;

/** What a settings screen's sync callbacks show through: a message by its text id. */
public interface PrefHost {

	void showMessage(int messageId);
}
