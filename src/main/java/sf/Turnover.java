package sf;

import android.graphics.Bitmap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A turnover of an account's list.
 */
public class Turnover extends TurnoverItem {

    private long categoryId;
    private com.jaldavik.smob.android.categorization.Category spendingCategory;
    private String comment;
    private final List<Bitmap> photos = new ArrayList<>();

    public Turnover(long id, Category category, String title, String detail, String date, BigDecimal amount) {
        super(id, category, title, detail, date, amount);
    }

    /** The id of the spending category the turnover is filed under, 0 when none. */
    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /** The spending category (the category manager's), null when none. */
    public com.jaldavik.smob.android.categorization.Category getSpendingCategory() {
        return spendingCategory;
    }

    public void setCategory(com.jaldavik.smob.android.categorization.Category category) {
        this.spendingCategory = category;
        if (category != null) {
            this.categoryId = category.getId();
        }
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** The photos attached to the turnover (receipts). */
    public List<Bitmap> getPhotos() {
        return photos;
    }
}
