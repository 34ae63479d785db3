package sf;

import java.math.BigDecimal;

/**
 * A sum of an account's turnovers of one spending category; it has no photos.
 */
public class CategoryTurnover extends Turnover {

    public CategoryTurnover(long id, Category category, String title, String detail, String date, BigDecimal amount) {
        super(id, category, title, detail, date, amount);
    }
}
