package com.jaldavik.mobile.android.sfpcontent.db;

import android.content.Context;
import android.os.Handler;

import com.jaldavik.mobile.android.base.CachedFileManager;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.sfpcontent.SFPCache;
import com.jaldavik.mobile.android.sfpcontent.SFPContentBase;
import com.jaldavik.mobile.android.sfpcontent.async.SfmContentAsyncTask;
import com.jaldavik.mobile.android.sfpcontent.response.ContactData;
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem;
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

/**
 * Persists SFM content. This class uses key-value database ({@link DefaultKeyValueDbAdapter}
 * and File persistence functionality {@link CachedFileManager}.
 *
 */
public final class SfmContentDataHelper {

    private static final String KEY_CONTENT_BANK_CODE_SETTINGS = "bankCodeSettings"; //$NON-NLS-1$

    private static final String KEY_CONTENT_AGENCY = "contentAgency"; //$NON-NLS-1$

    private static final String KEY_CONTENT_PAGES = "contentPages"; //$NON-NLS-1$

    private static final String KEY_CONTENT_PHONE = "contentPhone"; //$NON-NLS-1$

    private static final String KEY_CONTACT_DATA = "contactData"; //$NON-NLS-1$

    private static final String KEY_MOBILE_CONTACT = "mobileContact"; //$NON-NLS-1$

    private static final String KEY_NAVIGATION = "navigationData"; //$NON-NLS-1$

    private static final String KEY_CUSTOM_NAVIGATION = "customNavigationData"; //$NON-NLS-1$

    private static final String KEY_ASSET_PREFIX = "ASSET_"; //$NON-NLS-1$

    private static final String CACHE_FILE_FOLDER = "sfp"; //$NON-NLS-1$

    /** Collection of all KEY_ strings that need to be deleted on full reset. */
    public static final List<String> KEYS_TO_DELETE = Arrays.asList(
            StringTable.get(8955), KEY_CONTENT_AGENCY, KEY_CONTENT_PHONE, KEY_CONTENT_PAGES, KEY_CONTACT_DATA,
            KEY_NAVIGATION, KEY_CUSTOM_NAVIGATION, "BERATER_USE_UCA", "BERATER_URL", "mobileContact", "KEY_VANITY_URL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

    private static DefaultKeyValueDbAdapter keyValueDbAdapter;

    private static SfmContentDataHelper instance = new SfmContentDataHelper();

    private static Context mContext;

    private SfmContentDataHelper() {
    }

    /**
     * Initializes the data helper with the {@link Context} of the application.
     * 
     * @param context context of application
     */
    public static void init(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("no context"); //$NON-NLS-1$
        }
        SfmContentDataHelper.mContext = context;
        SfmContentDataHelper.keyValueDbAdapter = DefaultKeyValueDbAdapter.getInstance();
    }

    /**
     * @return instance of {@link SfmContentDataHelper} with all persistence functions.
     */
    public static SfmContentDataHelper getInstance() {
        return SfmContentDataHelper.instance;
    }

    /**
     * Persists raw content of bank code settings.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if getting or saving failed
     */
    public void saveRawBankCodeSettingsContent(final String content) throws SFSQLiteException {
        // Before init the adapter is null and the save is skipped with no exception.
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue(SfmContentDataHelper.KEY_CONTENT_BANK_CODE_SETTINGS,
                    content);
            // The raw content is saved first, so if this second save throws, the raw content is
            // already stored without a matching vanity URL.
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue("KEY_VANITY_URL",
                    getVanityUrlFromBankCodeSettings(content));
        }
    }

    /**
     * Fetches the accounts vanity URL (protocol and host of the servlet URL) from the bank code settings content.
     * 
     * @param content raw bank code settings content; the account matching the branding bank code is used.
     * @return the vanity URL, or an empty string if no account is found with the branding bank code
     */
    public String getVanityUrlFromBankCodeSettings(final String content) {

        final ResponseParser responseParser = new ResponseParser();
        String url = "";
        try {
            final String bankCode = BrandingPreferences.getInstance().getBrandingBlz();
            final List<AccountUrls> suffixUrls = responseParser.parseBankCodeSettings(content).getAccountUrls();

            // There is no break, so when several accounts share the branding bank code, the last
            // one that parses wins.
            for (final AccountUrls au : suffixUrls) {
                // A null branding bank code matches no account, so the result stays the empty
                // string.
                if (au.getBankCode().equals(bankCode)) {
                    final URL sevletURL = new URL(au.getServletUrl());
                    url = sevletURL.getProtocol() + "://" + sevletURL.getHost(); //$NON-NLS-1$
                }
            }
        } catch (JSONException e) {
        } catch (SFSQLiteException e) {
        } catch (MalformedURLException e) {
        }
        return url;
    }

    /**
     * Fetches the account URLs from the bank code settings content.
     * 
     * @return account URLs, or an empty list if loading or parsing failed
     */
    public List<AccountUrls> getAccountUrlsFromBankCodeSettings() {

        final ResponseParser responseParser = new ResponseParser();

        try {
            // May be null before init or when nothing is stored.
            final String content = loadRawBankCodeSettingsContent();
            return responseParser.parseBankCodeSettings(content).getAccountUrls();
        } catch (final JSONException e) {
            // Each failure returns a new empty list, so callers may modify the result.
            return new ArrayList<AccountUrls>();
        } catch (final SFSQLiteException e) {
            return new ArrayList<AccountUrls>();
        }
    }

    /**
     * Persists raw content of phone data.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if saving failed
     */
    public void saveRawPhoneContent(final String content) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue(SfmContentDataHelper.KEY_CONTENT_PHONE, content);
        }
    }

    /**
     * Persists raw content of agency data.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if saving failed
     */
    public void saveRawAgencyContent(final String content) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue(SfmContentDataHelper.KEY_CONTENT_AGENCY, content);
        }
    }

    /**
     * Persists raw content of a page.
     * 
     * @param content String in Response Format
     * @param pageId page id
     * @throws SFSQLiteException if saving failed
     */
    public void saveRawPagesContent(final String content, final long pageId) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter
                    .saveStringValue(SfmContentDataHelper.createPageKey(pageId), content);
        }
    }

    /**
     * Persists raw content of navigation data.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if saving failed
     */
    public void saveRawNavigationContent(final String content) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue(SfmContentDataHelper.KEY_NAVIGATION, content);
        }
    }

    /**
     * Persists raw content of custom navigation data for menu lists.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if saving failed
     */
    public void saveRawCustomNavigationContent(final String content) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue(SfmContentDataHelper.KEY_CUSTOM_NAVIGATION, content);
        }
    }

    /**
     * Persists raw cloud data from response.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if saving failed
     */
    public void saveRawCloudInfosContent(final String content) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue("KEY_CONTENT_CLOUDINFOS", content);
        }
    }

    /**
     * Persists content of mobile contacts.
     * 
     * @param content String in Response Format
     * @throws SFSQLiteException if saving failed
     */
    public void saveMobileContactContent(final String content) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.saveStringValue(SfmContentDataHelper.KEY_MOBILE_CONTACT, content);
        }
    }

    /**
     * Loads raw content of bank code settings data.
     * 
     * @return bank code settings data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawBankCodeSettingsContent() throws SFSQLiteException {
        String res = null;
        // Before init this returns null, the same as a missing entry.
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(
                    SfmContentDataHelper.KEY_CONTENT_BANK_CODE_SETTINGS, null);
        }
        return res;
    }

    /**
     * Loads raw content of agency data.
     * 
     * @return agency data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawAgencyContent() throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(SfmContentDataHelper.KEY_CONTENT_AGENCY, null);
        }
        return res;
    }

    /**
     * Loads raw content of page data.
     * 
     * @param id page id
     * @return page in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawPagesContent(final long id) throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter
                    .loadStringValue(SfmContentDataHelper.createPageKey(id), null);
        }
        return res;
    }

    /**
     * Loads raw content of phone data.
     * 
     * @return phone data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawPhoneContent() throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(SfmContentDataHelper.KEY_CONTENT_PHONE, null);
        }
        return res;
    }

    /**
     * Loads raw content of navigation data.
     * 
     * @return navigation data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawNavigationContent() throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(SfmContentDataHelper.KEY_NAVIGATION, null);
        }
        return res;
    }

    /**
     * Loads raw content of custom navigation data for menu lists.
     * 
     * @return custom navigation data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawCustomNavigationContent() throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(SfmContentDataHelper.KEY_CUSTOM_NAVIGATION,
                    null);
        }
        return res;
    }

    /**
     * Loads raw content of cloud data.
     * 
     * @return cloud data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadRawCloudInfosContent() throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue("KEY_CONTENT_CLOUDINFOS", null);
        }
        return res;
    }

    /**
     * Loads content of mobile contact.
     * 
     * @return mobile contact data in Response Format, may <code>null</code>
     * @throws SFSQLiteException if get failed
     */
    public String loadMobileContactContent() throws SFSQLiteException {
        String res = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            res = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(SfmContentDataHelper.KEY_MOBILE_CONTACT, null);
        }
        return res;
    }

    /**
     * Persists raw content of an asset.
     * 
     * @param content String in Response Format
     * @param id asset id
     */
    public void saveRawAsset(final String content, final long id, final String type) {
        final File targetFile = new File(CACHE_FILE_FOLDER, createAssetKey(id, type));
        // getBytes and new String in loadAsset both use the platform default charset, so a round
        // trip on the same device keeps the text. A null content throws NullPointerException.
        CachedFileManager.getInstance(mContext).writeFile(targetFile, content.getBytes());
    }

    /**
     * Loads content of an asset.
     * 
     * @param id detail asset id
     * @return raw content of asset or <code>null</code>, if not existent.
     */
    public String loadAsset(final long id, final String type) {
        final File targetFile = new File(CACHE_FILE_FOLDER, createAssetKey(id, type));
        final byte[] readBytes = CachedFileManager.getInstance(mContext).readFile(targetFile);
        // Returns null when CachedFileManager reads nothing for this name.
        return readBytes != null ? new String(readBytes) : null;
    }

    private String createAssetKey(final long detailAssetId, final String type) {
        // Example: type "img", id 42 gives "ASSET__img_42". The prefix already ends in "_" and
        // another is added.
        return KEY_ASSET_PREFIX + "_" + type + "_" + detailAssetId; //$NON-NLS-1$
    }

    /**
     * Removes an asset from persistence storage.
     * 
     * @param id detail asset id
     */
    public void removeRawAsset(final long id, final String type) {
        // Must use the same id and type as saveRawAsset, or a different file name results.
        final File targetFile = new File(CACHE_FILE_FOLDER, createAssetKey(id, type));
        CachedFileManager.getInstance(mContext).deleteFile(targetFile);
    }

    /**
     * Removes an page from persistence storage.
     * 
     * @param id page id which is detail id as well
     * @throws SFSQLiteException if get failed
     */
    public void removeRawPagesContent(final long id) throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(SfmContentDataHelper.createPageKey(id));
        }
    }

    /**
     * Removes navigation content from persistence storage.
     * 
     * @throws SFSQLiteException if get failed
     */
    public void removeRawNavigationContent() throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(SfmContentDataHelper.KEY_NAVIGATION);
        }
    }

    /**
     * Removes custom navigation content from persistence storage.
     * 
     * @throws SFSQLiteException if get failed
     */
    public void removeRawCustomNavigationContent() throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(SfmContentDataHelper.KEY_CUSTOM_NAVIGATION);
        }
    }

    /**
     * Removes bank code settings content from persistence storage.
     * 
     * @throws SFSQLiteException if get failed
     */
    public void removeRawBankCodeSettingsContent() throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(SfmContentDataHelper.KEY_CONTENT_BANK_CODE_SETTINGS);
        }
    }

    /**
     * Removes cloud content from persistence storage.
     * 
     * @throws SFSQLiteException if get failed
     */
    public void removeRawCloudInfosContent() throws SFSQLiteException {
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.deleteValue("KEY_CONTENT_CLOUDINFOS");
        }
    }

    /**
     * Removes all stored content entries from persistence storage.
     * 
     * @throws SFSQLiteException if get failed
     */
    public void removeAllContent() throws SFSQLiteException {
        // Cloud infos and the vanity URL are not among the keys deleted here.
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_CONTENT_BANK_CODE_SETTINGS);
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_CONTENT_AGENCY);
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_CONTENT_PHONE);
            // This deletes the bare "contentPages" key and every per-page key of the form
            // "contentPages_<id>".
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_CONTENT_PAGES);
            SfmContentDataHelper.deleteAllPageKeys();
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_CONTACT_DATA);
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_NAVIGATION);
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_CUSTOM_NAVIGATION);
            SfmContentDataHelper.keyValueDbAdapter.deleteValue(KEY_MOBILE_CONTACT);
        }
    }

    private static void deleteAllPageKeys() throws SFSQLiteException {
        final Map<String, String> values = SfmContentDataHelper.keyValueDbAdapter
                .loadContentForSubstring(KEY_CONTENT_PAGES + "_"); //$NON-NLS-1$
        if (values != null) {
            for (final String key : values.keySet()) {
                SfmContentDataHelper.keyValueDbAdapter.deleteValue(key);
            }
        }
    }

    private static String createPageKey(final long newId) {
        // Example: id 17 gives "contentPages_17". Negative ids give "contentPages_-5", which
        // extractPageId still parses.
        return KEY_CONTENT_PAGES + "_" + newId; //$NON-NLS-1$
    }

    private static long extractPageId(final String oldKey) {
        // Removes every occurrence of "contentPages_" and parses the rest. If anything other than
        // a decimal long remains, Long.parseLong throws NumberFormatException.
        return Long.parseLong(oldKey.replace(KEY_CONTENT_PAGES + "_", "")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Loads all existing pages.
     * 
     * @return map of all pages incl. id, value is the raw content of page in Response
     *         Format
     * @throws SFSQLiteException if get failed
     */
    public Map<Long, String> loadRawAllPagesContent() throws SFSQLiteException {
        final Map<Long, String> pages = new HashMap<Long, String>();

        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            // The match is by substring, so every returned key must have the createPageKey form,
            // or extractPageId throws while building the map.
            final Map<String, String> values = SfmContentDataHelper.keyValueDbAdapter
                    .loadContentForSubstring(KEY_CONTENT_PAGES);
            pages.clear();
            if (values != null) {
                for (final Map.Entry<String, String> e : values.entrySet()) {
                    pages.put(extractPageId(e.getKey()), e.getValue());
                }
            }
        }
        return pages;
    }

    /**
     * Removes all data from database and file system.
     * 
     * @throws SFSQLiteException if deletion failed.
     */
    public void removeAllData() throws SFSQLiteException {
        // Unlike most methods here, this uses the adapter without a null check, so init must have
        // run first. KEYS_TO_DELETE also holds KEY_VANITY_URL, which is rebuilt below.
        keyValueDbAdapter.deleteValues(SfmContentDataHelper.KEYS_TO_DELETE);
        SfmContentDataHelper.deleteAllPageKeys();
        // remove files
        final File folder = new File(CACHE_FILE_FOLDER);
        CachedFileManager.getInstance(SfmContentDataHelper.mContext).deleteAllFiles(folder);
        // Runs after the deletes, so the vanity URL is recomputed from whatever bank code settings
        // content can still be loaded. If no account matches or parsing fails, the empty string is
        // stored.
        keyValueDbAdapter.saveStringValue("KEY_VANITY_URL",
                getVanityUrlFromBankCodeSettings(loadRawBankCodeSettingsContent()));
    }

    /**
     * Loads customer information from database.
     * 
     * @return contact data with information about user.
     * @throws SFSQLiteException if get failed
     */
    public ContactData loadContactData() throws SFSQLiteException {
        ContactData data = null;
        String storedData = null;
        if (SfmContentDataHelper.keyValueDbAdapter != null) {
            storedData = SfmContentDataHelper.keyValueDbAdapter.loadStringValue(KEY_CONTACT_DATA, null);
        }
        // Returns null before init, when nothing is stored, when the stored value is empty, or
        // when it is not a JSON object.
        if (storedData != null && storedData.length() > 0) {
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject(storedData);
                data = new ContactData();
                try {
                    // title, name, email and phone are required, in this order. If one is missing,
                    // the earlier fields stay set and a partly filled object is returned.
                    data.setIdTitle(jsonData.getInt("title")); //$NON-NLS-1$
                    data.setName(jsonData.getString("name")); //$NON-NLS-1$
                    data.setEmail(jsonData.getString("email")); //$NON-NLS-1$
                    // postalAddress is optional, matching saveContactData, where a null value
                    // leaves the key out.
                    if (jsonData.has("postalAddress")) {
                        data.setPostalAddress(jsonData.getString("postalAddress")); //$NON-NLS-1$
                    }
                    data.setPhone(jsonData.getString("phone")); //$NON-NLS-1$
                } catch (JSONException e) {
                    // ignore
                }
            } catch (JSONException e) {
                // ignore
            }
        }
        return data;
    }

    /**
     * Persists customer information.
     * 
     * @param data customer data
     * @throws SFSQLiteException if saving failed
     */
    public void saveContactData(final ContactData data) throws SFSQLiteException {
        JSONObject jsonData = new JSONObject();
        try {

            // A null data argument throws NullPointerException. org.json's put with a null value
            // removes the key, so null fields are simply not written. On load, a missing name,
            // email or phone ends the read at that field.
            jsonData.put("title", data.getIdTitle()); //$NON-NLS-1$
            jsonData.put("name", data.getName()); //$NON-NLS-1$
            jsonData.put("email", data.getEmail()); //$NON-NLS-1$
            jsonData.put("postalAddress", data.getPostalAddress()); //$NON-NLS-1$
            jsonData.put("phone", data.getPhone()); //$NON-NLS-1$

        } catch (JSONException e) {
        }
        // No null check on the adapter here, so init must have been called before.
        keyValueDbAdapter.saveStringValue(KEY_CONTACT_DATA, jsonData.toString());
    }

    /**
     * Returns the content interface, creating it on first use.
     * 
     * @return {@link SfpContentInterface} backed by this helper
     */
    public SfpContentInterface getInterface() {
        if (contentInterface == null) {
            contentInterface = new SfpContentInterface() {
                SFPContentBase provider = null;
                boolean hasBeraterListener = false;

                @Override
                public void init(final Context ctx, final boolean bHasBeraterListener) {
                    // Also sets the helper's static context and adapter, replacing any set by an
                    // earlier init.
                    SfmContentDataHelper.init(ctx);
                    // hasPhotoTransfer, getCustomNavigationItems and reloadContactMenuListItems
                    // dereference provider, so this init must run before them.
                    provider = new SFPContentBase(ctx);

                    hasBeraterListener = bHasBeraterListener;
                }

                @Override
                public void refreshSfpContentRequest(final Context ctx, final Handler callback,
                        final Map<String,Object> requestMapParameters,
                        final Protocol.Builder protocolBuilder, final String callId) {
                    new SfmContentAsyncTask(ctx, callId, callback, requestMapParameters, protocolBuilder).execute();
                }

                @Override
                public void removeAllData() throws SFSQLiteException {
                    SfmContentDataHelper.getInstance().removeAllData();
                    // The provider is rebuilt without a context. The methods below always pass one
                    // through with(context).
                    provider = new SFPContentBase(null);
                }

                @Override
                public boolean hasStockInfoUrls(final Context context) {
                    boolean hasStockInfoUrls = false;
                    try {
                        // The default "" makes a missing entry count as absent. A database failure
                        // also yields false.
                        final String stockInfoUrlsString = DefaultKeyValueDbAdapter.getInstance().loadStringValue(
                                "stockMarketUrl", "");
                        if (stockInfoUrlsString != null && !stockInfoUrlsString.isEmpty()) {
                            hasStockInfoUrls = true;
                        }
                    } catch (SFSQLiteException e) {
                    }
                    return hasStockInfoUrls;
                }

                @Override
                public boolean hasPhotoTransfer(final Context context) throws SFSQLiteException {
                    return provider.with(context).hasPhotoTransfer();
                }

                @Override
                public boolean hasBankCodeSettingsContent() throws SFSQLiteException {
                    // Only presence is checked, so an empty stored string still counts as content.
                    return loadRawBankCodeSettingsContent() != null;
                }

                @Override
                public List<CustomNavigationItem> getCustomNavigationItems(Context context) {
                    return provider.with(context).getCustomNavigationItems();
                }

                @Override
                public void reloadContactMenuListItems(Context context) {
                    provider.with(context).reloadContactMenuListItems();
                }

                @Override
                public List<AccountUrls> getAccountUrls() {
                    // Read from SFPCache, not from the stored bank code settings used by
                    // getAccountUrlsFromBankCodeSettings.
                    return SFPCache.getInstance().getAccountUrls();
                }

                @Override
                public String getBankcodeForSfmRequest() {
                    String bankcode = ((IBrandingService) ServiceManager.getInstance().getService(
                            ServiceManager.ServiceType.BRANDING)).getBranding().blz;

                    // A null branding bank code is checked first, before the constant-first
                    // comparisons.
                    if (bankcode == null || StringTable.get(11529).equals(bankcode) || "00001008".equals(bankcode)) {
                        // Fall back to the default bank code for missing or generic branding bank codes.
                        bankcode = "94059311";
                    }
                    return bankcode;
                }
            };
        }
        return contentInterface;
    }

    private SfpContentInterface contentInterface;
}
