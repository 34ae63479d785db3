/*
 * Routes a URL string to an app action by its scheme. An https URL opens an in-app web view,
 * preceded by a user choice for silent-login pages, or an external activity. The in-app scheme
 * goes to the state machine's deeplink handler, two schemes launch companion apps or their store
 * page, and the remaining known schemes become an Intent from SchemeResolver. The four short
 * overloads funnel into the five-argument startAction, filling in a null tag, a null tracking
 * event or false for openInNewActivity. Tracking runs only after a recognized scheme was
 * dispatched.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.intentresolver;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.SInvest;
import com.jaldavik.mobile.android.base.SMobilesBezahlen;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.lib.SchemeResolver;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.hybridbanking.nbf.statemachine.StateMachine;
import com.jaldavik.mobile.android.widgets.utils.IntentResolver;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class IntentResolverImpl implements IntentResolver {

	/**
	 * Koin lazy injections: each helper is resolved on its first getValue call, so routing that
	 * never reaches the in-app https path never creates them.
	 */
	private final Lazy<WebViewEntryWithUserSelection> webViewEntryWithUserSelection = KoinJavaComponent.inject(WebViewEntryWithUserSelection.class);
	private final Lazy<WebViewOpenHelper> webViewOpenHelper = KoinJavaComponent.inject(WebViewOpenHelper.class);

	@Override
	public void startAction (FragmentActivity activity, String url) {
		startAction(activity, url, null, null, false);
	}

	@Override
	public void startAction (FragmentActivity activity, String url, String webViewFragmentTag, TrackingEvent trackingEvent) {
		startAction(activity, url, webViewFragmentTag, trackingEvent, false);
	}

	@Override
	public void startAction (FragmentActivity activity, String url, TrackingEvent trackingEvent) {
		startAction(activity, url, null, trackingEvent, false);
	}

	@Override
	public void startAction (FragmentActivity activity, String url, boolean openInNewActivity) {
		startAction(activity, url, null, null, openInNewActivity);
	}

	@Override
	public void startAction (FragmentActivity activity, String url, String webViewFragmentTag, TrackingEvent trackingEvent, boolean openInNewActivity) {
		try {
			Intent intent = null;
			// A malformed URL throws URISyntaxException, which is caught below, so nothing opens
			// and no tracking event is sent.
			URI uri = new URI(url);
			Protocol protocol = Protocol.fromString(uri.getScheme());

			// Schemes outside Protocol, and URLs without a scheme, end here silently, again
			// without tracking.
			if (protocol == null)
				return;

			switch (protocol) {
				case HTTPS:
					if (openInNewActivity) {
						intent = SchemeResolver.Companion.getIntentForScheme(url);
						activity.startActivity(intent);
					}
					else {
						// The flag is cleared on the shared application instance before any in-app
						// web content is shown.
						BankingApplication.getInstance().showLogoutPage = false;

						//check if userSelection is needed
						List<Benutzer> list = HbciUtils.getAllBenutzerForBrandingBlz();
						// User selection appears only when all three hold: the URL is a
						// silent-login URL, SilentLoginHelper reports a user, and the branding
						// bank code has at least one user. An empty list falls back to the plain
						// web view.
						if (WebUtils.isSilentLoginUrl(url)
								&& SilentLoginHelper.hasBenutzer()
								&& !list.isEmpty()) {

							WebViewEntryWithUserSelection.UserIndependentData userIndependentData =
									new WebViewEntryWithUserSelection.UserIndependentData(list, url);
							webViewEntryWithUserSelection.getValue().openUserSelection(userIndependentData, webViewFragmentTag,
									activity
							);
						}
						else {
							webViewOpenHelper.getValue().show(activity, url, webViewFragmentTag);
						}
					}
					break;
				case INAPP:
					StateMachine.handleDeepLink(Uri.parse(uri.toString()), activity);
					break;
				case INVEST:
					SInvest.openAppOrPlaystore(activity, null);
					break;
				case IMOBILESBEZAHLEN:
					SMobilesBezahlen.openAppOrPlaystore(activity);
					break;
				// HTTP and MAILTO land here too, since they have no case of their own. A null
				// Intent from SchemeResolver is skipped rather than started.
				default:
					intent = SchemeResolver.Companion.getIntentForScheme(url);
					if (intent != null) {
						activity.startActivity(intent);
					}
					break;
			}
			// Reached for every dispatched scheme, even when the default branch found no Intent.
			// trackingEvent may be null when it comes from the shorter overloads.
			TrackingUtils.track(trackingEvent);
		}
		catch (URISyntaxException e) {
			// ignored
		}
	}

	public enum Protocol {
		HTTP, MAILTO, HTTPS, INAPP, INVEST, IMOBILESBEZAHLEN;

		/**
		 * Compares the scheme with each constant name ignoring case, e.g. "MailTo" gives MAILTO. A
		 * null or unmatched scheme yields null, because equalsIgnoreCase returns false for null.
		 */
		public static Protocol fromString(String scheme) {
			for (Protocol protocol : values()) {
				if (protocol.name()
						.equalsIgnoreCase(scheme)) {
					return protocol;
				}
			}
			return null;
		}
	}
}
