package sf;

/**
 * The rows of a search in an account's list: one section of the turnovers found.
 */
public class SearchResultAdapter extends TurnoverAdapter {

    public SearchResultAdapter(Listener listener) {
        super(listener);
    }
}
