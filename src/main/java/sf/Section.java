package sf;

/**
 * A section of a list that can be opened and closed, of one turnover category.
 */
public interface Section {

    boolean isExpandable();

    boolean isExpanded();

    /** The category of its rows, UNKNOWN while it has none. */
    TurnoverItem.Category getType();
}
