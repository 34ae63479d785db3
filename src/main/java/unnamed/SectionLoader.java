package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;

import org.json.JSONException;

/**
 * Loads the content lists' sections from the content store: the stored navigation, each section
 * with the stored pages of its category. The store holds no product or regional sections.
 */
public class SectionLoader {

	private static final String TAG = Log2.tag(SectionLoader.class);

	private final Context context;

	public SectionLoader(Context context) {
		this.context = context;
	}

	/** The stored content, or null when nothing is stored or it can't be read. */
	public ContentResponse load() {
		SfmContentDataHelper store = SfmContentDataHelper.getInstance();
		try {
			String navigation = store.loadRawNavigationContent();
			if (navigation == null) {
				return null;
			}
			ContentParser parser = new ContentParser();
			ContentResponse response = new ContentResponse();
			response.navigation = parser.toTree(parser.parseNavigation(navigation),
					parser.parsePages(store.loadRawAllPagesContent()));
			return response;
		} catch (SFSQLiteException | JSONException | BankingException e) {
			Log2.warn(TAG, "content not readable", e);
			return null;
		}
	}
}
