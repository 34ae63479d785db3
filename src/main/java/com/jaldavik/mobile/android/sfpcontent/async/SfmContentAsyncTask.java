package com.jaldavik.mobile.android.sfpcontent.async;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.jaldavik.mobile.android.base.IMenuDataManager;
import com.jaldavik.mobile.android.base.app.BankCodeSettings;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.Status;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.PackageInfoUtils;
import com.jaldavik.mobile.android.base.lib.StreamConvert;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.sfpcontent.SFPCache;
import com.jaldavik.mobile.android.sfpcontent.SfpContentBatch;
import com.jaldavik.mobile.android.sfpcontent.connector.HttpConnector;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.request.RequestBuilder;
import com.jaldavik.mobile.android.sfpcontent.response.ContentResponse;
import com.jaldavik.mobile.android.sfpcontent.response.NavigationItem;
import com.jaldavik.mobile.android.sfpcontent.response.Page;
import com.jaldavik.mobile.android.sfpcontent.response.Pages;
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData;
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

/**
 * SFM Content Request
 */
public class SfmContentAsyncTask extends MultithreadedAsyncTask<String, String, Object> {

	/**
	 * LOG Tag
	 */
	private final static String TAG = LogUtils.getLogTag(SfmContentAsyncTask.class);

	/**
	 * message constants
	 */

	private final static String MSG_DATABASE_ERROR = "MSG_DATABASE_ERROR";

	/**
	 * Request header constants
	 */

	public final static String REQUEST_FIELD ="Content-Type";
	public final static String MIME_TYPE ="application/json";
	public final static String REQUEST_PRODUCT_ID = "SF_PRODUCT_ID";

	/**
	 * Context
	 */
	private final Context context;

	/**
	 * Handler, handed from AsyncTask owner for response processing
	 */
	private final Handler handler;

	/**
	 * Bank Code
	 */
	private final String blz;

	/**
	 * Request Arguments
	 */
	private final Map<String, Object> args;

	/**
	 * Protocol Builder
	 */
	private final Protocol.Builder protocolBuilder;

	/**
	 * The handler may be null, in which case no result is delivered.
	 */
	public SfmContentAsyncTask(Context context, String blz, Handler handler, Map<String, Object> args, Protocol.Builder protocolBuilder) {
		this.context = context;
		this.blz = blz;
		this.handler = handler;
		this.args = args;
		this.protocolBuilder = protocolBuilder;

	}

	/**
	 * Returns the merged ContentResponse on success, the SFSQLiteException itself on a database
	 * error, and null after any other caught error. An SSL handshake failure is rethrown as
	 * FingerprintSSLHandshakeException instead.
	 */
	@Override
	protected Object doInBackground(String... params) throws FingerprintSSLHandshakeException {

		// The cleaned version name is sent with the product id in every content request.
		final String sfmParam = PackageInfoUtils.cleanupVersionName(AppVersionInfo.AppVersionCode.currentVersion().versionString);

		final SfmContentDataHelper dataHelper = SfmContentDataHelper.getInstance();

		HttpURLConnection connection = null;
		String contentUrl = null;

		// response content, or error message, which is added to the protocol
		String content = null;
		try {
			
			// get raw bank code settings from database
			final String bankCodeSettingsRead = dataHelper.loadRawBankCodeSettingsContent();

			// get raw agency and phone content from database
			final String agencyRead = dataHelper.loadRawAgencyContent();
			final String phoneRead = dataHelper.loadRawPhoneContent();
			
			// get raw navigation items from database
			final String navigationRead = dataHelper.loadRawNavigationContent();

			// get raw custom navigation items from database
            final String customNavigationRead = dataHelper.loadRawCustomNavigationContent();
			
			// get raw page item from database
			final Map<Long, String> pagesRead = dataHelper.loadRawAllPagesContent();
			
			// get raw mobile contact from database
			final String mobileContactRead = dataHelper.loadMobileContactContent();	
			
			// build request builder with product id and version
			final RequestBuilder rb = new RequestBuilder(
					context.getString(R.string.idProduct),
					sfmParam);

			// get initial URL string
			contentUrl = rb.buildInitialContentUrl();

			// build header
			final List<Pair<String, String>> header = getHeader();
			
			// build request with hashcodes or without in first step for initial data
			JSONObject request;
			final String idPlatform = context.getString(R.string.idPlatform);
			// A full initial request is sent only when neither agency nor phone content is stored;
			// otherwise the stored hashes are sent so the server can answer with the changed
			// sections only.
			if (agencyRead == null && phoneRead == null) {
				request = rb.buildInitialContentRequest(args, blz, idPlatform);
			} else {
				try {
					final ResponseParser rp = new ResponseParser();
					final ContentResponse response = rp.parseAll(bankCodeSettingsRead, agencyRead, pagesRead, phoneRead, navigationRead, customNavigationRead, mobileContactRead);
					request = rb.buildDeltaContentRequest(response.extractHashes(), args, blz, idPlatform);
				} catch (Exception e) {
					// Any failure while parsing the stored content falls back to the full initial
					// request instead of aborting.
					request = rb.buildInitialContentRequest(args, blz, idPlatform);
				}
			}
			
			// build HttpConnector
			final HttpConnector hc = new HttpConnector();
			
			// add request to protocol
			final Iterator<?> keys = request.keys();
			// The SEND entry starts with an empty line, followed by one line per top-level request
			// field.
			final Protocol.EntryBuilder entryBuilder = protocolBuilder
					.setType(Protocol.Model.TYPE.SFM)
					.setName(context.getString(R.string.protocol_name_sfm))
					.startEntry(Protocol.Entry.TYPE.SEND);
			entryBuilder.addLine("");
			while (keys.hasNext()) {
				final String key = (String) keys.next();
				entryBuilder.addLine(key, request.getString(key));
			}
			entryBuilder.endEntry();

			// The fingerprint voter is chosen for the content URL's host; a failed handshake ends
			// in the SSLHandshakeException handler below.
			connection = (HttpURLConnection) hc.sendRequest(request.toString(), header, contentUrl,
					SSLFingerprintManager.getInstance().getVoterForHost(new URL(contentUrl)) );

			// parse response
			final InputStream inputStream = connection.getInputStream();
			final ResponseParser parser = new ResponseParser();
            
			// Built from the stored content before any of the writes below, so it holds the
			// previous state; each section that changed is then replaced with the delivered one.
			// Pages are passed as null, so only pages changed in this response end up in the
			// result.
			final ContentResponse contentResponse = new ResponseParser().
			        parseAll(dataHelper.loadRawBankCodeSettingsContent(),
			                dataHelper.loadRawAgencyContent(),
			                null,
			                dataHelper.loadRawPhoneContent(),
			                dataHelper.loadRawNavigationContent(),
			                dataHelper.loadRawCustomNavigationContent(),
			                dataHelper.loadMobileContactContent());
			
			// response content
			if (inputStream == null) {
				// The placeholder is parsed like any response body and also appears in the
				// protocol.
				content = "no content";
			} else {
				content = StreamConvert.convertInputStreamToString(inputStream);
			}

			// Set by any changed or actually removed section, but not by page changes; if set, the
			// session type is switched to GENERAL.
			boolean saveThemeOnTerminate = false;

			// parse content and store to database on change
			final ContentResponse change = parser.parseContentResponse(content);

			// check bank code settings - if changed - update
			if (change.getBankCodeSettings() != null && change.getBankCodeSettings().getStatus() == Status.CHANGED) {
				saveThemeOnTerminate = true;

				// save bank code settings raw content
				dataHelper.saveRawBankCodeSettingsContent(parser.getBankCodeSettingsJSONObject(content).toString());
				
				contentResponse.setBankCodeSettings(change.getBankCodeSettings());
			}
			
            // check bank code settings - if removed - delete and cleanup
            if (change.getBankCodeSettings() != null && change.getBankCodeSettings().getStatus() == Status.REMOVED) {
                // A removal only counts as a change when settings were stored before; a REMOVED
                // status with nothing stored leaves the flag untouched.
                if (dataHelper.loadRawBankCodeSettingsContent() != null) {
                    saveThemeOnTerminate = true;
                }

                dataHelper.removeRawBankCodeSettingsContent();

                contentResponse.setBankCodeSettings(null);
            }

			// check navigation - if changed - update
			if (change.getNavigation() != null && change.getNavigation().getStatus() == Status.CHANGED) {
				saveThemeOnTerminate = true;

				// save navigation raw content
				dataHelper.saveRawNavigationContent(parser.getNavigationJSONObject(content).toString());
				
				// handle content batches (update delivered batches, and delete the others)
				handleContentBatches(change);

				contentResponse.setNavigation(change.getNavigation());
			}
			
			// check navigation - if removed - delete and cleanup
			if (change.getNavigation() != null && change.getNavigation().getStatus() == Status.REMOVED) {
				// As with the bank code settings, the flag is set only if navigation content
				// existed before removal.
				if (dataHelper.loadRawNavigationContent() != null) {
					saveThemeOnTerminate = true;
				}

				// delete all available content batches
				DataManager.getInstance().getContentBatchDbAdapter().deleteAll();

				// remove navigation raw content
				dataHelper.removeRawNavigationContent();
			}

            // check custom navigation - if changed - update
            if (change.getCustomNavigation() != null && change.getCustomNavigation().getStatus() == Status.CHANGED) {
                saveThemeOnTerminate = true;

                // save custom navigation raw content
                dataHelper.saveRawCustomNavigationContent(parser.getCustomNavigationJSONObject(content).toString());

                contentResponse.setCustomNavigation(change.getCustomNavigation());
            }
            
            // check custom navigation - if removed - delete and cleanup
            if (change.getCustomNavigation() != null && change.getCustomNavigation().getStatus() == Status.REMOVED) {
                if (dataHelper.loadRawCustomNavigationContent() != null) {
                    saveThemeOnTerminate = true;
                }

                // remove custom navigation raw content
                dataHelper.removeRawCustomNavigationContent();
            }
			
			// check agency - if changed - update
			if (change.getAgency().getStatus() == Status.CHANGED) {
				saveThemeOnTerminate = true;

				// save agency raw content
				dataHelper.saveRawAgencyContent(parser.getAgencyJSONObject(content).toString());
				
		        contentResponse.setAgency(change.getAgency());

			}

			// check phone - if changed - update
			if (change.getPhone().getStatus() == Status.CHANGED) {
				saveThemeOnTerminate = true;

				// save phone raw content
				dataHelper.saveRawPhoneContent(parser.getPhoneJSONObject(content).toString());

	             contentResponse.setPhone(change.getPhone());
			}

			// check mobile contact - if changed - update
			if (change.getMobileContact() != null && change.getMobileContact().getStatus() == Status.CHANGED) {
				saveThemeOnTerminate = true;

				// save mobile contact raw content
				dataHelper.saveMobileContactContent(parser.getMobileContactJSONObject(content).toString());
				
				contentResponse.setMobileContact(change.getMobileContact());
			}

			// go through pages - if changed - update
			if (change.getPages() != null && change.getPages().hasPages()) {
				// iterate through pages
				for (final Page page : change.getPages().getPages()) {
					// if page changed, parse and save json raw object and update status
					if (page.getStatus() == Status.CHANGED) {
						dataHelper.saveRawPagesContent(parser.getPageJsonObject(content, page.getPageId()).toString(), page.getPageId());
						if (contentResponse.getPages() == null) {
						    contentResponse.setPages(new Pages());
						}

						contentResponse.getPages().addPage(page);
					} else if (page.getStatus() == Status.REMOVED) {
						// A removed page also loses its CONTENT and TEASER assets stored under the
						// same page id.
						dataHelper.removeRawPagesContent(page.getPageId());
                        dataHelper.removeRawAsset(page.getPageId(), "CONTENT");
                        dataHelper.removeRawAsset(page.getPageId(), "TEASER");
					}
				}
			}

			// reset session if we had changes
			if (saveThemeOnTerminate) {
				protocolBuilder.setSessionType(Protocol.Model.SessionType.GENERAL);
			}
			
			// With no settings or phone section, an empty list is cached, so stale values from an
			// earlier run are replaced.
			SFPCache.getInstance().cacheAccountUrls(contentResponse.getBankCodeSettings() != null ? contentResponse.getBankCodeSettings().getAccountUrls() : new ArrayList<>());

			SFPCache.getInstance().cachePhoneNumbers(contentResponse.getPhone() != null ? contentResponse.getPhone().getPhoneData() : new ArrayList<PhoneData>());

			return contentResponse;

		} catch (SSLHandshakeException e) {
			
			// add error message to protocol
			protocolBuilder.setShowWarningSign(true);
			final String protocolError = "SSLHandshakeException (Bitte \u00fcberpr\u00fcfen Sie Ihre Internetverbindung)";
			// Error text goes after any content already received, separated by a blank line.
			if (content != null && !content.isEmpty()) {
				content = content + "\n\n" + protocolError;
			} else {
				content = protocolError;
			}
			// The finally block still writes the error text to the protocol before this exception
			// leaves the method.
			throw new FingerprintSSLHandshakeException(contentUrl, e.getMessage());
		} catch (IllegalStateException e) {
            String protocolError = IllegalStateException.class.getSimpleName();

            // add error message to protocol
            protocolBuilder.setShowWarningSign(true);
            if (content != null && !content.isEmpty()) {
                protocolError = content + "\n\n" + protocolError;
            }

            content = protocolError;
		} catch (IOException e) {
			String protocolError = IOException.class.getSimpleName();

			// add error message to protocol
			protocolBuilder.setShowWarningSign(true);
			if (content != null && !content.isEmpty()) {
				protocolError = content + "\n\n" + protocolError;
			}

			content = protocolError;
		} catch (JSONException e) {
			String protocolError = JSONException.class.getSimpleName();

			// add error message to protocol
			protocolBuilder.setShowWarningSign(true);
			if (content != null && !content.isEmpty()) {
				protocolError = content + "\n\n" + protocolError;
			}

			content = protocolError;
		} catch (SFSQLiteException e) {
			String protocolError = SFSQLiteException.class.getSimpleName();

			// add error message to protocol
			protocolBuilder.setShowWarningSign(true);
			if (content != null && !content.isEmpty()) {
				protocolError = content + "\n\n" + protocolError;
			}

			content = protocolError;

			// return database error
			return e;
		} finally {
			// Runs on every path, including the rethrown SSL error, so the connection is always
			// closed and the protocol is always completed with a RECEIVE entry.
			if (connection != null) {
				connection.disconnect();
			}

			// add content response or error message to protocol
			protocolBuilder
					.addEntry(Protocol.Entry.TYPE.RECEIVE, content)
					.create();
		}

		// update cache from local storage
		updateCacheFromLocalStorage();

		// return null value due to error case
		return null;
	}

	/**
	 * Updates the stored content batches and marks the information menu item
	 * as unread if at least one new batch is shown
	 * 
	 * @param contentResponse
	 *            - content response which holds information about all batches
	 * 
	 * @throws SFSQLiteException
	 */
	private void handleContentBatches(ContentResponse contentResponse) throws SFSQLiteException {
		// Batches come from URL-typed navigation items and from every page of every section; their
		// uuids form the set of delivered batches.
		final List<SfpContentBatch> batches = new ArrayList<SfpContentBatch>();
		final List<String> existingIds = new ArrayList<String>();

		final Iterable<NavigationItem> items = contentResponse.getNavigation().getItems();
		// Iteration locks on the item collection so it does not run at the same time as other code
		// that locks on it.
		synchronized (items) {
			for (NavigationItem navigationItem : items) {
				// check for content url item
				if (navigationItem.getType().equals("URL")) {
					SfpContentBatch cb = new SfpContentBatch();
					cb.setUuid(navigationItem.getUuid());
					cb.setLastUpdateSeconds(navigationItem.getLastUpdateSeconds());
					cb.setMarkAsNew(navigationItem.isMarkAsNew());
					batches.add(cb);

					existingIds.add(navigationItem.getUuid());
				}
				
				// check for section items
				if (navigationItem.getSectionPages() != null && !navigationItem.getSectionPages().isEmpty()) {
					for (Map.Entry<String, List<Page>> entry : navigationItem.getSectionPages().entrySet()) {
						// parse all section pages
						for (Page page : entry.getValue()) {
							SfpContentBatch cb = new SfpContentBatch();
							cb.setUuid(page.getUuid());
							cb.setLastUpdateSeconds(page.getLastUpdateSeconds());
							cb.setMarkAsNew(page.isMarkAsNew());
							batches.add(cb);

							existingIds.add(page.getUuid());
						}
					}
				}
			}
		}

		// update batches
		DataManager.getInstance().getContentBatchDbAdapter().updateContentBatch(batches);

		// delete batches which are not delivered
		deleteContentBatches(existingIds);

		// check for new batches, and mark the menu item as unread if at least
		// one new is available
		for (SfpContentBatch batch : DataManager.getInstance().getContentBatchDbAdapter().getContentBatch(null)) {
			// One shown batch marked as new is enough to mark the information menu item as unread;
			// the loop stops there.
			if (batch.isShowBatch() && batch.isMarkAsNew()) {
				final IMenuDataManager menuManager = SFApplication.getInstance().getMenuDataManager();
				menuManager.markMenuItemAsUnread(menuManager.createUniqueId(com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem.SOURCE.STATIC.getValue(),
						com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem.ID.INFORMATIONEN.getValue()));
				break;
			}
		}
	}

	/**
	 * Delete saved content batches, which are not in current delivery
	 * 
	 * @param existingIds
	 *            - id list of all currently delivered content batches
	 */
	private void deleteContentBatches(List<String> existingIds) {
		// The list from getUuids is changed in place by removeAll; what is left are the stored
		// uuids missing from the delivery.
		List<String> saved = DataManager.getInstance().getContentBatchDbAdapter().getUuids();
		saved.removeAll(existingIds);
		for (String s : saved) {
			DataManager.getInstance().getContentBatchDbAdapter().delete(s);
		}
	}
	
	private void updateCacheFromLocalStorage() {
        ResponseParser parser = new ResponseParser();
        
        try {
            // Both values are parsed before either cache is written, so a failure in either parse
            // leaves both caches unchanged.
            BankCodeSettings settings = parser.parseBankCodeSettings(SfmContentDataHelper.getInstance()
                    .loadRawBankCodeSettingsContent());
            List<PhoneData> phoneData = parser.parsePhone(SfmContentDataHelper.getInstance().loadRawPhoneContent());

            SFPCache.getInstance().cacheAccountUrls(settings.getAccountUrls());
            SFPCache.getInstance().cachePhoneNumbers(phoneData);
        } catch (SFSQLiteException e) {
            // ignored, cache is left unchanged
        } catch (JSONException e) {
            // ignored, cache is left unchanged
        }
        
	}

    /**
     * Provides the request header
     */
    private List<Pair<String, String>> getHeader() {
        List<Pair<String, String>> headers = new ArrayList<Pair<String, String>>();
        // First header pairs the StringTable entry with the JSON MIME type; second carries the
        // product id also used in the request builder.
        headers.add(new Pair<String, String>(StringTable.get(3892), MIME_TYPE));
        headers.add(new Pair<String, String>(REQUEST_PRODUCT_ID, context.getString(R.string.idProduct)));

        return headers;
    }
    
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// With no handler the result is dropped.
		if (handler != null) {
			// A database error is sent as a Message with the default what of 0, so the receiver
			// tells it apart from other failures only by the bundle under MSG_DATABASE_ERROR.
			if (result instanceof SFSQLiteException) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(MSG_DATABASE_ERROR, (SFSQLiteException) result);

				Message message = new Message();
				message.setData(bundle);
				handler.sendMessage(message);
			} else if (result instanceof ContentResponse) {
				// -1 signals success; 0 signals a null result from any other error.
				handler.sendEmptyMessage(-1);
			} else {
				handler.sendEmptyMessage(0);
			}
		}
	}
}
