package unnamed;

/**
 * The registered handy2handy user who sends from the older transaction screens.
 */
public class User {

	public final String id;
	public final String phoneNumber;

	public User(String id, String phoneNumber) {
		this.id = id;
		this.phoneNumber = phoneNumber;
	}
}
