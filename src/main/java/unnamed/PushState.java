package unnamed;

/** The push messages' state as the older slide menu shows it. */
public final class PushState {

	private PushState() {
	}

	/** A pushed message is not read yet. */
	public static boolean isUnreadPush() {
		return MenuDataUtil.getUnreadMessageCount() > 0;
	}
}
