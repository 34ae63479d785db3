package sf;

import java.math.BigDecimal;

/**
 * One row of an account's list: a turnover with its list category, title, detail line, date and
 * amount.
 */
public class TurnoverItem {

    /** The list (section) a row belongs to. */
    public enum Category {
        UNKNOWN,
        GIRO_EARMARKED,
        GIRO_NEW,
        GIRO_PREVIOUS,
        CREDIT_NEW,
        CREDIT_PREVIOUS,
        BLC_EFFICIENT,
        BLC_CREDIT,
        BLC_LOAN,
        DEPOT
    }

    private final long id;
    private final Category category;
    private final String title;
    private final String detail;
    private final String date;
    private final BigDecimal amount;

    public TurnoverItem(long id, Category category, String title, String detail, String date, BigDecimal amount) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.detail = detail;
        this.date = date;
        this.amount = amount;
    }

    public long getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
