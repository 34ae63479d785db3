/*
 * Turns the content server's stored JSON into the older content layer's tree and pages. parse
 * reads a navigation string through ResponseParser and builds a NavigationTree of nodes and
 * sections, and parsePage runs one stored page envelope through the same page parser. Storage
 * errors from the parser (SFSQLiteException) come out as BankingException with the same hint code.
 * toItem and toPage turn each Page into a teaser and a detail page, and both are added in the same
 * loop, so a section's items and its page list line up index by index.
 */
package unnamed;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.sfpcontent.response.Button;
import com.jaldavik.mobile.android.sfpcontent.response.ContentResponse;
import com.jaldavik.mobile.android.sfpcontent.response.NavigationItem;
import com.jaldavik.mobile.android.sfpcontent.response.Page;
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser;
import com.jaldavik.mobile.android.sfpcontent.response.SectionData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the content server's stored navigation and pages (the formats the content connector
 * saves, parsed by its {@link ResponseParser}) into the older content layer's tree and pages.
 */
public class ContentParser {

	/** A parsed navigation. */
	public static class Result {

		/**
		 * Stays null when parse was given no navigation string.
		 */
		public NavigationTree navigationTree;
	}

	/** The navigation, each section with the pages the navigation lists for it. */
	public Result parse(String navigationJson) throws JSONException, BankingException {
		Result result = new Result();
		if (navigationJson != null) {
			// Passing null stored pages makes each section take the pages the navigation itself
			// lists for it.
			result.navigationTree = toTree(parseNavigation(navigationJson), null);
		}
		return result;
	}

	/** One stored page (its envelope of hash, status and data). */
	public ContentPage parsePage(JSONObject pageEnvelope) throws JSONException, BankingException {
		// The parser takes a map of stored page strings, so the single envelope goes in under a
		// dummy id 0; only the first parsed page is used, and null is returned when nothing
		// parses.
		Map<Long, String> single = new HashMap<Long, String>();
		single.put(0L, pageEnvelope.toString());
		List<Page> pages = parsePages(single);
		return pages.isEmpty() ? null : toPage(pages.get(0));
	}

	ContentResponse parseNavigation(String navigationJson) throws JSONException, BankingException {
		try {
			return new ResponseParser().parseNavigation(navigationJson);
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/**
	 * A null or empty map gives an empty list without calling the parser.
	 */
	List<Page> parsePages(Map<Long, String> stored) throws JSONException, BankingException {
		if (stored == null || stored.isEmpty()) {
			return new ArrayList<Page>();
		}
		try {
			ContentResponse response = new ResponseParser().parseAll(null, null, stored, null, null, null, null);
			// A response with no page block also gives an empty list, so callers never get null.
			return response.getPages() == null ? new ArrayList<Page>() : response.getPages().getPages();
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/**
	 * The tree of a parsed navigation. With stored pages, a section's pages are those of its
	 * category (in their sort order); without, those the navigation lists for it.
	 */
	NavigationTree toTree(ContentResponse parsed, List<Page> storedPages) {
		NavigationTree tree = new NavigationTree();
		// Without a navigation, the tree has no nodes rather than being null.
		if (parsed == null || parsed.getNavigation() == null) {
			return tree;
		}
		for (NavigationItem item : parsed.getNavigation().getItems()) {
			NavigationNode node = new NavigationNode();
			node.id = item.getNavId();
			node.label = item.getLabel();
			for (SectionData data : item.getSections()) {
				// The category id as a string is the key both for the navigation's section pages
				// and for pagesBySection, so lookups on the two maps agree.
				String key = String.valueOf(data.getCategoryId());
				List<Page> pages = storedPages == null ? item.getSectionPages().get(key) : pagesOf(storedPages, data.getCategoryId());
				ContentSection section = new ContentSection();
				section.id = data.getCategoryId();
				section.title = data.getTitle();
				List<ContentPage> contentPages = new ArrayList<ContentPage>();
				// A category the navigation lists with no pages still adds its section, with no
				// items and an empty page list.
				if (pages != null) {
					for (Page page : pages) {
						section.items.add(toItem(page));
						contentPages.add(toPage(page));
					}
				}
				node.sections.add(section);
				node.pagesBySection.put(key, contentPages);
			}
			tree.nodes.add(node);
		}
		return tree;
	}

	/**
	 * Keeps the pages of one category, in ascending sort value. For example, pages of category 7
	 * with sort 3 and 1 and one of category 8 with sort 2 give, for 7, the page with sort 1 and
	 * then the one with sort 3. Pages with equal sort keep their input order because the sort is
	 * stable.
	 */
	private static List<Page> pagesOf(List<Page> pages, long categoryId) {
		List<Page> result = new ArrayList<Page>();
		for (Page page : pages) {
			if (page.getCategoryId() == categoryId) {
				result.add(page);
			}
		}
		Collections.sort(result, (a, b) -> Long.compare(a.getSort(), b.getSort()));
		return result;
	}

	static ContentItem toItem(Page page) {
		ContentItem item = new ContentItem();
		item.pageId = page.getPageId();
		item.title = page.getTeaserHeadline();
		item.text = page.getTeaserSubheadline();
		item.hasImage = page.hasImage();
		// A page without a teaser gives an item that is not visible, and a section whose items are
		// all like this fails hasValidContentItems.
		item.visible = page.hasTeaser();
		return item;
	}

	static ContentPage toPage(Page page) {
		ContentPage contentPage = new ContentPage();
		contentPage.id = page.getPageId();
		contentPage.title = page.getTeaserHeadline();
		// The teaser subheadline serves as the page body.
		contentPage.body = page.getTeaserSubheadline();
		contentPage.hasImage = page.hasImage();
		if (page.getArticles() != null) {
			contentPage.articles.addAll(page.getArticles());
		}
		if (page.getButtons() != null) {
			for (Button button : page.getButtons()) {
				ContentButton contentButton = new ContentButton();
				// The server's button type string is mapped to a ButtonType constant here.
				contentButton.type = ButtonType.of(button.getType());
				contentButton.data = button.getData();
				contentPage.buttons.add(contentButton);
			}
		}
		return contentPage;
	}
}
