/*
 * Loads SFM image assets into image views, first from a locally stored JSON response and otherwise
 * by requesting them from the server. displayImage reads the stored JSON for the page id and type
 * and decodes its Base64 asset into a bitmap. When nothing is stored or the data cannot be
 * decoded, it shows the replacement resource or hides the view, then calls queueImage. getBitmap
 * builds the asset URL and request body from the app version, bankcode and asset properties, and
 * sends them through HttpConnector with the host's fingerprint voter. It stores or removes the raw
 * JSON depending on the response status, and after a TLS handshake failure it retries once the
 * fingerprint manager has updated the host's voter.
 */
package com.jaldavik.mobile.android.sfpcontent.connector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaldavik.mobile.android.base.AssetBackgroundManager;
import com.jaldavik.mobile.android.base.NoInternetConnectionException;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.Status;
import com.jaldavik.mobile.android.base.lib.PackageInfoUtils;
import com.jaldavik.mobile.android.base.lib.StreamConvert;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.request.RequestBuilder;
import com.jaldavik.mobile.android.sfpcontent.response.AssetResponse;
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser;
import com.jaldavik.smob.android.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import app.strings.StringTable;

/**
 * Manages the caching and loading of SFM assets
 */
public class SfmAssetBackgroundManager extends
		AssetBackgroundManager<SfmAssetBackgroundManager.AssetProperties> {

	private static final String TAG = "SfmAssetBackgroundManager";

	/**
	 * Equality and hashCode cover all five fields plus the enclosing manager, so equal field
	 * values held by different manager instances are not equal; displayImage reassigns hash, which
	 * changes hashCode, so avoid mutating an instance while it sits in a hash-based collection.
	 */
	public class AssetProperties {
		public static final String TYPE_TEASER = "TEASER";
		public static final String TYPE_CONTENT = "CONTENT";

		public String bankcode;
		public String hash;
		public long pageId;
		public String spec;
		public String type;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result
					+ ((bankcode == null) ? 0 : bankcode.hashCode());
			result = prime * result + ((hash == null) ? 0 : hash.hashCode());
			// Long.hashCode is (int)(pageId ^ (pageId >>> 32)), so for example pageId 5
			// contributes 5.
			result = prime * result + new Long(pageId).hashCode();
			result = prime * result + ((spec == null) ? 0 : spec.hashCode());
			result = prime * result + ((type == null) ? 0 : type.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// Comparing classes instead of using instanceof means a subclass instance is never
			// equal to this one.
			if (getClass() != obj.getClass()) {
				return false;
			}

			AssetProperties other = (AssetProperties) obj;
			if (!getOuterType().equals(other.getOuterType())) {
				return false;
			}
			if (bankcode == null) {
				if (other.bankcode != null) {
					return false;
				}
			} else if (!bankcode.equals(other.bankcode)) {
				return false;
			}
			if (hash == null) {
				if (other.hash != null) {
					return false;
				}
			} else if (!hash.equals(other.hash)) {
				return false;
			}
			if (pageId != other.pageId) {
				return false;
			}
			if (spec == null) {
				if (other.spec != null) {
					return false;
				}
			} else if (!spec.equals(other.spec)) {
				return false;
			}
			if (type == null) {
				if (other.type != null) {
					return false;
				}
			} else if (!type.equals(other.type)) {
				return false;
			}
			return true;
		}

		private SfmAssetBackgroundManager getOuterType() {
			return SfmAssetBackgroundManager.this;
		}
	}

	/**
	 * replacementResId may be null; failed loads then make the view invisible instead of showing a
	 * placeholder.
	 */
	public SfmAssetBackgroundManager(Context context, Integer replacementResId) {
		super(context, replacementResId);
	}

	@Override
	public void displayImage(AssetProperties image, Context context,
			WeakReference<View> imageViewRef, ProgressBar progressBar) {

		// loadAsset takes the same page id and type that getBitmap passes to saveRawAsset and
		// removeRawAsset.
		String json = SfmContentDataHelper.getInstance().loadAsset(
				image.pageId, image.type);
		if (json == null || json.length() <= 0) {
			if (replacementResId != null) {
				((ImageView) imageViewRef.get())
						.setImageResource(replacementResId);
				imageViewRef.get().setVisibility(View.VISIBLE);
			} else {
				imageViewRef.get().setVisibility(View.INVISIBLE);
			}

			queueImage(image, context, imageViewRef, progressBar);
		} else {

			try {
				ResponseParser responseParser = new ResponseParser();
				AssetResponse assetResponse = responseParser
						.parseAssetResponse(json);
				// The stored hash is put into the request body that getBitmap builds with
				// buildAssetRequestRequest.
				image.hash = assetResponse.getHash();

				InputStream inputStream = null;
				try {
					inputStream = new ByteArrayInputStream(Base64.decode(
							assetResponse.getBase64CodedAsset().getBytes(),
							Base64.DEFAULT));
				} catch (IllegalArgumentException e) {
					// invalid Base64: show the replacement image and fetch the asset again
					image.hash = null;
					// The hash was cleared above, so the queued fetch does not send the hash of
					// the undecodable entry.
					if (replacementResId != null) {
						((ImageView) imageViewRef.get())
								.setImageResource(replacementResId);
						imageViewRef.get().setVisibility(View.VISIBLE);
					} else {
						imageViewRef.get().setVisibility(View.INVISIBLE);
					}
					queueImage(image, context, imageViewRef, progressBar);
					return;
				}
				// The decoded stream is turned into the bitmap shown by the view.
				Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);
				((ImageView) imageViewRef.get()).setImageBitmap(bitmapImage);

				// BitmapFactory.decodeStream returns null for bytes it cannot decode, which leaves
				// the view empty while the progress bar is still hidden.
				hideProgressBar(progressBar);
			} catch (JSONException e) {
				// Unlike the other failure paths, unparseable JSON queues no fetch, and without a
				// replacement resource the view's visibility stays as it was.
				hideProgressBar(progressBar);
				if (replacementResId != null) {
					((ImageView) imageViewRef.get())
							.setImageResource(replacementResId);
					imageViewRef.get().setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected Bitmap getBitmap(final AssetProperties assetProperties)
			throws NoInternetConnectionException {
		String id_product = mContext.getString(R.string.idProduct);
		String version_app = "";
		// version_fetcher is placed between page id, type and spec when the asset path is built
		// below.
		String version_fetcher = StringTable.a(8515);
		Bitmap bitmap = null;

		String bankcode = SfmContentDataHelper.getInstance()
				.getInterface().getBankcodeForSfmRequest();
		if (bankcode == null || bankcode.length() == 0) {
			// no bankcode given from app-logic - abort fetching
			return null;
		}

		// Declared outside the try blocks so the handshake retry after them can rebuild the URL.
		String sfmServerUrl = "";
		// set when the handshake fails while sending the request
		boolean handshakeFailed = false;

		HttpConnector connector;
		try {
			IX509TrustManagerVoter voter = null;

			try {
				Context context = SFApplication.getContext();
				PackageInfo pinfo;
				pinfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				version_app = pinfo.versionName;
				// The cleaned version name goes into the RequestBuilder together with the product
				// id.
				version_app = PackageInfoUtils
						.cleanupVersionName(version_app);

				RequestBuilder rb = new RequestBuilder(id_product,
						version_app);
				// For pageId 42, type TEASER and spec "s", the path becomes base + "/asset/42" +
				// separator + "TEASER" + separator + "s".
				sfmServerUrl = rb.buildAssetUrl(bankcode) + "/asset/"
						+ assetProperties.pageId + version_fetcher
						+ assetProperties.type + version_fetcher
						+ assetProperties.spec;
				Object msg = rb.buildAssetRequestRequest(
						assetProperties.hash).toString();
				List<Pair<String, String>> requestProperties = new ArrayList<Pair<String, String>>();
				requestProperties.add(new Pair<String, String>("Content-Type",
						"application/json"));

				// The voter is looked up per host and handed to HttpConnector, which uses it for
				// the certificate check.
				voter = SSLFingerprintManager.getInstance()
						.getVoterForHost(new URL(sfmServerUrl));

				connector = new HttpConnector();
				// An SSLHandshakeException thrown here bypasses the inner try and sets
				// handshakeFailed, while one thrown while reading the response is handled by the
				// inner catch.
				HttpsURLConnection sfmServerConnection = (HttpsURLConnection) connector
						.sendRequest(msg, requestProperties, sfmServerUrl,
								voter);

				try {
					if (sfmServerConnection == null) {
						throw new NoInternetConnectionException();
					}
					ResponseParser responseParser = new ResponseParser();
					String json = null;
					AssetResponse assetResponse = null;
					json = StreamConvert.convertInputStreamToString(sfmServerConnection
							.getInputStream());
					assetResponse = responseParser
							.parseAssetResponse(json);

					// CHANGED stores the raw JSON and decodes the asset; REMOVED deletes the
					// stored entry and decodes the placeholder if one is set; any other status
					// leaves bitmap null.
					if (assetResponse.getStatus() == Status.CHANGED) {
						SfmContentDataHelper.getInstance()
								.saveRawAsset(json,
										assetProperties.pageId,
										assetProperties.type);
						bitmap = BitmapFactory
								.decodeStream(new ByteArrayInputStream(
										Base64.decode(
												assetResponse
														.getBase64CodedAsset()
														.getBytes(),
												Base64.DEFAULT)));
					} else if (assetResponse.getStatus() == Status.REMOVED) {
						SfmContentDataHelper.getInstance()
								.removeRawAsset(assetProperties.pageId,
										assetProperties.type);
						if (replacementResId != null) {
							bitmap = BitmapFactory.decodeResource(
									mContext.getResources(),
									replacementResId);
						}
					}
				} catch (SSLHandshakeException e) {
					// The retry runs only when updateVoterForHost returns true, and it repeats the
					// whole request with the updated voter.
					try {
						if (SSLFingerprintManager.getInstance()
								.updateVoterForHost(new URL(sfmServerUrl))) {
							bitmap = getBitmap(assetProperties);
						}
					} catch (MalformedURLException e1) {
						// If the URL cannot be parsed, the fingerprint stored for that URL string
						// is deleted and bitmap stays null.
						SSLFingerprintManager.getInstance()
								.deleteFingerprint(sfmServerUrl);
					}
				} catch (IllegalStateException | IOException | JSONException e) {
					// response could not be read - no bitmap
				} finally {
					// Disconnecting in finally covers every exit, including the retry and the
					// swallowed read errors.
					if (sfmServerConnection != null) {
						sfmServerConnection.disconnect();
					}
				}
				// catch ssl exception
			} catch (SSLHandshakeException e) {
				handshakeFailed = true;
			}
		} catch (Exception e) {
			// Any other failure, such as a missing package info or a malformed URL before sending,
			// is reported as NoInternetConnectionException.
			throw new NoInternetConnectionException();
		}

		// If the voter cannot be updated this returns null; a malformed URL deletes the
		// fingerprint and falls through to return bitmap, which is still null on this path.
		if (handshakeFailed) {
			try {
				if (SSLFingerprintManager.getInstance()
						.updateVoterForHost(new URL(sfmServerUrl))) {
					return getBitmap(assetProperties);
				}

				return null;
			} catch (MalformedURLException e) {
				SSLFingerprintManager.getInstance()
						.deleteFingerprint(sfmServerUrl);
			}
		}

		return bitmap;
	}
}
