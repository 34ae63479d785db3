package sf;

import java.math.BigDecimal;

/**
 * A turnover of an account's list.
 */
public class Turnover extends TurnoverItem {

    public Turnover(long id, Category category, String title, String detail, String date, BigDecimal amount) {
        super(id, category, title, detail, date, amount);
    }
}
