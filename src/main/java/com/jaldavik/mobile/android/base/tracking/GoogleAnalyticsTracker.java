/*
 * Wraps the Google Analytics SDK in a single shared tracker that turns TrackingEvent and
 * TrackingScreen values into event and screen-view hits. init must run first, with a non-null
 * context: it configures GoogleAnalytics and creates the Tracker, and until then every send,
 * turnOn and turnOff call silently does nothing. setUserInformationToTracker loads the active
 * user's data and raises a one-shot flag, and the next hit from either send path carries that data
 * as custom dimensions and clears the flag. turnOn and turnOff only toggle the SDK's app opt-out.
 */
package com.jaldavik.mobile.android.base.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.IBankingInterface;
import com.jaldavik.mobile.android.base.app.SFApplication;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

/**
 * Use this implementation for using Google Analytics as tracking SDK.
 */
public class GoogleAnalyticsTracker implements ITracker {

	/**
	 * Stores several tracking information about the current user.
	 */
	public class AnalyticsUserInformation {

		/**
		 * Set in getUserInformation to the value AppUtils.getSha256Hash returns for the user's
		 * identifier, not to the raw identifier.
		 */
		String username;
		String blz;

		public String getUsername() {
			return username;
		}

		public void setUsername(final String username) {
			this.username = username;
		}

		public String getBlz() {
			return blz;
		}

		public void setBlz(final String blz) {
			this.blz = blz;
		}

	}

	/**
	 * Created lazily by getInstance; the private constructor means no other instance is built.
	 */
	private static GoogleAnalyticsTracker instance;

	/**
	 * Custom dimension indices used identically by both send paths, so event and screen hits
	 * report the user data in the same slots.
	 */
	private static final int ID_USERNAME = 65;
	private static final int ID_BLZ = 66;

	/**
	 * Stores tracking information about the current user.
	 */
	private AnalyticsUserInformation userInformation;

	/**
	 * Google Analytics instance.
	 */
	private GoogleAnalytics analytics = null;

	/**
	 * The tracker. only one a time.
	 */
	private Tracker tracker = null;

	/**
	 * Raised by setUserInformationToTracker and cleared by the first hit that attaches the
	 * dimensions, so the user data goes out with one hit per call.
	 */
	private boolean sendUserinformation;

	private GoogleAnalyticsTracker() {

	}

	/**
	 * Returns the instance of {@code GoogleAnalyticsTracker}.
	 */
	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new GoogleAnalyticsTracker();
		}
		return instance;
	}

	@Override
	public void init(final Context context) {
		// A null context leaves analytics and tracker null, which turns the later send, turnOn and
		// turnOff calls into no-ops.
		if (null != context) {
			// In seconds, so locally queued hits are dispatched every 30 minutes.
			final int dispatchInterval = 1800;
			analytics = GoogleAnalytics.getInstance(context);
			// log level 3: errors only
			analytics.getLogger().setLogLevel(3);
			// With dry run off, hits really reach Google Analytics.
			analytics.setDryRun(false);
			analytics.setLocalDispatchPeriod(dispatchInterval);

			// Each init call builds a new Tracker from the XML config and replaces the previous
			// one.
			tracker = analytics.newTracker(R.xml.tracker_config);
			tracker.setAnonymizeIp(true);
			tracker.enableAdvertisingIdCollection(false);
			tracker.setUseSecure(true);
		}
	}

	@Override
	public void send(final TrackingEvent event) {
		if (event != null) {
			// Events reuse the private send with only category and action; a null event is
			// dropped.
			send(event.getCategory(), event.getAction());
		}
	}

	@Override
	public void send(final TrackingScreen screen) {
		if (tracker != null && screen != null) {
			tracker.setScreenName(screen.getName());
			HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
			// Example: after setUserInformationToTracker, the first screen sends dimension 66
			// (BLZ) and 65 (username) and clears the flag, so a second screen sends neither.
			if (userInformation != null && sendUserinformation) {
				builder.setCustomDimension(ID_BLZ, userInformation.getBlz());
				builder.setCustomDimension(ID_USERNAME,
						userInformation.getUsername());
				sendUserinformation = false;
			}
			Map<String, String> hitParameters = builder.build();
			tracker.send(hitParameters);
		}
	}

	private void send(final String category, final String action) {
		if (tracker != null) {
			HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
			if (userInformation != null && sendUserinformation) {
				builder.setCustomDimension(ID_BLZ, userInformation.getBlz());
				builder.setCustomDimension(ID_USERNAME,
						userInformation.getUsername());
				sendUserinformation = false;
			}
			builder.setCategory(category);
			builder.setAction(action);
			Map<String, String> trackingParameter = builder.build();
			tracker.send(trackingParameter);
		}
	}

	@Override
	public void turnOn() {
		if (analytics != null) {
			// Before init analytics is null and the consent change is ignored.
			analytics.setAppOptOut(false);
		}
	}

	@Override
	public void turnOff() {
		if (analytics != null) {
			analytics.setAppOptOut(true);
		}
	}

	@Override
	public void setUserInformationToTracker() {
		// Can be null when there is no active user; the flag is still raised, but both send paths
		// skip the dimensions on null.
		userInformation = getUserInformation();
		sendUserinformation = true;
	}

	/**
	 * Returns a {@link AnalyticsUserInformation} object filled with data for the
	 * 'active' user. Returns <code>null</code> if there is no active user.
	 */
	private AnalyticsUserInformation getUserInformation() {
		IBankingInterface iBankingInterface = SFApplication.getInstance()
				.getiBankingInterface();
		if (iBankingInterface != null) {
			List<String> userNames = iBankingInterface.getBenutzerNameList();
			AnalyticsUserInformation userInfo = new AnalyticsUserInformation();

			String username = null;
			// Only the first name in the list counts as the active user; an empty list leaves
			// username null, so the method returns null.
			if (!userNames.isEmpty()) {
				username = userNames.get(0);
				userInfo.setBlz(iBankingInterface.getBlzFromUser(username));
			}

			if (username != null) {
				try {
					final String hiupaKennungFromUser = iBankingInterface
							.getHiupaKennungFromUser(username);
					userInfo.setUsername(AppUtils
							.getSha256Hash(hiupaKennungFromUser));
					// User information is returned only when hashing succeeds; a missing SHA-256
					// algorithm leads to the null return below.
					return userInfo;
				} catch (NoSuchAlgorithmException e) {
					// no hash available, no user information
				}
			}
		}
		return null;
	}

}
