package sf;

import java.math.BigDecimal;

/**
 * A turnover the user entered (a cash expense); photos only where the user allowed them.
 */
public class ManualTurnover extends Turnover {

    private final boolean photoAllowed;

    public ManualTurnover(long id, Category category, String title, String detail, String date, BigDecimal amount,
            boolean photoAllowed) {
        super(id, category, title, detail, date, amount);
        this.photoAllowed = photoAllowed;
    }

    public boolean isPhotoAllowed() {
        return photoAllowed;
    }
}
