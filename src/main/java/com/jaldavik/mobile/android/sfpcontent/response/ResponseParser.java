/*
 * Turns the server's JSON content responses into the app's model objects: bank code settings,
 * agency, phone numbers, pages, navigation, custom navigation and contact options.
 * parseContentResponse and parseAll gather every section present into one ContentResponse. Most
 * single-section public methods parse into a scratch ContentResponse and return just that section.
 * Agency parsing and general contact-option parsing also save flags and URLs to the
 * DefaultKeyValueDbAdapter store, saving keys that are present and deleting most keys that are
 * absent. Agency parsing can also clear adviser data through BeraterDataHelper. Navigation parsing
 * builds items, their sections and their pages, then sorts items, sections and teaser pages by
 * their sort values, and the get...JSONObject helpers hand back one raw section of a combined
 * response.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import android.net.Uri;

import com.google.common.collect.Lists;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.BankCodeSettings;
import com.jaldavik.mobile.android.base.app.Status;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.berater.BeraterDataHelper;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

/**
 * The only field is the static log tag, so an instance carries no parse state between calls, and
 * each method builds fresh model objects every time it runs.
 */
public class ResponseParser {

	private static final String TAG = LogUtils
			.getLogTag(ResponseParser.class); // NOPMD

	/**
	 * Returns null for null input. Otherwise each top-level key that is present is parsed into the
	 * matching part of a new ContentResponse, and an absent key leaves that part unset. A present
	 * key whose value is not an object makes getJSONObject throw JSONException.
	 */
	public ContentResponse parseContentResponse(final String response)
			throws JSONException, SFSQLiteException {
		if (response == null) {
			return null;
		}
		final JSONObject jo = new JSONObject(response);
		final ContentResponse contentResponse = new ContentResponse();

		if (jo.has("bankCodesSettings")) {
			final JSONObject bankCodeSettings = jo
					.getJSONObject("bankCodesSettings");
			this.parseBankCodeSettings(contentResponse, bankCodeSettings);
		}

		// Agency parsing runs before pages and navigation, so its store writes are made before the
		// later sections are read.
		if (jo.has("agency")) {
			final JSONObject agency = jo.getJSONObject("agency");
			this.parseAgency(contentResponse, agency);
		}
		if (jo.has("phone")) {
			final JSONObject phone = jo.getJSONObject("phone");
			this.parsePhone(contentResponse, phone);
		}
		if (jo.has("page")) {
			final JSONObject pages = jo.getJSONObject("page");
			this.parsePages(contentResponse, pages);
		}
		if (jo.has("nav")) {
			final JSONObject navigation = jo.getJSONObject("nav");
			this.parseNavigation(contentResponse, navigation);
		}

		if (jo.has("customNav")) {
			final JSONObject customNavigation = jo.getJSONObject("customNav");
			this.parseCustomNavigation(contentResponse, customNavigation);
		}

		if (jo.has("contactOptions")) {
			final JSONObject contactOptions = jo.getJSONObject("contactOptions");
			this.parseMobileContactOptions(contentResponse, contactOptions);
		}

		return contentResponse;
	}

	/**
	 * Unlike parseContentResponse, a null response yields an empty MobileContact rather than null.
	 * The string must be the contactOptions object itself, not the combined envelope.
	 */
	public MobileContact parseMobileContact(final String response)
			throws JSONException, SFSQLiteException {
		if (response == null) {
			return new MobileContact();
		}
		final JSONObject jsonObject = new JSONObject(response);
		final ContentResponse contentResponse = new ContentResponse();
		this.parseMobileContactOptions(contentResponse, jsonObject);
		return contentResponse.getMobileContact();
	}

	/**
	 * status is required, and getString throws when it is missing. General settings are parsed
	 * before the options array, and the finished MobileContact replaces any earlier one on
	 * contentResponse.
	 */
	private void parseMobileContactOptions(
			final ContentResponse contentResponse, final JSONObject jsonObject)
			throws JSONException, SFSQLiteException {
		MobileContact result = new MobileContact();
		result.setStatus(Status.getStatus(jsonObject.getString("status")));
		// isNull is true both for a missing hash and for a JSON null, so either case leaves the
		// hash unset.
		if (!jsonObject.isNull("hash")) {
			result.setHash(jsonObject.getString("hash"));
		}
		if (jsonObject.has("data")) {
			final JSONObject mobileContactJsonData = jsonObject
					.getJSONObject("data");
			if (mobileContactJsonData.has("general")) {
				final JSONObject generalMobileContactJsonObject = mobileContactJsonData
						.getJSONObject("general");
				this.parseGeneralContactOptions(generalMobileContactJsonObject,
						result);
			}
			if (mobileContactJsonData.has("options")) {
				final JSONArray contactOptionsJsonArray = mobileContactJsonData
						.getJSONArray("options");
				this.parseContactOptionsArray(contactOptionsJsonArray, result);
			}
		}
		contentResponse.setMobileContact(result);
	}

	/**
	 * Each array element must be a JSON object, because the cast fails on anything else. A missing
	 * url, title or openexternal leaves that option's default. An empty array still sets an empty
	 * list, so the MobileContact's options are replaced on every call.
	 */
	private void parseContactOptionsArray(
			final JSONArray contactOptionsJsonArray,
			final MobileContact mobileContact) throws JSONException {
		List<MobileContactOption> mobileContactOptions = new LinkedList<MobileContactOption>();
		for (int i = 0; i < contactOptionsJsonArray.length(); i++) {
			MobileContactOption contactOption = new MobileContactOption();
			final JSONObject contactOptionJsonObject = (JSONObject) contactOptionsJsonArray
					.get(i);
			if (contactOptionJsonObject.has("url")) {
				contactOption
						.setUrl(contactOptionJsonObject.getString("url"));
			}
			if (contactOptionJsonObject.has("title")) {
				contactOption.setTitle(contactOptionJsonObject
						.getString("title"));
			}
			if (contactOptionJsonObject.has("openexternal")) {
				contactOption.setOpenExternal(contactOptionJsonObject
						.getBoolean("openexternal"));
			}
			mobileContactOptions.add(contactOption);
		}
		mobileContact.setContactOptions(mobileContactOptions);
	}

	/**
	 * Mirrors each general setting both onto the MobileContact and into the key-value store. When
	 * a key is missing, the stored value is deleted, so a setting removed on the server does not
	 * linger from an earlier response. For url and title a JSON null counts as missing: has()
	 * alone is true for a null value, hence the extra NULL check.
	 */
	private void parseGeneralContactOptions(final JSONObject jsonObject,
			MobileContact mobileContact) throws JSONException,
			SFSQLiteException {
		if (jsonObject.has("openexternal")) {
			DefaultKeyValueDbAdapter
					.getInstance()
					.saveBooleanValue(
							"KEY_OPEN_CONTACT_URL_EXT_BROWSER",
							jsonObject.getBoolean("openexternal"));
			mobileContact.setOpenContactUrlExtBrowser(jsonObject
					.getBoolean("openexternal"));
		} else {
			DefaultKeyValueDbAdapter.getInstance().deleteValue(
					"KEY_OPEN_CONTACT_URL_EXT_BROWSER");
		}
		if (jsonObject.has("url")
				&& !JSONObject.NULL.equals(jsonObject.get("url"))) {
			mobileContact.setContactUrl(jsonObject.getString("url"));
			DefaultKeyValueDbAdapter.getInstance().saveStringValue(
					"KEY_CONTACT_URL", jsonObject.getString("url"));
		} else {
			DefaultKeyValueDbAdapter.getInstance().deleteValue(
					"KEY_CONTACT_URL");
		}
		if (jsonObject.has("title")
				&& !JSONObject.NULL.equals(jsonObject.get("title"))) {
			mobileContact.setContactUrlLabel(jsonObject.getString("title"));
			DefaultKeyValueDbAdapter.getInstance().saveStringValue(
					"KEY_CONTACT_URL_LABEL",
					jsonObject.getString("title"));
		} else {
			DefaultKeyValueDbAdapter.getInstance().deleteValue(
					"KEY_CONTACT_URL_LABEL");
		}
	}

	/**
	 * Fills the caller's ContentResponse and replaces its navigation. The string must be the nav
	 * object itself.
	 */
	public void parseNavigation(final String response,
			final ContentResponse contentResponse) throws JSONException,
			SFSQLiteException {
		final JSONObject jo = new JSONObject(response);
		parseNavigation(contentResponse, jo);
	}

	/**
	 * Parses into a fresh ContentResponse and returns it with only navigation set.
	 */
	public ContentResponse parseNavigation(final String response)
			throws JSONException, SFSQLiteException {
		ContentResponse contentResponse = new ContentResponse();
		parseNavigation(response, contentResponse);
		return contentResponse;
	}

	/**
	 * The Navigation is attached to contentResponse before any field is read. If parsing throws, a
	 * caller-supplied response is therefore left holding a partly filled navigation.
	 */
	private void parseNavigation(final ContentResponse contentResponse,
			final JSONObject jsonObject) throws JSONException,
			SFSQLiteException {
		final Navigation navigation = new Navigation();
		contentResponse.setNavigation(navigation);
		navigation.setStatus(Status.getStatus(jsonObject.getString("status")));
		if (!jsonObject.isNull("hash")) {
			navigation.setHash(jsonObject.getString("hash"));
		}
		// Each item is added to the navigation before its sections are parsed, and the sections
		// are filled into that same NavigationItem object afterwards. Items are sorted once after
		// the loop, and only when data is present. Every element of data must be a JSON object.
		if (jsonObject.has("data")) {
			final JSONArray data = jsonObject.getJSONArray("data");
			for (int j = 0; j < data.length(); j++) {
				final JSONObject js = (JSONObject) data.get(j);

				final NavigationItem navItem = this.parseNavItem(js);
				navigation.addItem(navItem);
				addSections(js, navItem);
			}
			navigation.sortItems();
		}
	}

	/**
	 * For each category, a SectionData header goes into the item's section list, and the
	 * category's pages go into the sectionPages map under the categoryId as a string, so 42
	 * becomes "42". Two categories with the same id keep both sections in the list, but the later
	 * page list replaces the earlier one in the map. Only the section list is sorted here; the
	 * lists in the map keep input order.
	 */
	private void addSections(final JSONObject js, final NavigationItem navItem)
			throws JSONException {
		if (js.has("categories")) {
			final JSONArray data = js.getJSONArray("categories");
			for (int j = 0; j < data.length(); j++) {
				final JSONObject js2 = data.getJSONObject(j);
				// Add Section Header
				final SectionData section = createSectionDetail(js2);
				navItem.getSections().add(section);
				final List<Page> listOfPages = addPages(js2, section);
				navItem.getSectionPages().put(section.getCategoryId() + "",
						listOfPages);
			}
			this.sortSections(navItem.getSections());
		}
	}

	/**
	 * Builds two views of the same page entries. A TeaserPage is added to the section, and these
	 * are sorted by sort after the loop; a full Page is returned in input order for the
	 * sectionPages map. The array key is looked up from StringTable rather than written as a
	 * literal. When the category lacks that key, the returned list is empty and no pages are added
	 * to the section.
	 */
	private List<Page> addPages(final JSONObject js2, final SectionData section)
			throws JSONException {
		final List<Page> listOfPages = new ArrayList<Page>();
		final String key = StringTable.get(13759);
		if (js2.has(key)) {
			final JSONArray data2 = js2.getJSONArray(key);
			for (int k = 0; k < data2.length(); k++) {
				final JSONObject js3 = data2.getJSONObject(k);
				final TeaserPage teaserPage = createPageObject(js3);

				final Page page = new Page();
				parsePageItem(page, js3);
				listOfPages.add(page);

				section.addPage(teaserPage);
			}
			this.sortPages(section.getPages());
		}
		return listOfPages;
	}

	private NavigationItem parseNavItem(final JSONObject js)
			throws JSONException, SFSQLiteException {
		final NavigationItem navItem = new NavigationItem();
		fillNavigationItemData(navItem, js);
		return navItem;
	}

	/**
	 * type, sort, label and navId are required and throw JSONException when missing. webView, url,
	 * uuid, lastUpdateSeconds and markAsNew are optional and keep the NavigationItem defaults when
	 * absent.
	 */
	private void fillNavigationItemData(final NavigationItem navItem,
			final JSONObject js) throws JSONException {
		navItem.setType(js.getString("type"));
		navItem.setSort(js.getInt("sort"));
		navItem.setLabel(js.getString("label"));
		if (js.has("webView")) {
			navItem.setWebView(js.getBoolean("webView"));
		}
		navItem.setNavId(js.getInt("navId"));
		if (js.has("url")) {
			navItem.setUrl(js.getString("url"));
		}
		if (js.has("uuid")) {
			navItem.setUuid(js.getString("uuid"));
		}
		if (js.has("lastUpdateSeconds")) {
			navItem.setLastUpdateSeconds(js.getLong("lastUpdateSeconds"));
		}
		if (js.has("markAsNew")) {
			navItem.setMarkAsNew(js.getBoolean("markAsNew"));
		}
	}

	/**
	 * Rebuilds a ContentResponse from sections kept as separate JSON strings, such as the raw
	 * objects the get...JSONObject helpers return. A null argument skips that section. Each
	 * section string must be the section object itself, not the combined envelope.
	 */
	public ContentResponse parseAll(String bankCodesSettings, String agency,
			Map<Long, String> pageMap, String phone, String navigation,
			String customNavigation, String contactOptions) throws JSONException, SFSQLiteException {
		final ContentResponse contentResponse = new ContentResponse();

		if (bankCodesSettings != null) {
			final JSONObject bcs = new JSONObject(bankCodesSettings);
			parseBankCodeSettings(contentResponse, bcs);
		}

		if (agency != null) {
			final JSONObject hashedAgency = new JSONObject(agency);
			parseAgency(contentResponse, hashedAgency);
		}

		// A null or empty map leaves pages unset. Otherwise each value must be a full page
		// envelope with hash, status and data; the map keys are never read, and pages are added in
		// the map's iteration order.
		if (pageMap != null && pageMap.size() > 0) {
			contentResponse.pages = new Pages();
			for (Map.Entry<Long, String> entry : pageMap.entrySet()) {
				// Each page string is parsed separately, so one malformed entry throws and ends
				// the whole call, with the earlier sections already filled into contentResponse.
				JSONObject jsonObject = new JSONObject(entry.getValue());
				Page page = parsePage(jsonObject);
				contentResponse.pages.addPage(page);
			}
		}

		if (phone != null) {
			final JSONObject phoneObject = new JSONObject(phone);
			parsePhone(contentResponse, phoneObject);
		}

		if (navigation != null) {
			final JSONObject navObject = new JSONObject(navigation);
			parseNavigation(contentResponse, navObject);
		}

		if (customNavigation != null) {
			final JSONObject navObject = new JSONObject(customNavigation);
			parseCustomNavigation(contentResponse, navObject);
		}

		if (contactOptions != null) {
			final JSONObject contactOptionsJSONObject = new JSONObject(contactOptions);
			parseMobileContactOptions(contentResponse, contactOptionsJSONObject);
		}

		return contentResponse;
	}

	/**
	 * Public and, unlike the navigation and agency parsers, never touches the store. The hash is
	 * null when it is absent or JSON null. Without data, the CustomNavigation gets an empty item
	 * list.
	 */
	public void parseCustomNavigation(ContentResponse contentResponse,
			JSONObject jsonObject) throws JSONException {
		Status status = Status.getStatus(jsonObject.getString("status"));
		final String hash = !jsonObject.isNull("hash") ? jsonObject
				.getString("hash") : null;
		final ArrayList<CustomNavigationItem> items = new ArrayList<CustomNavigationItem>();
		if (jsonObject.has("data")) {
			final JSONArray data = jsonObject.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				final JSONObject js = (JSONObject) data.get(i);
				final String label = js.getString("label");
				final Uri url = Uri.parse(js.getString("url"));
				// Strips every run of non-digits before parsing, so "pos 3" becomes "3", "1a2"
				// becomes "12" and "-5" becomes "5". A value with no digits leaves an empty
				// string, and Integer.parseInt then throws NumberFormatException.
				final String positionS = js.getString("position").replaceAll(
						"\\D+", "");

				int position = Integer.parseInt(positionS);
				items.add(new CustomNavigationItem(label, url, position));
			}
		}
		final CustomNavigation navigation = new CustomNavigation(status, hash,
				items);
		contentResponse.setCustomNavigation(navigation);
	}

	/**
	 * Handles the keyed-object form of sections, in which sections and their pages are objects
	 * keyed by id rather than arrays. Pages within each section are sorted first, then the
	 * sections themselves, both by their sort value. An empty input object gives an empty list.
	 */
	private List<SectionData> parseSectionDetails(JSONObject js)
			throws JSONException {
		final List<SectionData> listOfSections = new Vector<SectionData>();
		@SuppressWarnings("unchecked")
		final Iterator<String> it = js.keys();
		while (it.hasNext()) {
			final JSONObject js2 = js.getJSONObject(it.next());
			// Add Section Header
			final SectionData section = createSectionDetail(js2);
			// Add Pages
			if (js2.has("pages")) {
				JSONObject pages = js2.getJSONObject("pages");
				// Sorting is skipped when the pages object has no keys.
				if (pages != null && pages.keys().hasNext()) {
					@SuppressWarnings("unchecked")
					final Iterator<String> it2 = pages.keys();
					while (it2.hasNext()) {
						final JSONObject js3 = pages.getJSONObject(it2.next());
						final TeaserPage teaserPage = createPageObject(js3);
						section.addPage(teaserPage);
					}
					this.sortPages(section.getPages());
				}
			}
			listOfSections.add(section);
		}
		this.sortSections(listOfSections);
		return listOfSections;
	}

	/**
	 * Orders pages ascending by sort. Equal values compare as 0, and Collections.sort is stable,
	 * so ties keep their input order. For sort values 5 and 2 the difference is 3, which is
	 * positive, so the page with 2 comes first.
	 */
	private void sortPages(final List<TeaserPage> pages) {
		Collections.sort(pages, new Comparator<TeaserPage>() {

			@Override
			public int compare(final TeaserPage lhs, final TeaserPage rhs) {
				return lhs.sort == rhs.sort ? 0 : (int) (lhs.sort - rhs.sort);
			}
		});
	}

	/**
	 * Uses the same ordering as sortPages, applied to sections: ascending by sort, with ties kept
	 * in input order.
	 */
	private void sortSections(final List<SectionData> listOfSections) {
		Collections.sort(listOfSections, new Comparator<SectionData>() {
			@Override
			public int compare(final SectionData lhs, final SectionData rhs) {
				return lhs.sort == rhs.sort ? 0 : (int) (lhs.sort - rhs.sort);
			}
		});
	}

	/**
	 * All four fields are required, so a single missing one throws JSONException and aborts the
	 * enclosing navigation parse.
	 */
	private SectionData createSectionDetail(final JSONObject js2)
			throws JSONException {
		final SectionData section = new SectionData();
		section.setTitle(js2.getString("title"));
		section.setCategoryId(js2.getLong("categoryId"));
		section.setSort(js2.getLong("sort"));
		section.setNavId(js2.getLong("navId"));
		return section;
	}

	/**
	 * hasTeaser, sort and pageId are required. The headline texts, webView, url, uuid,
	 * lastUpdateSeconds, markAsNew and categoryId are optional and keep the TeaserPage defaults
	 * when absent.
	 */
	private TeaserPage createPageObject(final JSONObject js3)
			throws JSONException {
		final TeaserPage p = new TeaserPage();
		p.setHasTeaser(js3.getBoolean("hasTeaser"));
		p.setSort(js3.getLong("sort"));
		if (js3.has("teaser_headline")) {
			p.setTeaserHeadline(js3.getString("teaser_headline"));
		}
		if (js3.has("teaser_subheadline")) {
			p.setTeaserSubheadline(js3.getString("teaser_subheadline"));
		}
		p.setPageId(js3.getLong("pageId"));
		if (js3.has("webView")) {
			p.setWebView(js3.getBoolean("webView"));
		}
		if (js3.has("url")) {
			p.setUrl(js3.getString("url"));
		}
		if (js3.has("uuid")) {
			p.setUuid(js3.getString("uuid"));
		}
		if (js3.has("lastUpdateSeconds")) {
			p.setLastUpdateSeconds(js3.getLong("lastUpdateSeconds"));
		}
		if (js3.has("markAsNew")) {
			p.setMarkAsNew(js3.getBoolean("markAsNew"));
		}
		if (js3.has("categoryId")) {
			p.setCategoryId(js3.getLong("categoryId"));
		}
		return p;
	}

	/**
	 * Null input yields an empty list rather than null. Otherwise it parses through a scratch
	 * ContentResponse and returns only its phone entries.
	 */
	public List<PhoneData> parsePhone(final String response)
			throws JSONException {
		if (response == null) {
			return new ArrayList<PhoneData>();
		}
		final JSONObject js = new JSONObject(response);
		final ContentResponse contentResponse = new ContentResponse();
		parsePhone(contentResponse, js);
		final List<PhoneData> result = contentResponse.getPhone().getPhoneData();

		return result;
	}

	/**
	 * status is required and hash is optional. data may be either an array of phone objects or an
	 * object whose values are phone objects, and the keys of that object are ignored. A data value
	 * of any other type yields a Phone with no entries.
	 */
	private void parsePhone(final ContentResponse contentResponse,
			final JSONObject js) throws JSONException {
		final Phone responsePhone = new Phone();
		responsePhone.setStatus(Status.getStatus(js.getString("status")));
		if (!js.isNull("hash")) {
			responsePhone.setHash(js.getString("hash"));
		}
		if (js.has("data")) {
			// optJSONArray and optJSONObject return null on a type mismatch instead of throwing,
			// which is how the two shapes are told apart.
			final JSONArray array = js.optJSONArray("data");
			final JSONObject jsonObject = js.optJSONObject("data");
			if (array != null) {
				final int length = array.length();
				for (int i = 0; i < length; i++) {
					parsePhoneNumber(responsePhone, array.getJSONObject(i));
				}
			} else if (jsonObject != null) {
				final Iterator<String> it = jsonObject.keys();
				while (it.hasNext()) {
					parsePhoneNumber(responsePhone,
							jsonObject.getJSONObject(it.next()));
				}
			}
		}
		contentResponse.setPhone(responsePhone);
	}

	/**
	 * type, blz, number, phoneId and name are required; info and availability are optional. Each
	 * availability entry needs start, end and day as strings. Availability stays unset when its
	 * key is absent.
	 */
	private void parsePhoneNumber(final Phone responsePhone,
			final JSONObject jsonObject) throws JSONException {
		final String typeString = jsonObject.getString("type");
		final PhoneData pd = new PhoneData();
		pd.setBlz(jsonObject.getString("blz"));
		pd.setNumber(jsonObject.getString("number"));
		pd.setId(jsonObject.getLong("phoneId"));
		pd.setType(typeString);
		if (jsonObject.has("info")) {
			pd.setInfo(jsonObject.getString("info"));
		}
		pd.setName(jsonObject.getString("name"));
		if (jsonObject.has("availability")) {
			final JSONArray jsonArray = jsonObject.getJSONArray("availability");
			int length = jsonArray.length();
			final List<Availability> availabilityList = new ArrayList<Availability>();
			for (int j = 0; j < length; j++) {
				final JSONObject avJsonObject = jsonArray.getJSONObject(j);
				final Availability availability = new Availability();
				availability.setStart(avJsonObject.getString("start"));
				availability.setEnd(avJsonObject.getString("end"));
				availability.setDay(avJsonObject.getString("day"));
				availabilityList.add(availability);
			}
			pd.setAvailability(availabilityList);
		}
		responsePhone.addPhoneData(pd);
	}

	/**
	 * Every value under page must be a page envelope. The keys, which getPageJsonObject treats as
	 * page ids, are not used here.
	 */
	private void parsePages(final ContentResponse contentResponse,
			final JSONObject pages) throws JSONException {
		final Pages resPages = new Pages();
		for (final Iterator<String> it = pages.keys(); it.hasNext();) {
			resPages.addPage(parsePage(pages.getJSONObject(it.next())));
		}
		contentResponse.setPages(resPages);
	}

	/**
	 * Unlike the other section parsers, this reads hash with getString, so a page without a hash
	 * throws.
	 */
	private Page parsePage(final JSONObject jsonObject) throws JSONException {
		final Page resPage = new Page();
		resPage.hash = jsonObject.getString("hash");
		resPage.status = Status.getStatus(jsonObject.getString("status"));
		parsePageItem(resPage, jsonObject.getJSONObject("data"));

		return resPage;
	}

	/**
	 * Shared by the page envelopes and by navigation categories. categoryId, sort, hasTeaser and
	 * pageId are required, and the remaining fields are optional. Articles and buttons come back
	 * null rather than empty when their keys are absent.
	 */
	private void parsePageItem(final Page resPage, final JSONObject js)
			throws JSONException {
		resPage.setCategoryId(js.getLong("categoryId"));
		resPage.setSort(js.getLong("sort"));
		if (js.has("teaser_headline")) {
			resPage.setTeaserHeadline(js.getString("teaser_headline"));
		}
		if (js.has("teaser_subheadline")) {
			resPage.setTeaserSubheadline(js.getString("teaser_subheadline"));
		}
		resPage.setHasTeaser(js.getBoolean("hasTeaser"));
		if (js.has("hasImage")) {
			resPage.setHasImage(js.getBoolean("hasImage"));
		}
		if (js.has("approved")) {
			resPage.setApproved(js.getBoolean("approved"));
		}
		if (js.has("visible")) {
			resPage.setVisible(js.getBoolean("visible"));
		}
		resPage.setPageId(js.getLong("pageId"));
		if (js.has("uuid")) {
			resPage.setUuid(js.getString("uuid"));
		}
		if (js.has("markAsNew")) {
			resPage.setMarkAsNew(js.getBoolean("markAsNew"));
		}
		if (js.has("lastUpdateSeconds")) {
			resPage.setLastUpdateSeconds(js.getLong("lastUpdateSeconds"));
		}
		resPage.setArticles(this.parseArticles(js));
		resPage.setButtons(this.parseButtons(js));
	}

	/**
	 * Returns null when there is no button key. Every data value is read as a string. A webNav
	 * value is put into the data map after the data keys, so it overrides a data entry that is
	 * also named webNav. When the button has no data object, webNav is not kept and data stays
	 * unset.
	 */
	private List<Button> parseButtons(final JSONObject js)
			throws JSONException {
		if (js == null || !js.has("button")) {
			return null;
		}
		final List<Button> buttons = new ArrayList<Button>();
		final JSONArray jarray = js.getJSONArray("button");
		final int length = jarray.length();
		for (int k = 0; k < length; k++) {
			final Button button = new Button();
			final JSONObject jsk = jarray.getJSONObject(k);
			button.buttonId = jsk.getLong("buttonId");
			button.pageId = jsk.getLong("pageId");
			button.type = ButtonType.getType(jsk.getString("type"));
			String webNav = null;
			if (jsk.has("webNav")) {
				webNav = jsk.getString("webNav");
			}
			if (jsk.has("data")) {
				final JSONObject data = jsk.getJSONObject("data");
				final Map<String, String> datamap = new HashMap<String, String>();
				for (final Iterator<String> it = data.keys(); it.hasNext();) {
					final String dataStr = it.next();
					datamap.put(dataStr, data.getString(dataStr));
				}
				if (webNav != null) {
					datamap.put("webNav", webNav);
				}
				button.data = datamap;
			}
			buttons.add(button);
		}
		return buttons;
	}

	/**
	 * Returns null when there is no article key. Every article field is required, so one
	 * incomplete article makes the whole page fail.
	 */
	private List<Article> parseArticles(final JSONObject js)
			throws JSONException {
		if (js == null || !js.has("article")) {
			return null;
		}
		final List<Article> articles = new ArrayList<Article>();
		final JSONArray jarray = js.getJSONArray("article");
		final int length = jarray.length();
		for (int k = 0; k < length; k++) {
			final Article article = new Article();
			final JSONObject jsk = jarray.getJSONObject(k);
			article.articleId = jsk.getLong("articleId");
			article.pageId = jsk.getLong("pageId");
			article.position = jsk.getLong("position");
			article.subtitle = jsk.getString("subtitle");
			article.label = jsk.getString("label");
			article.text = jsk.getString("text");
			article.title = jsk.getString("title");

			articles.add(article);
		}
		return articles;
	}

	/**
	 * Each key under data is a bank code, and its object value lists that bank's URLs. Entries
	 * whose value is not an object are skipped. status is required and hash optional, and the
	 * account URL list is set only when data is present.
	 */
	private void parseBankCodeSettings(
			final ContentResponse contentResponse,
			final JSONObject bankCodeSettings) throws JSONException {
		List<AccountUrls> accountUrlsList = new ArrayList<AccountUrls>();
		BankCodeSettings mBankCodeSettings = new BankCodeSettings();
		mBankCodeSettings.setStatus(Status.getStatus(bankCodeSettings
				.getString("status")));
		if (!bankCodeSettings.isNull("hash")) {
			mBankCodeSettings.setHash(bankCodeSettings.getString("hash"));
		}

		if (bankCodeSettings.has("data")) {
			final JSONObject data = bankCodeSettings.getJSONObject("data");
			// The keys are copied into a list before the loop begins.
			for (final String string : Lists.newArrayList(data.keys())) {
				AccountUrls mAccountUrls = new AccountUrls();
				mAccountUrls.setBankCode(string);
				final Object o = data.get(string);
				if (o instanceof JSONObject) {
					final JSONObject audata = (JSONObject) o;
					// Each field wrapped this way defaults to an empty string when absent. A
					// JSONException while reading it is ignored, and that field keeps its
					// AccountUrls default.
					try {
						mAccountUrls
								.setAlarmaccountUrl(audata.has("accountAlarm") ? audata
										.get("accountAlarm").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setPostboxUrl(audata.has("postbox") ? audata
								.get("postbox").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setServletUrl(audata.has("servlet") ? audata
								.get("servlet").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setAlternativeKwittUrl(audata
								.has("alternativeKwitt") ? audata.get(
								"alternativeKwitt").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls
								.seteSafeUrl(audata.has("esafe") ? audata.get(
										"esafe").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setDepotUrl(audata.has("brokerage") ? audata
								.get("brokerage").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					// notepad, giropayPayment, cardControl and mbaOnboarding have no empty-string
					// default and stay unset when absent.
					if (audata.has("notepad")) {
						mAccountUrls.setNotepad(audata.get("notepad").toString());
					}
					// The migration URL is set only when both keys are present and the flag is
					// true. The flag must be a JSON boolean and the URL a string for the casts to
					// succeed.
					if (audata.has("migrateSMS2PushTAN")
							&& audata.has("migrateSMS2PushTANURL")) {
						if ((Boolean) audata.get("migrateSMS2PushTAN")) {
							mAccountUrls
									.setSms2PushTanUrl((String) audata
											.get("migrateSMS2PushTANURL"));

						}
					}
					if (audata.has("giropayPayment")) {
						mAccountUrls.setGiroPaymentUrl(audata.get(
								"giropayPayment").toString());
					}
					if (audata.has("cardControl")) {
						mAccountUrls.setCardControlUrl(audata.get(
								"cardControl").toString());
					}
					if (audata.has("mbaOnboarding")) {
						mAccountUrls.setMbaOnboardingUrl(audata.getString("mbaOnboarding"));
					}
					
					try {
						mAccountUrls.setCookieLabel(audata.has("cookieLabel") ? audata
								.get("cookieLabel").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setCookie(audata.has("cookie") ? audata
								.get("cookie").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					// Defaults to false when absent. A present value must be a JSON boolean for
					// the cast.
					try {
						mAccountUrls
								.setOpenCookieExtBrowser(audata
										.has("openCookieExtBrowser") ? (Boolean) audata
										.get("openCookieExtBrowser") : false);
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setPrivacy(audata.has("privacy") ? audata
								.get("privacy").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setThirdPartyAccess(audata
								.has("thirdPartyAccess") ? audata.get(
								"thirdPartyAccess").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls
								.setServiceCenter(audata.has("serviceCenter") ? audata
										.get("serviceCenter").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls
								.setObkw(audata.has("obkw") ? audata
										.get("obkw").toString() : "");
					} catch (JSONException e) {
						// nothing
					}
					try {
						mAccountUrls.setLimitAdjustment(audata
								.has("limitAdjustment") ? audata.get(
								"limitAdjustment").toString() : "");
					} catch (JSONException e) {
						// nothing
					}

					accountUrlsList.add(mAccountUrls);
				}
			}
			mBankCodeSettings.setAccountUrls(accountUrlsList);
		}
		contentResponse.setBankCodeSettings(mBankCodeSettings);
	}

	/**
	 * Null input yields an empty BankCodeSettings. The string must be the bankCodesSettings object
	 * itself.
	 */
	public BankCodeSettings parseBankCodeSettings(final String response)
			throws JSONException {
		if (response == null) {
			return new BankCodeSettings();
		}
		final JSONObject js = new JSONObject(response);
		final ContentResponse contentResponse = new ContentResponse();
		parseBankCodeSettings(contentResponse, js);
		return contentResponse.getBankCodeSettings();
	}

	/**
	 * Besides building the Agency, this writes the agency's settings into the key-value store.
	 * Without data nothing more is read or written; only status and hash are set. With data, blz
	 * is required, and each optional key is saved when present and, in most cases, deleted when
	 * absent, so the store tracks the latest response.
	 */
	private void parseAgency(final ContentResponse contentResponse,
			final JSONObject jsonObject) throws JSONException,
			SFSQLiteException {

		final Agency agency = new Agency();

		DefaultKeyValueDbAdapter dbAdapter = DefaultKeyValueDbAdapter
				.getInstance();

		agency.setStatus(Status.getStatus(jsonObject.getString("status")));
		if (!jsonObject.isNull("hash")) {
			agency.setHash(jsonObject.getString("hash"));
		}
		if (jsonObject.has("data")) {
			final JSONObject data = jsonObject.getJSONObject("data");
			agency.setBlz(data.getString("blz"));
			// nativeWhitelist, H2HTransfer, dynatrace and foreignTransfer are only ever saved,
			// never deleted, so a missing key leaves the earlier stored value in place.
			if (data.has("nativeWhitelist")) {
				dbAdapter.saveBooleanValue("KEY_WHITELIST_ENABLED",
						data.getBoolean("nativeWhitelist"));
			}
			// Photo transfer counts as enabled only when the key is present and true; both false
			// and missing give false.
			if (data.has("photoTransfer") && data.getBoolean("photoTransfer")) {
				agency.setHasPhotoTransfer(true);
			} else {
				agency.setHasPhotoTransfer(false);
			}
			// optBoolean falls back to false when the value cannot be read as a boolean, instead
			// of throwing.
			if (data.has("H2HTransfer")) {
				dbAdapter.saveBooleanValue(
						"KEY_SFM_ENABLED",
						data.optBoolean("H2HTransfer", false));
			}
			// Adviser data held by BeraterDataHelper is removed when uca is true and also when the
			// key is missing; uca false keeps it. For example, uca true stores true and clears the
			// data, while a missing uca deletes the key and clears the data.
			if (data.has("uca")) {
				dbAdapter.saveBooleanValue("BERATER_USE_UCA",
						data.getBoolean("uca"));
				if (data.getBoolean("uca")) {
					BeraterDataHelper.getInstance().getInterface()
							.removeAllData();
				}
			} else {
				dbAdapter.deleteValue("BERATER_USE_UCA");
				BeraterDataHelper.getInstance().getInterface().removeAllData();
			}
			// A missing servlet URL also clears adviser data, on top of deleting the stored URL.
			if (data.has("servlet")) {
				dbAdapter.saveStringValue("BERATER_URL",
						data.getString("servlet"));
			} else {
				dbAdapter.deleteValue("BERATER_URL");
				BeraterDataHelper.getInstance().getInterface().removeAllData();
			}
			// Only a true value is stored. False or missing deletes the photoTransfer key, so a
			// reader finds the key absent rather than set to false.
			if (data.has("photoTransfer") && data.getBoolean("photoTransfer")) {
				dbAdapter.saveBooleanValue("photoTransfer",
						data.getBoolean("photoTransfer"));
			} else {
				dbAdapter.deleteValue("photoTransfer");
			}

			// From here on, each key is saved under the name shown and deleted when absent.
			// stockMarket, stockSearch, stockNews, stockCurrency, agb, imprint, whitelist and
			// cardAccess gain a Url suffix in the store, and transactionSettings becomes
			// transactionSettingUrl. accountPageInfo and sdepotSupport are stored as booleans.
			if (data.has("accountPageInfo")) {
				dbAdapter.saveBooleanValue("accountPageInfo",
						data.getBoolean("accountPageInfo"));
			} else {
				dbAdapter.deleteValue("accountPageInfo");
			}

			if (data.has("accountPage")) {
				dbAdapter.saveStringValue("accountPage",
						data.getString("accountPage"));
			} else {
				dbAdapter.deleteValue("accountPage");
			}

			if (data.has("stockMarket")) {
				dbAdapter.saveStringValue("stockMarketUrl",
						data.getString("stockMarket"));
			} else {
				dbAdapter.deleteValue("stockMarketUrl");
			}

			if (data.has("stockSearch")) {
				dbAdapter.saveStringValue("stockSearchUrl",
						data.getString("stockSearch"));
			} else {
				dbAdapter.deleteValue("stockSearchUrl");
			}

			if (data.has("stockNews")) {
				dbAdapter.saveStringValue("stockNewsUrl",
						data.getString("stockNews"));
			} else {
				dbAdapter.deleteValue("stockNewsUrl");
			}

			if (data.has("stockCurrency")) {
				dbAdapter.saveStringValue("stockCurrencyUrl",
						data.getString("stockCurrency"));
			} else {
				dbAdapter.deleteValue("stockCurrencyUrl");
			}

			if(data.has("agb")){
				dbAdapter.saveStringValue("agbUrl", data.getString("agb"));
			}else{
				dbAdapter.deleteValue("agbUrl");
			}

			if(data.has("imprint")){
				dbAdapter.saveStringValue("imprintUrl", data.getString("imprint"));
			}else{
				dbAdapter.deleteValue("imprintUrl");
			}

			if (data.has("whitelist")) {
				dbAdapter.saveStringValue("whitelistUrl", data.getString("whitelist"));
			} else {
				dbAdapter.deleteValue("whitelistUrl");
			}

			if (data.has("transactionSettings")) {
				dbAdapter.saveStringValue("transactionSettingUrl", data.getString("transactionSettings"));
			} else {
				dbAdapter.deleteValue("transactionSettingUrl");
			}

			if (data.has("cardAccess")) {
				dbAdapter.saveStringValue("cardAccessUrl", data.getString("cardAccess"));
			} else {
				dbAdapter.deleteValue("cardAccessUrl");
			}

			if (data.has("sdepotSupport")) {
				dbAdapter.saveBooleanValue("sdepotSupport", data.getBoolean("sdepotSupport"));
			} else {
				dbAdapter.deleteValue("sdepotSupport");
			}

			if (data.has("lostLoginCredentials")) {
				dbAdapter.saveStringValue("lostLoginCredentials", data.getString("lostLoginCredentials"));
			} else {
				dbAdapter.deleteValue("lostLoginCredentials");
			}

			if (data.has("sustainability")) {
				dbAdapter.saveStringValue("sustainability", data.getString("sustainability"));
			} else {
				dbAdapter.deleteValue("sustainability");
			}

			if (data.has("nbmUserManagement")) {
				dbAdapter.saveStringValue("nbmUserManagement", data.getString("nbmUserManagement"));
			} else {
				dbAdapter.deleteValue("nbmUserManagement");
			}

			if (data.has("dsrzClearance")) {
				dbAdapter.saveStringValue("dsrzClearance", data.getString("dsrzClearance"));
			} else {
				dbAdapter.deleteValue("dsrzClearance");
			}

			if (data.has("corporateCreditRating")) {
				dbAdapter.saveStringValue("corporateCreditRating", data.getString("corporateCreditRating"));
			} else {
				dbAdapter.deleteValue("corporateCreditRating");
			}

			if (data.has("corporateCustomerOnboarding")) {
				dbAdapter.saveStringValue("corporateCustomerOnboarding", data.getString("corporateCustomerOnboarding"));
			} else {
				dbAdapter.deleteValue("corporateCustomerOnboarding");
			}
			
			if (data.has("pfmSettings")) {
				dbAdapter.saveStringValue("pfmSettings",
						data.getString("pfmSettings"));
			} else {
				dbAdapter.deleteValue("pfmSettings");
			}
			
			if (data.has("pfmBudgets")) {
				dbAdapter.saveStringValue("pfmBudgets",
						data.getString("pfmBudgets"));
			} else {
				dbAdapter.deleteValue("pfmBudgets");
			}
			
			if (data.has("pfmForecast")) {
				dbAdapter.saveStringValue("pfmForecast",
						data.getString("pfmForecast"));
			} else {
				dbAdapter.deleteValue("pfmForecast");
			}

			if (data.has("pfmAnalysis")) {
				dbAdapter.saveStringValue("pfmAnalysis",
						data.getString("pfmAnalysis"));
			} else {
				dbAdapter.deleteValue("pfmAnalysis");
			}

			if (data.has("pfmContractCheck")) {
				dbAdapter.saveStringValue(
						"pfmContractCheck",
						data.getString("pfmContractCheck"));
			} else {
				dbAdapter.deleteValue("pfmContractCheck");
			}

			if (data.has("pfmKeywords")) {
				dbAdapter.saveStringValue("pfmKeywords",
						data.getString("pfmKeywords"));
			} else {
				dbAdapter.deleteValue("pfmKeywords");
			}

			if (data.has("pfmGenericTags")) {
				dbAdapter.saveStringValue(
						"pfmGenericTags",
						data.getString("pfmGenericTags"));
			} else {
				dbAdapter.deleteValue("pfmGenericTags");
			}

			if (data.has("pfmCategories")) {
				dbAdapter.saveStringValue("pfmCategories",
						data.getString("pfmCategories"));
			} else {
				dbAdapter.deleteValue("pfmCategories");
			}

			if (data.has("click2Credit")) {
				dbAdapter.saveStringValue("click2Credit",
						data.getString("click2Credit"));
			} else {
				dbAdapter.deleteValue("click2Credit");
			}

			if (data.has("sina")) {
				dbAdapter.saveStringValue("sina",
						data.getString("sina"));
			} else {
				dbAdapter.deleteValue("sina");
			}
			
			if (data.has("dynatrace")) {
				dbAdapter.saveBooleanValue(
						"dynatrace",
						data.getBoolean("dynatrace"));
			}
			
			if (data.has("foreignTransfer")) {
				dbAdapter.saveStringValue("foreignTransfer",
						data.getString("foreignTransfer"));
			}

		}

		contentResponse.setAgency(agency);

	}

	/**
	 * Null input yields an empty Agency without touching the store. Any other input goes through
	 * the private parser, including its store writes and any clearing of adviser data.
	 */
	public Agency parseAgency(final String response) throws JSONException,
			SFSQLiteException {
		if (response == null) {
			return new Agency();
		}
		final JSONObject js = new JSONObject(response);
		final ContentResponse mContentResponse = new ContentResponse();
		parseAgency(mContentResponse, js);

		Agency mAgency = mContentResponse.getAgency();

		return mAgency;
	}

	/**
	 * Returns null for null input. Missing fields become empty strings through optString, so a
	 * response without an asset still produces an AssetResponse. The asset text is stored as
	 * received and is not decoded here.
	 */
	public AssetResponse parseAssetResponse(final String response)
			throws JSONException {
		if (response == null) {
			return null;
		}
		final JSONObject js = new JSONObject(response);
		final String hash = js.optString("hash");
		final String status = js.optString("status");
		final String base64CodedAsset = js.optString("asset");
		AssetResponse assetResponse = new AssetResponse();
		assetResponse.setBase64CodedAsset(base64CodedAsset);
		assetResponse.setHash(hash);
		assetResponse.setStatus(Status.getStatus(status));
		return assetResponse;
	}

	/**
	 * Each get...JSONObject helper parses the combined response and returns one top-level section
	 * unchanged, or null when the key is absent. A present value that is not an object throws.
	 */
	public JSONObject getAgencyJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("agency")) {
			return jsonO.getJSONObject("agency");
		}
		return null;
	}

	public JSONObject getPhoneJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("phone")) {
			return jsonO.getJSONObject("phone");
		}
		return null;
	}

	/**
	 * Pages are keyed by their id as a string, so pageId 17 looks up the key "17". Returns null
	 * when either the page object or that key is missing.
	 */
	public JSONObject getPageJsonObject(final String response, final long pageId)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("page")) {
			final JSONObject pages = jsonO.getJSONObject("page");
			if (pages.has(String.valueOf(pageId))) {
				return pages.getJSONObject(String.valueOf(pageId));
			}
		}
		return null;
	}

	public JSONObject getUrlJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("url")) {
			return jsonO.getJSONObject("url");
		}
		return null;
	}

	public JSONObject getMobileContactJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("contactOptions")) {
			return jsonO.getJSONObject("contactOptions");
		}
		return null;
	}

	/**
	 * Null input yields null. The string must be a single page envelope with hash, status and
	 * data.
	 */
	public Page parsePage(final String responseForPage) throws JSONException {
		if (responseForPage == null) {
			return null;
		}
		final JSONObject jsonObject = new JSONObject(responseForPage);
		return parsePage(jsonObject);
	}

	public JSONObject getNavigationJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("nav")) {
			return jsonO.getJSONObject("nav");
		}
		return null;
	}

	public JSONObject getCustomNavigationJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("customNav")) {
			return jsonO.getJSONObject("customNav");
		}
		return null;
	}

	public JSONObject getBankCodeSettingsJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("bankCodesSettings")) {
			return jsonO.getJSONObject("bankCodesSettings");
		}
		return null;
	}

	public JSONObject getCloudInfosJSONObject(final String response)
			throws JSONException {
		final JSONObject jsonO = new JSONObject(response);
		if (jsonO.has("cloudInfos")) {
			return jsonO.getJSONObject("cloudInfos");
		}
		return null;
	}

}
