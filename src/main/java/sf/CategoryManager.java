package sf;

import com.jaldavik.smob.android.categorization.Category;

/**
 * The spending categories by id (the app's category manager; the same categories for every
 * account).
 */
public final class CategoryManager {

    private static final CategoryManager INSTANCE = new CategoryManager();

    private CategoryManager() {
    }

    public static CategoryManager getInstance() {
        return INSTANCE;
    }

    /** The category of that id, null when none (or the categories are not loaded). */
    public Category getCategory(long accountId, long categoryId) {
        return com.jaldavik.smob.android.categorization.CategoryManager.getInstance().findCategoryById(categoryId);
    }
}
