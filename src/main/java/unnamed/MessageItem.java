package unnamed;

/**
 * An inbox entry that a reply list shows (a reply to a message).
 */
public interface MessageItem extends InboxItem {
}
