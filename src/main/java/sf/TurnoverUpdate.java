package sf;

/**
 * Edits to a turnover from another screen: its comment and spending category (null: unchanged).
 */
public class TurnoverUpdate {

    public final String comment;
    public final Long categoryId;

    public TurnoverUpdate(String comment, Long categoryId) {
        this.comment = comment;
        this.categoryId = categoryId;
    }
}
