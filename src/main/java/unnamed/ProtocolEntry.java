package unnamed;

/**
 * One message of a protocol as the older protocol screens show it.
 */
public class ProtocolEntry {

	public enum Direction {
		SEND, RECEIVE
	}

	public Direction direction;
	public String text;
}
