package unnamed;

/** What the session keeps for the older screens across their results. */
public class SessionData {

	public final ResultState resultState = new ResultState();
}
