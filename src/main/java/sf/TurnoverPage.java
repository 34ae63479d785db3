package sf;

/**
 * A turnover page of the banking pager: the list of one bank access.
 */
public class TurnoverPage {

    private final long bankAccessId;

    public TurnoverPage(long bankAccessId) {
        this.bankAccessId = bankAccessId;
    }

    public long getBankAccessId() {
        return bankAccessId;
    }
}
