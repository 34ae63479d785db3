/*
 * Runs two background refreshes from one process-wide instance. The SFM content request goes to
 * the application's content listener with a result handler. The channel request asks
 * ChannelManager for a set of service types and sends along every stored user. Each request sets
 * its own running and successful flags before it starts, and its handler updates them when a
 * result message arrives, so other code can poll whether a refresh is pending or has worked.
 * requestChannelAndSFMData starts both, and a branding change starts them again. Registered
 * callbacks hear only when an SFM request ends, with a success flag.
 */
package com.jaldavik.smob.android.communication;

import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingChangeObserver;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelRequest.ChannelServiceType;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BankUser;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;

import app.strings.StringTable;

public class RequestManager implements IBrandingChangeObserver {
	/**
	 * Created eagerly. The private constructor makes getInstance the only way in, so every caller
	 * shares the flags and callback list below.
	 */
	private static final RequestManager INSTANCE = new RequestManager();

	/**
	 * The SFM handler iterates this list, so adding or removing a callback from inside
	 * sfmRequestFinished can throw ConcurrentModificationException.
	 */
	private List<RequestManagerCallback> requestManagerCallbacks = new ArrayList<>();

	/**
	 * Set true when a request starts and false when its handler gets a message. The successful
	 * flag is cleared at each start, so it only reflects the latest request.
	 */
	private boolean sfmRequestRunning = false;
	private boolean sfmRequestSuccessful = false;

	private boolean mfmtRequestRunning = false;
	private boolean mfmtRequestSuccessful = false;

	/**
	 * Fetched from the application on the first requestSFM. While it stays null, SFM requests are
	 * skipped, with no flag change and no callback.
	 */
	protected SfpContentInterface sfpContentListener = null;

	private RequestManager() {
	}

	public static RequestManager getInstance() {
		return INSTANCE;
	}


	public void requestChannelAndSFMData(boolean withIKEA) throws SFSQLiteException {
		requestChannelAndSFMData(withIKEA, true);
	}

	/**
	 * The SFM request starts first, then the channel request. BRANDING, IPT and IFASSET are always
	 * asked for, MESSAGES and MENU depend on feature switches, and MFMT needs both the fusion
	 * assistant feature and withMFM. Example: messages on, menu off, assistant on and withMFM
	 * false gives BRANDING, IPT, IFASSET and MESSAGES.
	 */
	public void requestChannelAndSFMData(boolean withIKEA, boolean withMFM) throws SFSQLiteException {
		requestSFM();

		EnumSet<ChannelServiceType> serviceTypeSet = EnumSet.noneOf(ChannelServiceType.class);
		serviceTypeSet.addAll(EnumSet.of(ChannelServiceType.BRANDING, ChannelServiceType.IPT, ChannelServiceType.IFASSET));
		FeatureManager fm = BankingApplication.getInstance().getFeatureManager();
		if (fm.isMessageSystemActive()) {
			serviceTypeSet.add(ChannelServiceType.MESSAGES);
		}
		if (fm.isMenuEntryFromChannelSupported()) {
			serviceTypeSet.add(ChannelServiceType.MENU);
		}
		if (fm.isFusionAssistantAvailable()) {
			if (withMFM) {
				// The MFMT flags are raised only when MFMT is actually added to the set.
				mfmtRequestRunning = true;
				mfmtRequestSuccessful = false;
				serviceTypeSet.add(ChannelServiceType.MFMT);
			}
		}

		requestChannel(serviceTypeSet, withIKEA);
	}

	public void requestSFM() {
		requestSFM(null);
	}

	public void requestMFMT() throws SFSQLiteException {
		EnumSet<ChannelServiceType> serviceTypeSet = EnumSet.noneOf(ChannelServiceType.class);
		if (BankingApplication.getInstance().getFeatureManager().isFusionAssistantAvailable()) {
			mfmtRequestRunning = true;
			mfmtRequestSuccessful = false;
			serviceTypeSet.add(ChannelServiceType.MFMT);
		}

		// When the feature is off, the set stays empty but the channel request is still sent, and
		// the MFMT flags are left unchanged.
		requestChannel(serviceTypeSet, false);
	}

	public void requestSFM(final String selectedBlz) {
		if (sfpContentListener == null) {
			sfpContentListener = BankingApplication.getInstance().getSfpContentListener();
		}
		if (sfpContentListener != null) {
			// Uses the no-argument Handler, so requestSFM must run on a thread with a Looper, and
			// handleMessage runs on that thread.
			Handler sfpHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg == null) {
						return;
					}
					super.handleMessage(msg);

					// -1 marks a successful request
					if (msg.what == -1) {
						sfmRequestSuccessful = true;
						sfpContentListener.reloadContactMenuListItems(
								SFApplication.getContext());
					}

					// Any other what value counts as failure. Badges, the running flag, callbacks
					// and deeplinks are updated either way; only the success flag and the contact
					// menu reload depend on -1.
					NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();
					sfmRequestRunning = false;
					for (RequestManagerCallback callback : requestManagerCallbacks) {
						callback.sfmRequestFinished(msg.what == -1);
					}

					DeeplinksRefreshNotifier.refreshDeeplinks();
				}
			};

			IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().
					getService(ServiceManager.ServiceType.BRANDING);
			String branding = brandingService.getBranding().blz;

			String blz;
			// With no branding code the caller's selection is used, and that may be null. One
			// fixed branding code is swapped for another fixed code, and any other branding code
			// is used as is.
			if (branding == null) {
				blz = selectedBlz;

			} else if (branding == null || "00001008".equals(branding) ||
					branding.equals("00001008")) {
				blz = "94059311";

			} else {
				blz = branding;
			}

			// As a set, a selectedBlz equal to blz, or a user code equal to either, appears only
			// once.
			Set<String> blzSet = new HashSet<>();
			blzSet.add(blz);
			if (selectedBlz != null) {
				blzSet.add(selectedBlz);
			}

			for (Benutzer user : DataManager.getInstance().mBenutzer) {
				if(HbciUtils.isSparkassenRzFi(user) && HbciUtils.isSparkassenBlz(user.getBankCodeNumber())) {
					blzSet.add(user.getBankCodeNumber());
				}
			}

			// HashSet order is not defined, so the order of bank codes in the array can vary
			// between runs.
			JSONArray bankCodes = new JSONArray(blzSet);

			Map<String, Object> optInfo = new HashMap<>();
			optInfo.put("bankCodes", bankCodes);

			sfmRequestRunning = true;
			sfmRequestSuccessful = false;
			sfpContentListener.refreshSfpContentRequest(SFApplication.getContext(),
					sfpHandler, optInfo, BankingApplication.getInstance().getProtocolBuilder(), blz);
		}
	}

	/**
	 * Builds one BankUser per stored user, with its bank code parsed by Integer.valueOf, which
	 * throws NumberFormatException for a non-numeric code. Users passing isSparkassenRzFi are sent
	 * with their HBCI identifier. In a Sparkassen app build, other users get StringTable entry
	 * 18500; outside such a build they get their login name.
	 */
	private void requestChannel(EnumSet<ChannelServiceType> serviceTypeSet, boolean withIKEA) throws SFSQLiteException {
		Vector<BankUser> bankUserList = new Vector<>();

		// With no loaded users, the channel request still goes out with an empty user list.
		if (DataManager.getInstance().mBenutzer != null) {
			for (Benutzer user : DataManager.getInstance().mBenutzer) {
				String kennung;
				if (HbciUtils.isSparkassenRzFi(user)) {
					kennung = user.getHbciBenutzer().getBenutzerkennungHiupa();
				} else {
					kennung = user.getLoginName();
				}
				BankUser bankUser;
				if (BankingApplication.getInstance().getAppDerivativeConfig().isSparkassenApp() && !HbciUtils.isSparkassenRzFi(user)) {
					bankUser = new BankUser(Integer.valueOf(user.getBankCodeNumber()), BankUser.KennungTyp.HBCI, StringTable.get(18500));
				} else {
					bankUser = new BankUser(Integer.valueOf(user.getBankCodeNumber()), BankUser.KennungTyp.HBCI, kennung);
				}
				bankUserList.add(bankUser);
			}
		}
		ChannelManager.requestChannelData(SFApplication.getContext(),
				serviceTypeSet, bankUserList, new ChannelFinishHandler(), withIKEA, new InstantPaymentDataKeyValueDbRepository());
	}

	@Override
	public void brandingChanged() throws SFSQLiteException {
		// Restarts both requests with the first flag false, and with MFMT included when the
		// feature is available.
		requestChannelAndSFMData(false);
	}

	private class ChannelFinishHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Any message, whatever its what value, marks MFMT as finished and successful. This
			// also happens for channel requests that never included MFMT.
			mfmtRequestRunning = false;
			mfmtRequestSuccessful = true;
		}
	}

	public boolean isMfmtRequestRunning() {
		return mfmtRequestRunning;
	}

	public boolean isMfmtRequestSuccessful() {
		return mfmtRequestSuccessful;
	}

	public boolean isSfmRequestRunning() {
		return sfmRequestRunning;
	}

	public boolean isSfmRequestSuccessful() {
		return sfmRequestSuccessful;
	}

	public void addCallback(RequestManagerCallback callback) {
		requestManagerCallbacks.add(callback);
	}

	public void removeCallback(RequestManagerCallback callback) {
		requestManagerCallbacks.remove(callback);
	}

	public interface RequestManagerCallback {
		void sfmRequestFinished(boolean success);
	}

}
