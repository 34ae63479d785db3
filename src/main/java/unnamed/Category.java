package unnamed;

/** A turnover category as the category chart names it: its id and title. */
public class Category {

	private final long id;
	public final String name;

	public Category(final long id, final String name) {
		this.id = id;
		this.name = name;
	}

	/** The category of the app's category tree. */
	static Category of(final com.jaldavik.smob.android.categorization.Category category) {
		return new Category(category.getId(), category.getTitle() == null ? "" : category.getTitle());
	}

	public long getId() {
		return id;
	}
}
