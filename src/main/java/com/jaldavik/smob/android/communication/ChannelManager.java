/*
 * Sends requests to the channel server and writes what comes back into local storage, messages,
 * banners, branding, menus and the rest. Each request method builds a Protocol.Builder, creates a
 * ChannelRequestAsyncTask whose Handler callback reads that task's response, stores the task in
 * the static task field and executes a MultiRequest. Multi-service requests are put together by
 * buildMultiRequest, which uses setRequestParameters for device and client data and
 * getRequestRequestServices for one service entry per type. The task must be stored in the static
 * field before buildMultiRequest runs, because that method reads the field to log the protocol
 * version. The handle* methods persist each service part and report whether data changed; the
 * result goes to the caller's Handler as a code or a Bundle. Banner listeners and request-finished
 * observers are held in static state shared by all callers.
 */
package com.jaldavik.smob.android.communication;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.ChannelRequestAsyncTask;
import com.jaldavik.mobile.android.base.communication.CloseBannerAsyncTask;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.BannerRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelClient.RequestType;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelRequest.ChannelServiceType;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.MultiRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.MultiResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BankUser;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BankUser.KennungTyp;
import com.jaldavik.mobile.android.base.sfchannel.client.model.Banner;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BrandingAsset;
import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahRequest;
import com.jaldavik.mobile.android.base.sfchannel.client.model.MFMTResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.ComProtocol;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEARequest;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ipt.InstantPayment;
import com.jaldavik.connector.channel.client.model.mim.MessageIdent;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageResponse;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.MenuItem;
import com.jaldavik.connector.channel.client.model.nav.Teaser;
import com.jaldavik.mobile.android.base.sfchannel.smobs.model.Bankleitzahl;
import com.jaldavik.mobile.android.SingleLiveEvent;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultBannerDbAdapter;
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.data.model.JsonKeyValueEntity.JsonKeyValueType;
import com.jaldavik.smob.android.instantpayment.InstantPaymentData;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataMapper;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataRepository;
import com.jaldavik.smob.android.lib.ApplicationInfoWrapper;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.utils.IkeaUtils;
import com.jaldavik.smob.connector.HBCIMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public final class ChannelManager {

	/**
	 * Code which describes that the return of a request does not contain data.
	 */
	public static final int CHANNEL_RESPONSE_NO_DATA = 3;

	/**
	 * Code which describes that no new data for the local client are available.
	 */
	public static final int CHANNEL_RESPONSE_DATA_NOT_CHANGED = 0;

	/**
	 * Code which describes that new data for the local client are available.
	 */
	public static final int CHANNEL_RESPONSE_DATA_CHANGED = 1;

	/**
	 * Keys into the map from ApplicationInfoWrapper.getLoggingInformation; setRequestParameters
	 * reads them to fill manufacturer, model, OS version and the original screen size of the
	 * request.
	 */
	public static final String LOGGING_INGFORMATION_OS_VERSION = "os_version";
	public static final String LOGGING_INGFORMATION_MODEL = "model";
	public static final String LOGGING_INGFORMATION_MANUFACTURER = "manufacturer";
	public static final String LOGGING_INGFORMATION_WIDTH = "width";
	public static final String LOGGING_INGFORMATION_HEIGHT = "height";


	/**
	 * Sent as the platform id: 9 when AppUtils.isTablet() is true, else 3.
	 */
	private static final int ANDROID_PLATFORM = 3;
	private static final int ANDROID_PLATFORM_TABLET = 9;

	/**
	 * Screen size buckets sent with each request. The shorter display side maps to 480 or 720 and
	 * the longer side to 854 or 1280; see getScreenWidthForRequest and getScreenHeightForRequest.
	 */
	public static final int BIGGEST_SCREEN_WIDTH = 480;
	private static final int HD_SCREEN_WIDTH = 720;
	public static final int BIGGEST_SCREEN_HEIGHT = 854;
	private static final int HD_SCREEN_HEIGHT = 1280;

	/**
	 * Matches names that start with menu_indiv_ and a four-digit number, and captures the digits
	 * as group 1.
	 */
	private static final String ID_REGEX_PATTERN = "^menu_indiv_([0-9]{4})_.*";

	/**
	 * MFMT_RESPONSE is the key-value key under which handleMfmt stores the serialized MFMT
	 * response.
	 */
	public static final String KEY_ACCOUNT_TYPE_RESULT = "ACCOUNT_TYPE_RESULT";
	public static final String MFMT_RESPONSE = "MFMT_RESPONSE";

	/**
	 * Bundle keys filled by requestIKEAData: the code is a HinweisCode ordinal and the data is the
	 * IKEAResponse, or null when none arrived.
	 */
	public static final String RETURNCODE_KEY = "RETURNCODE_KEY";
	public static final String RETURNDATA_KEY = "RETURNDATA_KEY";

	/**
	 * Listeners called by handleBanner for every non-null banner part, changed or not. add does
	 * not check for duplicates, so a callback added twice is called twice.
	 */
	private static final List<BannerCallback> BANNER_CALLBACKS = new ArrayList<>();

	/**
	 * Posted with null at the end of a successful requestChannelData response; observers are
	 * registered through addRequestFinishedEventObserver.
	 */
	private static final SingleLiveEvent<Void> REQUEST_FINISHED_EVENT = new SingleLiveEvent<>();

	/**
	 * Holds the most recently started request. Every request method replaces it and cancelTask
	 * clears it. The result handlers read the response through their own captured task; two of
	 * them read this field only to see a cancel.
	 */
	private static ChannelRequestAsyncTask task;

	/**
	 * Compiled in MULTILINE mode from a string-table entry. getIntegerId calls matches() and
	 * group(1), so the pattern must match a whole name and define at least one capture group.
	 */
	private static final Pattern PATTERN = Pattern.compile(StringTable.get(64), Pattern.MULTILINE);

	/**
	 * Maps a numeric menu icon id to a drawable name. It is filled lazily by
	 * determinatDynamicIconId only while empty, so if no array entry matches it stays empty and is
	 * rebuilt on every call.
	 */
	private static final SparseArray<String> JSON_ID_TO_RESOURCE_ID = new SparseArray<>();

	/**
	 * Logged as the RECEIVE entry when a request yields no usable response.
	 */
	private static final String PROTOCOL_ERROR = "error during request";

	/**
	 * Holds static members only; there are no instances.
	 */
	private ChannelManager() {
	}

	/**
	 * Sends a reply to a channel message. The request runs only when both messageWrapper and reply
	 * are non-null; otherwise the task is still created and stored in the task field but never
	 * executed, and finishHandler gets nothing. On a successful reply finishHandler gets what 0,
	 * otherwise -1.
	 */
	public static void sendMessageReply(final ChannelMessageWrapper messageWrapper, final MessageReply reply, final Context context, final Handler finishHandler) throws SFSQLiteException {
		// A one-element holder lets the anonymous Handler reach the task created in the same
		// expression. The handler reads its own task, not the static field, which a later request
		// may already have replaced.
		final ChannelRequestAsyncTask[] current = new ChannelRequestAsyncTask[1];
		// Handler() with no arguments binds to the calling thread's Looper, so this must be called
		// on a thread that has one, typically the main thread.
		task = current[0] = new ChannelRequestAsyncTask(context.getString(R.string.server_type), new Handler() {

			@Override
			public void handleMessage(final android.os.Message msg) {
				super.handleMessage(msg);
				
				MultiResponse result = current[0].getResponse();
				// Anything other than exactly one service sends -1. A single service whose status
				// is not OK also sends -1.
				if (result != null && result.getServices() != null && result.getServices().size() == 1) {
					ChannelResponse response = result.getServices().iterator().next();
					if (response.getStatus() == ChannelDeliveryStatus.OK) {
						// The wrapper is saved before success is signalled, so a receiver of what
						// 0 finds it stored.
						DataManager.getInstance().getMessagesDbAdapter().save(messageWrapper);
						finishHandler.sendEmptyMessage(0);
					} else {
						finishHandler.sendEmptyMessage(-1);
					}
				} else {
					// mail sending failed
					finishHandler.sendEmptyMessage(-1);
				}
			}

		}, null);

		if (messageWrapper != null && reply != null) {
			MultiRequest request = new MultiRequest();
			request.setRequestType(RequestType.REPLY_MESSAGE);
			request.setMessageIdent(reply);
			task.execute(request);
		}
	}

	/**
	 * Reports a message as read. The local read flag is set and saved whatever the server answers.
	 * finishHandler gets what 0 only when exactly one service returns OK; in every other case it
	 * gets no message at all.
	 */
	public static void sendMessageRead(final ChannelMessageWrapper messageWrapper, final Context context, final Handler finishHandler) throws SFSQLiteException {
		final ChannelRequestAsyncTask[] current = new ChannelRequestAsyncTask[1];
		task = current[0] = new ChannelRequestAsyncTask(context.getString(R.string.server_type), new Handler() {

			@Override
			public void handleMessage(final android.os.Message msg) {
				super.handleMessage(msg);

				MultiResponse result = current[0].getResponse();
				// Setting the flag before the status check, together with the save below running
				// on every path, keeps the message read locally even when the request fails.
				messageWrapper.setRead(true);
				if (result != null && result.getServices() != null && result.getServices().size() == 1) {
					ChannelResponse response = result.getServices().iterator().next();
					if (response.getStatus() == ChannelDeliveryStatus.OK) {
						finishHandler.sendEmptyMessage(0);
					}
				}
				DataManager.getInstance().getMessagesDbAdapter().save(messageWrapper);
			}

		}, null);
		// Checked after the task is created but before it runs, so a missing wrapper or body
		// throws IllegalArgumentException and no request is sent.
		if (messageWrapper == null || messageWrapper.getMessageBody() == null) {
			throw new IllegalArgumentException("Message is required");
		}
		MultiRequest request = new MultiRequest();
		request.setRequestType(RequestType.MESSAGE_READ);
		MessageIdent messageIdent = new MessageIdent();
		// The identifier copies the id, version and statistic of the wrapped message object.
		messageIdent.setId(messageWrapper.getMessageObject().getId());
		messageIdent.setVersion(messageWrapper.getMessageObject().getVersion());
		messageIdent.setStatistic(messageWrapper.getMessageObject().getStatistic());
		messageIdent.setId(messageWrapper.getMessageObject().getId());
		request.setMessageIdent(messageIdent);
		task.execute(request);
	}

	/**
	 * Runs without a result handler and leaves the task field alone, so cancelTask and
	 * getTaskStatus do not see this request.
	 */
	public static void sendCloseBanner(String trackingInfo) {
		new CloseBannerAsyncTask().execute(trackingInfo);
	}

	/**
	 * Same as the four-argument form with generalSession false, so the protocol is logged with the
	 * SESSION type.
	 */
	public static void requestAccountType(final List<HbciAccount> hbciAccounts, final Context context, final Handler finishHandler) {
		requestAccountType(hbciAccounts, context, finishHandler, false);
	}

	/**
	 * Asks the server for account types (KAH). With a null or empty account list, finishHandler
	 * gets what 0 at once and nothing is sent. Otherwise the handler sends one message: it carries
	 * a Bundle holding the KahResponse under a string-table key when one arrived, and no data on
	 * error.
	 */
	public static void requestAccountType(final List<HbciAccount> hbciAccounts, final Context context, final Handler finishHandler, final boolean generalSession) {
		final Protocol.Builder protocolBuilder = BankingApplication.getInstance().getProtocolBuilder()
				.setName(context.getString(R.string.protocol_name_kontoart))
				.setType(Protocol.Model.TYPE.KAH)
				.setSessionType(generalSession ? Protocol.Model.SessionType.GENERAL : Protocol.Model.SessionType.SESSION);

		final ChannelRequestAsyncTask[] current = new ChannelRequestAsyncTask[1];
		task = current[0] = new ChannelRequestAsyncTask(context.getString(R.string.server_type), new Handler() {

			@Override
			public void handleMessage(final android.os.Message msg) {
				super.handleMessage(msg);
				MultiResponse result = current[0].getResponse();
				// obtainMessage yields what 0 with no data, so on the error path receivers can
				// tell failure apart only by the missing Bundle.
				android.os.Message message = finishHandler.obtainMessage();

				if (result != null && result.getKahResponse() != null) {
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, result.getResponseAsJson()).create();
					Bundle bundle = new Bundle();
					bundle.putSerializable(StringTable.get(2727), result.getKahResponse());
					message.setData(bundle);
				} else {
					// Error
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, PROTOCOL_ERROR).create();
				}
				finishHandler.sendMessage(message);
			}

		}, null);

		if (hbciAccounts != null && !hbciAccounts.isEmpty()) {
			// request the account types
			MultiRequest request = new MultiRequest();
			request.setRequestType(RequestType.KAH);
			// buildKahRequest also writes the SEND entry into the protocol, so the protocol holds
			// both sides of the exchange.
			request.setKahRequest(buildKahRequest(hbciAccounts, protocolBuilder));
			task.execute(request);
		} else {
			// we do not have Accounts to read
			finishHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Returns null when no request was started or after cancelTask cleared the field.
	 */
	public static AsyncTask.Status getTaskStatus() {
		if (task != null) {
			return task.getStatus();
		}
		return null;
	}

	/**
	 * Returns true when there is no task. Otherwise it returns AsyncTask.cancel's result, which is
	 * false if the task already finished or was cancelled, and it clears the field either way.
	 * requestIKEAData and requestChannelData read a cleared field in their handlers as a cancel.
	 */
	public static boolean cancelTask(boolean mayInterruptIfRunning) {
		if (task != null) {
			boolean cancel = task.cancel(mayInterruptIfRunning);
			task = null;
			return cancel;
		}
		return true;
	}

	/**
	 * Builds the KAH request and logs a SEND entry with the blz and one block per account.
	 * hbciAccounts must not be empty because get(0) is read. A blz that is not numeric makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private static KahRequest buildKahRequest(List<HbciAccount> hbciAccounts, Protocol.Builder protocolBuilder) {
		KahRequest kahRequest = new KahRequest();

		Protocol.EntryBuilder entryBuilder = protocolBuilder.startEntry(Protocol.Entry.TYPE.SEND);

		List<KahRequest.Data> data = new ArrayList<>(hbciAccounts.size());

		// use blz of the first account
		kahRequest.setBlz(Integer.parseInt(hbciAccounts.get(0).blz));
		entryBuilder.addLine("blz", kahRequest.getBlz());
		entryBuilder.addLine("");

		for (HbciAccount account : hbciAccounts) {
			KahRequest.Data data1 = new KahRequest.Data();
			// The entry id is the account object's hashCode.
			data1.setId(account.hashCode());
			data1.setUpdCode(account.name);
			// The account type is sent only when positive; otherwise the KahRequest default stays.
			if (account.kontoArtFromHiupd > 0) {
				data1.setAccountType(account.kontoArtFromHiupd);
			}
			// The expression equals kontoNr.length(), which is 0 for an empty number. A null
			// kontoNr throws.
			data1.setAccountLength(account.kontoNr.length() > 0 ? account.kontoNr.length() : 0);
			// The allowed business transactions are looked up by account in the user's BPD/UPD
			// handler map. Each name is converted with HBCIMessage.getRequestKennungForGv. With no
			// entry, gvos stays unset.
			@SuppressWarnings("unchecked") Vector<String> gvos = (Vector<String>) account.aktuellerBenutzer.bpdUpdHandler.getAllAccountErlaubteGv().get(account);
			if (gvos != null) {
				Enumeration<String> elements = gvos.elements();
				List<String> gvosIds = new ArrayList<>();
				while (elements.hasMoreElements()) {
					String clearGv = elements.nextElement();
					gvosIds.add(HBCIMessage.getRequestKennungForGv(clearGv));
				}
				data1.setGvos(gvosIds);
			}
			entryBuilder.addLine("id", data1.getId());
			entryBuilder.addLine("updCode", data1.getUpdCode());
			entryBuilder.addLine("accountType", data1.getAccountType());
			entryBuilder.addLine("accountLength", data1.getAccountLength());
			entryBuilder.addLine("gvos", data1.getGvos());
			entryBuilder.addLine("");
			data.add(data1);
		}
		kahRequest.setData(data);
		entryBuilder.endEntry();
		return kahRequest;
	}

	/**
	 * Sends one IKEA request covering the banks of all stored users and applies the answer through
	 * handleIkeaResponses; there is no finish handler. With no users it returns before a protocol
	 * or task is created.
	 */
	public static void refreshIKEAData(Context context) {
		Vector<Benutzer> benutzer = DataManager.getInstance().getAllBenutzerFromDb();
		if (benutzer.isEmpty()) {
			return;
		}

		// get only the distinct blz
		HashSet<Bankleitzahl> set = new HashSet<>();
		// The HashSet drops users whose Bankleitzahl objects, built from blz and infoblock hash,
		// are equal.
		for (Benutzer user : benutzer) {
			set.add(new Bankleitzahl(user.getBankCodeNumber(), user.getIkeaInfoblockHash()));
		}

		final Protocol.Builder protocolBuilder = BankingApplication.getInstance().getProtocolBuilder()
				.setName(context.getString(R.string.protocol_name_ikea))
				.setType(Protocol.Model.TYPE.IKEA);

		final ChannelRequestAsyncTask[] current = new ChannelRequestAsyncTask[1];
		task = current[0] = new ChannelRequestAsyncTask(context.getString(R.string.server_type), new Handler() {

			@Override
			public void handleMessage(final android.os.Message msg) {
				MultiResponse result = current[0].getResponse();
				if (result != null && result.getServices() != null) {
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, result.getResponseAsJson()).create();
					// Only reached when services is non-null, which handleIkeaResponses relies on
					// because it iterates the set directly.
					handleIkeaResponses(result, context);
				} else {
					// Error
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, StringTable.get(2721)).create();
				}
			}

		}, null);

		Vector<BankUser> bankUsers = new Vector<>();

		for (Bankleitzahl blz : set) {
			// The blz string must be numeric for Integer.parseInt. The user name is sent empty.
			BankUser user = new BankUser(Integer.parseInt(blz.getBlz()), KennungTyp.HBCI, "");
			bankUsers.add(user);
		}
		EnumSet<ChannelServiceType> serviceTypes = EnumSet.noneOf(ChannelServiceType.class);
		serviceTypes.add(ChannelServiceType.IKEA);

		// A database failure while building leaves request null, so nothing is sent and no RECEIVE
		// entry is logged.
		MultiRequest request = null;
		try {
			request = buildMultiRequest(context, protocolBuilder, serviceTypes, bankUsers);
		} catch (SFSQLiteException ignore) {
		}

		if (request != null) {
			task.execute(request);
		}
	}

	/**
	 * For each service with an IKEA part, it looks at every in-memory user whose bank code equals
	 * the response blz. When IkeaUtils.compare reports a difference, the HBCI user is updated.
	 * Branding is refreshed only if the update returned a user, while the compatibility toast
	 * check runs for every difference.
	 */
	private static void handleIkeaResponses(MultiResponse multiResponse, Context context) {
		Set<ChannelResponse> services = multiResponse.getServices();
		for (ChannelResponse service : services) {
			// handle new institute and CompatState data
			IKEAResponse result = service.getIkea();
			if(result != null) {
				for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
					if (benutzer.getBankCodeNumber().equals(result.getBlz())) {
						com.jaldavik.hbci.model.Benutzer oldBenutzer = benutzer.getHbciBenutzer();
						// compare old and new values
						if (!IkeaUtils.compare(result, oldBenutzer)) {
							com.jaldavik.hbci.model.Benutzer newBenutzer = IkeaUtils.update(result, oldBenutzer);
							if (newBenutzer != null) {
								refreshBranding(result, benutzer, newBenutzer, context);
							}
							checkInstituteCompat(result, context);
						}
					}
				}
			}
		}
	}

	/**
	 * A toast is shown only when the status is NO_CONTENT and the HBCI PIN/TAN part reports status
	 * code 1.
	 */
	private static void checkInstituteCompat(IKEAResponse result, Context context) {
		// show a toast if the blz is not supported
		boolean brokenBlz = result.getStatus() == ChannelDeliveryStatus.NO_CONTENT && result.getHbcipt() != null && result.getHbcipt().getStatusCode() == 1;
		if (brokenBlz) {
			StarMoneyToast.showToast(context, R.string.ikea_blz_not_supported);
		}
	}

	/**
	 * Order matters: the new HBCI user is set and persisted first, then PIN length rules from the
	 * bank's PIN/TAN parameters are saved for this user id. The bank name is saved only when
	 * branding is set to this same blz and a name arrived. An SQLite failure shows its HinweisCode
	 * as a toast and skips the steps after it.
	 */
	private static void refreshBranding(IKEAResponse result, Benutzer benutzer, com.jaldavik.hbci.model.Benutzer hbciBenutzer, Context context) {
		// set new HBCI user data
		benutzer.setHbciBenutzer(hbciBenutzer);
		try {
			// save user data
			DataManager.getInstance().updateBenutzer(benutzer);
			KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue().savePinRules(
					benutzer.getHbciBenutzer().bank.hbciPtParameters.pinLengthMin,
					benutzer.getHbciBenutzer().bank.hbciPtParameters.pinLengthMax,
					benutzer.getId());

			IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
			// update branding data for current used bank only
			if (brandingService.isBrandingSet() && brandingService.getBranding().blz.equals(result.getBlz()) && result.getBankName() != null) {
				brandingService.saveBranding(result.getBankName(), result.getBlz());
			}
		} catch (SFSQLiteException ex) {
			StarMoneyToast.showToast(context, ex.getHinweisCode());
		}
	}

	/**
	 * Checks a single blz. request gets what 0 just before the task starts. If the request cannot
	 * be built, finishHandler gets CHANNEL_RESPONSE_NO_DATA (3) and request gets nothing.
	 * Otherwise finishHandler gets a Bundle under RETURNCODE_KEY and RETURNDATA_KEY.
	 */
	public static void requestIKEAData(final Context context, int blz, Handler request, final Handler finishHandler, boolean generalSession) {
		final Protocol.Builder protocolBuilder = BankingApplication.getInstance().getProtocolBuilder()
				.setName(context.getString(R.string.protocol_name_ikea))
				.setType(Protocol.Model.TYPE.IKEA)
				.setSessionType(generalSession ? Protocol.Model.SessionType.GENERAL : Protocol.Model.SessionType.SESSION);

		final ChannelRequestAsyncTask[] current = new ChannelRequestAsyncTask[1];
		task = current[0] = new ChannelRequestAsyncTask(context.getString(R.string.server_type), new Handler() {

			@Override
			public void handleMessage(final android.os.Message msg) {
				// A null static field means cancelTask ran, and the receiver gets a bare what 0
				// with no Bundle. A newer request replacing the field does not count as a cancel
				// here.
				if (task == null) {
					finishHandler.sendEmptyMessage(0);
					return;
				}
				Bundle bundle = new Bundle();
				// NO_TOAST stays the code when the IKEA status falls under none of the cases
				// below.
				int code = HinweisCode.NO_TOAST.ordinal(); // return code
				MultiResponse result = current[0].getResponse();
				ChannelResponse resultResponse = null;
				IKEAResponse ikeaResponse = null;
				android.os.Message message = finishHandler.obtainMessage();

				// Only the first service the set's iterator yields is examined.
				if (result != null && result.getServices() != null && !result.getServices().isEmpty()) {
					resultResponse = result.getServices().iterator().next();
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, result.getResponseAsJson()).create();
				} else {
					// set error code
					code = HinweisCode.CONNECTION_ERROR.ordinal();

					// Error
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, StringTable.get(2740)).create();
				}
				if (resultResponse != null && resultResponse.getIkea() != null) {
					ikeaResponse = resultResponse.getIkea();

					// handle channel delivery status
					// HTTP error, check Internet
					if (ikeaResponse.getStatus() == ChannelDeliveryStatus.HTTPERROR) {
						code = HinweisCode.CONNECTION_ERROR.ordinal();
					} else if (ikeaResponse.getStatus() == ChannelDeliveryStatus.NO_CONTENT && ikeaResponse.getHbcipt() != null &&
							resultResponse.getIkea().getHbcipt().getStatusCode() == 1) {
						// set BLZ not supported by SMOB
						code = HinweisCode.BLZ_NOT_SUPPORTED.ordinal();
					} else if (ikeaResponse.getStatus() == ChannelDeliveryStatus.NO_CONTENT || ikeaResponse.getStatus() == ChannelDeliveryStatus.JSONERROR) {
						// blz does not exist
						code = HinweisCode.BLZ_BIC_DOES_NOT_EXIST.ordinal();
					}
				}
				bundle.putInt(RETURNCODE_KEY, code);
				// ikeaResponse is null when no IKEA part arrived; receivers must allow a null
				// value.
				bundle.putSerializable(RETURNDATA_KEY, ikeaResponse);
				message.setData(bundle);

				finishHandler.sendMessage(message);
			}

		}, null);

		EnumSet<ChannelServiceType> serviceTypes = EnumSet.noneOf(ChannelServiceType.class);
		serviceTypes.add(ChannelServiceType.IKEA);

		Vector<BankUser> bankUsers = new Vector<>();
		BankUser user = new BankUser(blz, KennungTyp.HBCI, "");
		bankUsers.add(user);
		MultiRequest multiRequest = null;
		try {
			multiRequest = buildMultiRequest(context, protocolBuilder, serviceTypes, bankUsers);
		} catch (SFSQLiteException ignore) {
		}
		if (multiRequest != null) {
			request.sendEmptyMessage(0);

			task.execute(multiRequest);
		} else {
			finishHandler.sendEmptyMessage(CHANNEL_RESPONSE_NO_DATA);
		}
	}

	/**
	 * Requests the given channel services. With null or empty serviceTypes it returns with no
	 * message to finishHandler. On success finishHandler gets what 0 or 1, startup runs also apply
	 * IKEA data, and the request-finished event is posted. On error only a protocol entry is
	 * written. A database failure while building propagates as SFSQLiteException.
	 */
	public static void requestChannelData(final Context context, final EnumSet<ChannelServiceType> serviceTypes,
										  final Vector<BankUser> bankUsers, final Handler finishHandler,
										  final boolean startup, final InstantPaymentDataRepository iptDataRepository)
			throws SFSQLiteException {
		final Protocol.Builder protocolBuilder = BankingApplication.getInstance().getProtocolBuilder()
				.setName(context.getString(R.string.protocol_name_channel))
				.setType(Protocol.Model.TYPE.CHANNEL);

		if (serviceTypes == null || serviceTypes.isEmpty()) {
			return;
		}
		// Passed to the task as its last constructor argument and only the task can add to it; the
		// handler iterates this set, not result.getServices(), and treats an empty set as an
		// error.
		final Set<ChannelResponse> responseServices = new HashSet<>();

		final ChannelRequestAsyncTask[] current = new ChannelRequestAsyncTask[1];
		task = current[0] = new ChannelRequestAsyncTask(context.getString(R.string.server_type), new Handler() {
			@Override
			public void handleMessage(final android.os.Message msg) {
				super.handleMessage(msg);

				// A null static field means cancelTask ran, and the response is then ignored as an
				// error.
				MultiResponse result = task != null ? current[0].getResponse() : null;
				// The error path sends nothing to finishHandler and posts no request-finished
				// event, so callers waiting on either will not be woken.
				if (result == null || responseServices == null || responseServices.isEmpty()) {
					// Error
					protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, PROTOCOL_ERROR).create();
					return;
				}

				// here we get the response of one request, which can have more than one service as response

				int ret = CHANNEL_RESPONSE_DATA_NOT_CHANGED;
				boolean baref = false; // true if banner, branding, if asset, menu or mfmt data changed
				boolean mfmt = false; // true if mfmt data was stored
				// ret is OR-combined, so any part that changes data raises it from 0 to 1 and
				// nothing lowers it again. Example: unchanged messages (0) plus a stored banner
				// set baref, and the instant payment line then ORs in 1. baref accumulates across
				// services, so one change keeps ret at 1 for every later service.
				for (ChannelResponse response : responseServices) {
					try {
						ret = ret | (handleMitteilungen(response.getMessage()) ? CHANNEL_RESPONSE_DATA_CHANGED : CHANNEL_RESPONSE_DATA_NOT_CHANGED);
						baref |= handleBanner(response.getBanner());
						baref |= handleBranding(response.getBranding());
						ret = ret | (handleTeaser(response.getTeaser()) ? CHANNEL_RESPONSE_DATA_CHANGED : CHANNEL_RESPONSE_DATA_NOT_CHANGED);
						baref |= handleIf(response.getIf());
						baref |= handleMenu(response.getMenu());
						mfmt |= handleMfmt(response.getMfmt());
						ret = ret | (handleInstantPayment(response.getIpt(), new InstantPaymentDataMapper(), iptDataRepository) ? CHANNEL_RESPONSE_DATA_CHANGED : CHANNEL_RESPONSE_DATA_NOT_CHANGED)
								| (baref ? CHANNEL_RESPONSE_DATA_CHANGED : CHANNEL_RESPONSE_DATA_NOT_CHANGED);
						// Folding mfmt into baref here makes a stored MFMT response switch the
						// protocol to the GENERAL session type below.
						baref |= mfmt;
					} catch (SFSQLiteException ex) {
						StarMoneyToast.showToast(context, ex.getHinweisCode());
					} catch (Exception ignore) {
					}
				}
				// The session type becomes GENERAL when banner, branding, IF asset, menu or MFMT
				// data changed.
				if (baref) {
					protocolBuilder.setSessionType(Protocol.Model.SessionType.GENERAL);
				}
				protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, result.getResponseAsJson()).create();
				// finishHandler is signalled before the startup IKEA handling and the MFMT
				// fallback, so it may see those writes still pending.
				finishHandler.sendEmptyMessage(ret);

				if (startup) {
					handleIkeaResponses(result, context);
				}
				// if mfmt was requested but not delivered, store an empty value
				if (!mfmt && serviceTypes.contains(ChannelServiceType.MFMT)) {
					DefaultKeyValueDbAdapter defaultKeyValDbAdapter = DefaultKeyValueDbAdapter.getInstance();
					try {
						defaultKeyValDbAdapter.saveStringValue(StringTable.get(2737), "");
					} catch (SFSQLiteException e) {
					}
				}
				// Posted only after a usable response; the error return above skips it.
				informRequestFinishedEventObserver();
			}

		}, responseServices);

		// This adds IKEA to the caller's own set, before building, so one IKEA entry per bank user
		// goes into the request.
		if (startup) {
			serviceTypes.add(ChannelServiceType.IKEA);
		}
		MultiRequest request = buildMultiRequest(context, protocolBuilder, serviceTypes, bankUsers);
		if (request != null) {
			task.execute(request);
		} else {
			// With no request built on startup, the IKEA refresh still runs on its own. That
			// refresh replaces the task field.
			if (startup) {
				if (!bankUsers.isEmpty()) {
					refreshIKEAData(context);
				}
			}
		}
	}

	/**
	 * Stores the instant payment data only when the status is OK and a version is present. It
	 * returns true whenever it stores, without comparing against the stored copy.
	 */
	private static boolean handleInstantPayment(InstantPayment iptResponse,
												InstantPaymentDataMapper dataMapper,
												InstantPaymentDataRepository iptDataRepository) {
		if (iptResponse != null
				&& iptResponse.getStatus() == ChannelDeliveryStatus.OK
				&& iptResponse.getVersion() != null) {
			InstantPaymentData domainModel = dataMapper.from(iptResponse);

			iptDataRepository.save(domainModel);

			return true;
		}

		return false;
	}

	/**
	 * Serializes the whole MFMTResponse as JSON with a new Jackson ObjectMapper and stores it
	 * under MFMT_RESPONSE. A JSON or database failure returns false, so requestChannelData then
	 * stores its empty fallback.
	 */
	private static boolean handleMfmt(final MFMTResponse response) {
		if (response != null && response.getStatus() == ChannelDeliveryStatus.OK) {
			DefaultKeyValueDbAdapter defaultKeyValDbAdapter = DefaultKeyValueDbAdapter.getInstance();
			ObjectMapper mapper = new ObjectMapper();
			try {
				defaultKeyValDbAdapter.saveStringValue(MFMT_RESPONSE, mapper.writeValueAsString(response));
				return true;
			} catch (JsonProcessingException | SFSQLiteException jpe) {
			}
		}
		return false;
	}

	/**
	 * Collects branding blz candidates in order: the current branding blz, then Sparkassen blz of
	 * the accounts by ascending id, then the derivative's hardcoded one. The LinkedHashSet drops
	 * later duplicates. With no candidate, it returns null unless the first service type is IKEA
	 * and bankUsers is non-null. It also logs a SEND entry, reading the static task field for the
	 * protocol version.
	 */
	private static MultiRequest buildMultiRequest(final Context context, Protocol.Builder protocolBuilder, final EnumSet<ChannelServiceType> serviceTypes, final Vector<BankUser> bankUsers) throws SFSQLiteException {
		// gather all possible Branding Blz
		List<String> brandingBlz = new Vector<>();
		IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
		Set<String> blz = new LinkedHashSet<>();
		if (brandingService.isBrandingSet()) {
			blz.add(brandingService.getBranding().blz);
		}
		// Sorting by id in a TreeMap makes the candidate order, and so the fallback blz, the same
		// on every call. Accounts sharing an id collapse to the last one.
		Map<Long, Konto> kontenSorted = new TreeMap<>();
		for (Konto konto : DataManager.getInstance().konten) {
			kontenSorted.put(konto.getId(), konto);
		}
		for (Long key : kontenSorted.keySet()) {
			Konto konto = kontenSorted.get(key);
			// add only Sparkassen Blz
			String blzString = konto.getBankCodeNumber();
			if (HbciUtils.isSparkassenBlz(blzString)) {
				blz.add(blzString);
			}
		}

		AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
		if (appDerivativeConfig.hasCustomHardcodedKeaBlzForFirstAccount()) {
			blz.add(appDerivativeConfig.getCustomHardcodedKeaBlzForFirstAccount());
		}
		brandingBlz.addAll(blz);

		if (brandingBlz.isEmpty()) {
			// serviceTypes must not be empty here, since next() would throw
			// NoSuchElementException; requestChannelData returns early on empty sets. EnumSet
			// iterates in enum declaration order.
			ChannelServiceType type = serviceTypes.iterator().next();
			if (type != ChannelServiceType.IKEA || bankUsers == null) {
				// nothing to request
				return null;
			}
		}
		MultiRequest request = setRequestParameters(context, RequestType.MULTI, bankUsers);

		String finalBrandingBlz = null;
		// try to get stored blz from preferences
		try {
			// A stored branding blz from preferences wins over the gathered candidates; a read
			// failure is ignored and the fallback below applies.
			finalBrandingBlz = BrandingPreferences.getInstance().getBrandingBlz();
		} catch (SFSQLiteException ignored) {
		}
		if (TextUtils.isEmpty(finalBrandingBlz) && !brandingBlz.isEmpty()) {
			// fall back to the first gathered blz
			finalBrandingBlz = brandingBlz.get(0);
		}
		Set<ChannelRequest> services = getRequestRequestServices(finalBrandingBlz, request, serviceTypes);
		request.setServices(services);

		Protocol.EntryBuilder entryBuilder = protocolBuilder.startEntry(Protocol.Entry.TYPE.SEND);
		// The field is copied once so that one task is both tested and used, even if the field
		// changes between the two.
		ChannelRequestAsyncTask task1 = task;
		if (task1 != null) {
			entryBuilder.addLine("Protokollversion", task1.getChannelVersion().getVersion());
			entryBuilder.addLine("");
		}
		List<String> bankUserStrings = new ArrayList<>();
		if (bankUsers != null) {
			for (BankUser bankUser : bankUsers) {
				// Example: blz 10050000 with user name abc is logged as "10050000 (abc)"; with a
				// null or empty name it is just "10050000".
				String user = bankUser.getUserName() != null && !bankUser.getUserName().isEmpty() ? " (" + bankUser.getUserName() + ")" : "";
				bankUserStrings.add(bankUser.getBlz() + user);
			}
		}
		entryBuilder.addLine("bankUser", bankUserStrings);
		entryBuilder.addLine("");
		entryBuilder.addLine("brandingBlz", finalBrandingBlz);
		if (services.size() > 0) {
			for (ChannelRequest service : services) {
				entryBuilder.addLine("");
				entryBuilder.addLine("Service Type", service.getService());
				// IKEA entries are logged with their blz; every other service is logged with the
				// stored id and version it sends.
				if (service instanceof IKEARequest) {
					entryBuilder.addLine("Blz", ((IKEARequest) service).getBlz());
				} else {
					entryBuilder.addLine("Id", service.getId());
					entryBuilder.addLine("Version", service.getVersion());
				}
			}
		}
		entryBuilder.endEntry();
		return request;
	}

	/**
	 * Returns the stored menu item only when its own position equals the requested one; the
	 * comparison uses shortValue, so positions above 32767 never match. A known dynamic icon id is
	 * replaced by the matching drawable id, which is 0 when no such drawable exists. Unknown ids
	 * keep the server value.
	 */
	public static MenuItem getSFCMenuItemAtPosition(final int position) {
		MenuItem menuItem = DataManager.getInstance().getJsonKeyValueDbAdapter().getMenuItemAtPosition(position);

		if (menuItem != null && menuItem.getPosition().shortValue() == position) {
			String tmpIconId = determinatDynamicIconId(menuItem.getIconId().intValue());
			if (tmpIconId != null) {
				menuItem.setIconId(ChannelManager.getResourceId(tmpIconId));
			}
			return menuItem;
		}
		return null;
	}

	/**
	 * Looks up a static int field of R.drawable by name through reflection. A missing field, or a
	 * null name, gives 0.
	 */
	private static long getResourceId(String pVariableName) {
		try {
			Field f = R.drawable.class.getField(pVariableName);
			return f.getInt(null);
		} catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignored) {
		}
		return 0;
	}

	/**
	 * On first use, fills the cache from the menu_indiv_icon_ids string array, keyed by the number
	 * getIntegerId extracts; a later entry with the same number overwrites an earlier one. Returns
	 * null when the id has no entry.
	 */
	private static String determinatDynamicIconId(Integer iconId) {
		Resources resources = SFApplication.getContext().getResources();

		if (JSON_ID_TO_RESOURCE_ID.size() == 0) {
			String[] array = resources.getStringArray(R.array.menu_indiv_icon_ids);

			for (String value : array) {
				Integer id = getIntegerId(value);
				if (id != null) {
					JSON_ID_TO_RESOURCE_ID.put(id, value);
				}
			}
		}
		return JSON_ID_TO_RESOURCE_ID.get(iconId);
	}

	/**
	 * The whole input must match PATTERN. Group 1 is parsed with Integer.parseInt, so captured
	 * text such as 0042 yields 42. A missing group or a non-numeric group returns null.
	 */
	private static Integer getIntegerId(String input) {
		Matcher matcher = PATTERN.matcher(input);
		if (matcher.matches()) {
			try {
				return Integer.parseInt(matcher.group(1));
			} catch (Exception ignored) {
				return null;
			}
		}
		return null;
	}

	/**
	 * A delete flag removes the stored teaser; otherwise the teaser is updated. The adapter's
	 * result says whether data changed, and a null teaser returns false.
	 */
	private static boolean handleTeaser(final Teaser teaser) throws SFSQLiteException {
		if (teaser != null) {
			if (teaser.isDelete()) {
				return DataManager.getInstance().getJsonKeyValueDbAdapter().deleteJsonKeyValueEntry(JsonKeyValueType.TEASER);
			} else {
				return DataManager.getInstance().getJsonKeyValueDbAdapter().updateTeaser(teaser);
			}
		}
		return false;
	}

	/**
	 * NO_CONTENT removes three asset-related preferences, then the IF and logout asset entries. It
	 * returns true only if both entries were deleted (count 2 of 2). Any other status stores the
	 * asset. A true result refreshes the banner repository.
	 */
	private static boolean handleIf(IFAsset ifAsset) throws SFSQLiteException {
		IJsonKeyValueDbAdapter jsonKeyValueDbAdapter = DataManager.getInstance().getJsonKeyValueDbAdapter();
		boolean result = false;
		if (ifAsset != null) {
			if (ifAsset.getStatus() == ChannelDeliveryStatus.NO_CONTENT) {
				// NO_CONTENT: delete if and logout asset from database
				List<JsonKeyValueType> keyTypes = new ArrayList<>();
				keyTypes.add(JsonKeyValueType.IF);
				keyTypes.add(JsonKeyValueType.LOGOUT_ASSET);
				// also remove all Preferences connected with assets
				PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET);
				PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET_TRACKINGINFORMATION);
				PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.CONFIRMATION_BANNER_ASSET);

				result = (DataManager.getInstance().getJsonKeyValueDbAdapter().deleteJsonKeyValueEntries(keyTypes) == keyTypes.size());
			} else {
				result = jsonKeyValueDbAdapter.updateIFAsset(ifAsset);
			}
			// assets were updated, trigger reload of the banner repository
			if (result) {
				SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.BANNER)
						.refresh();
			}
		}
		return result;
	}

	/**
	 * A null menu or adapter returns false. After an update, getMenu(true) is called and its
	 * result discarded; the return value reports only the update.
	 */
	private static boolean handleMenu(final Menu menu) throws SFSQLiteException {
		IJsonKeyValueDbAdapter jsonKeyValueDbAdapter = DataManager.getInstance().getJsonKeyValueDbAdapter();
		if (menu != null && jsonKeyValueDbAdapter != null) {
			if (menu.isDelete()) {
				return jsonKeyValueDbAdapter.deleteJsonKeyValueEntry(JsonKeyValueType.MENU);
			} else {
				boolean updateResult = jsonKeyValueDbAdapter.updateMenu(menu);
				jsonKeyValueDbAdapter.getMenu(true);
				return updateResult;
			}
		}
		return false;
	}

	/**
	 * Wraps each received message and saves them as one batch. It returns true only when the
	 * adapter reports at least one message added.
	 */
	private static boolean handleMitteilungen(final MessageResponse messageResponse) {
		int messagesAdded = 0;
		if (messageResponse != null) {
			Set<com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message> messages = messageResponse.getMessages();
			if (messages != null && messages.size() > 0) {
				Collection<IMessage> newMessages = new ArrayList<>();
				for (com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message message : messages) {
					newMessages.add(new ChannelMessageWrapper(message));
				}

				messagesAdded = DataManager.getInstance().getMessagesDbAdapter().save(newMessages);
			}
		}
		return messagesAdded > 0;
	}

	/**
	 * Reads the stored banner before deleting it, so a delete counts as a change only if a banner
	 * existed and the deletion succeeded. Listeners and the banner repository refresh run for
	 * every non-null banner, even unchanged ones.
	 */
	private static boolean handleBanner(final Banner banner) throws SFSQLiteException {
		boolean updated = false;
		if (banner != null) {
			if (banner.isDelete()) {
				Banner bannerDB = DataManager.getInstance().getBannerDbAdapter().getBanner();
				boolean bannerOnDb = bannerDB != null;
				updated = DataManager.getInstance().getBannerDbAdapter().deleteBanner() && bannerOnDb;
			} else {
				updated = DataManager.getInstance().getBannerDbAdapter().updateBanner(banner);
			}
			// notify listeners
			for (BannerCallback callback : BANNER_CALLBACKS) {
				callback.bannerUpdate();
			}

			// trigger reload of the banner repository
			SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.BANNER)
					.refresh();
		}
		return updated;
	}

	/**
	 * A delete counts only when a branding is stored; an update is attempted only for status OK.
	 * Any other status returns false.
	 */
	private static boolean handleBranding(BrandingAsset branding) throws SFSQLiteException {
		boolean updated = false;
		if (branding != null) {
			if (branding.isDelete()) {
				boolean brandingDBNotNull = DataManager.getInstance().getJsonKeyValueDbAdapter().getBranding() != null;
				if (brandingDBNotNull) {
					updated = DataManager.getInstance().getJsonKeyValueDbAdapter().deleteJsonKeyValueEntry(JsonKeyValueType.BRANDING);
				}
			} else {
				if (branding.getStatus() == ChannelDeliveryStatus.OK) {
					updated = DataManager.getInstance().getJsonKeyValueDbAdapter().updateBranding(branding);
				}
			}
		}
		return updated;
	}

	/**
	 * Builds the service requests for the given service types.
	 */
	private static Set<ChannelRequest> getRequestRequestServices(String brandingBlz, MultiRequest request, EnumSet<ChannelServiceType> serviceTypes) throws SFSQLiteException {
		Set<ChannelRequest> services = new HashSet<>();
		// An empty blz is sent as null, not as an empty string.
		request.setBlz(TextUtils.isEmpty(brandingBlz) ? null : brandingBlz);

		DataManager instance = DataManager.getInstance();
		// With no DataManager or a missing adapter, the request goes out with no services, though
		// its blz is already set.
		if (instance == null) {
			return services;
		}
		DefaultBannerDbAdapter defaultBannerDbAdapter = instance.getBannerDbAdapter();
		IJsonKeyValueDbAdapter jsonKeyValueDBAdapter = instance.getJsonKeyValueDbAdapter();

		if (defaultBannerDbAdapter != null && jsonKeyValueDBAdapter != null) {
			// Each versioned service sends the id and version of the stored copy when one exists,
			// and leaves them unset otherwise; MESSAGES and MFMT are always sent bare.
			for (ChannelServiceType serviceType : serviceTypes) {
				switch (serviceType) {
					case BANNER:
						BannerRequest banner = new BannerRequest();
						Banner oldBanner = defaultBannerDbAdapter.getBanner();
						if (oldBanner != null) {
							banner.setId(oldBanner.getId());
							banner.setVersion(oldBanner.getVersion());
						}
						banner.setService(ChannelServiceType.BANNER);
						services.add(banner);
						break;
					case IKEA:
						// One IKEA entry is added per bank user in the request, each with WEB as
						// the protocol.
						for (BankUser bankUser : request.getBankUsers()) {
							IKEARequest ikea = new IKEARequest();
							ikea.setService(ChannelServiceType.IKEA);
							ikea.setBlz(String.valueOf(bankUser.getBlz()));
							// comProtocol is always WEB
							ikea.setComProtocolList(ComProtocol.WEB.ordinal());
							services.add(ikea);
						}
						break;
					case BRANDING:
						ChannelRequest brand = new ChannelRequest();
						BrandingAsset oldBrand = jsonKeyValueDBAdapter.getBranding();
						if (oldBrand != null) {
							brand.setId(oldBrand.getId());
							brand.setVersion(oldBrand.getVersion());
						}
						brand.setService(ChannelServiceType.BRANDING);
						services.add(brand);
						break;
					case IPT:
						ChannelRequest ipt = new ChannelRequest();
						ipt.setService(ChannelServiceType.IPT);
						InstantPaymentData lastIPaymentData = new InstantPaymentDataKeyValueDbRepository().find();
						if (lastIPaymentData != null) {
							ipt.setId(lastIPaymentData.getId());
							ipt.setVersion(lastIPaymentData.getVersion());
						}
						services.add(ipt);
						break;
					case MENU:
						ChannelRequest menu = new ChannelRequest();
						Menu oldMenu = jsonKeyValueDBAdapter.getMenu(false);
						if (oldMenu != null) {
							menu.setId(oldMenu.getId());
							menu.setVersion(oldMenu.getVersion());
						}
						menu.setService(ChannelServiceType.MENU);
						services.add(menu);
						break;
					case MESSAGES:
						ChannelRequest messages = new ChannelRequest();
						messages.setService(ChannelServiceType.MESSAGES);
						services.add(messages);
						break;
					case TEASER:
						ChannelRequest teaser = new ChannelRequest();
						Teaser oldTeaser = jsonKeyValueDBAdapter.getTeaser(false);
						if (oldTeaser != null) {
							teaser.setId(oldTeaser.getId());
							teaser.setVersion(oldTeaser.getVersion());
						}
						teaser.setService(ChannelServiceType.TEASER);
						services.add(teaser);
						break;
					case MFMT:
						ChannelRequest mfmt = new ChannelRequest();
						mfmt.setService(ChannelServiceType.MFMT);
						services.add(mfmt);
						break;
					case IFASSET:
						ChannelRequest ifAsset = new ChannelRequest();
						IFAsset oldIFAsset = jsonKeyValueDBAdapter.getIFAsset(false);
						if (oldIFAsset != null) {
							ifAsset.setId(oldIFAsset.getId());
							// A stored IF asset without a version is sent with version 0.
							ifAsset.setVersion(oldIFAsset.getVersion() != null ? oldIFAsset.getVersion() : 0);
						}
						ifAsset.setService(ChannelServiceType.IFASSET);
						services.add(ifAsset);
						break;
					default:
						break;
				}
			}
		}
		return services;
	}

	/**
	 * Set global parameters of requests.
	 */
	private static MultiRequest setRequestParameters(final Context context, final RequestType requestType, final Vector<BankUser> bankUsers) {
		MultiRequest result = new MultiRequest();
		PreferenceManager prefs = PreferenceManager.getInstance();
		String client = prefs.getClientId();
		String productVersion = BankingApplication.getInstance().getAppDerivativeConfig().getProductVersionNumber();
		// Auslesen der Loggingdaten
		Map<String, String> dataMap = ApplicationInfoWrapper.getLoggingInformation(context);
		// The display's raw size is bucketed before sending; the device's own size travels
		// separately as original width and height.
		Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int maxScreenHeight = getScreenHeightForRequest(defaultDisplay);
		int maxScreenWidth = getScreenWidthForRequest(defaultDisplay);
		boolean enableAds = prefs.generalChannelAdsEnabled();
		// The product id resource must be numeric or parseInt throws.
		int productId = Integer.parseInt(context.getString(R.string.idProduct));

		// height must be the larger value
		if (maxScreenWidth > maxScreenHeight) {
			int tmp = maxScreenHeight;
			maxScreenHeight = maxScreenWidth;
			maxScreenWidth = tmp;
		}

		result.setRequestType(requestType);
		result.setClientId(client);
		// AppUtils.isTablet() picks the tablet platform id 9 over 3.
		result.setPlatformId(AppUtils.isTablet() ? ANDROID_PLATFORM_TABLET : ANDROID_PLATFORM);
		result.setManufacturer(dataMap.get(LOGGING_INGFORMATION_MANUFACTURER));
		result.setModel(dataMap.get(LOGGING_INGFORMATION_MODEL));
		result.setOsVersion(dataMap.get(LOGGING_INGFORMATION_OS_VERSION));
		// original Height and Width
		result.originalHeight = dataMap.get(LOGGING_INGFORMATION_HEIGHT);
		result.originalWidth = dataMap.get(LOGGING_INGFORMATION_WIDTH);
		// add bankUser
		result.setBankUsers(bankUsers == null ? null : new LinkedHashSet<>(bankUsers));
		// max screen height and width
		result.setScreenHeight(maxScreenHeight);
		result.setScreenWidth(maxScreenWidth);

		result.setPromotionsWanted(enableAds);
		result.setProductId(productId);
		result.setProductVersion(productVersion);

		return result;
	}

	/**
	 * Returns 0 when the message system is inactive or the adapter returns null; otherwise the
	 * count of stored messages not yet read.
	 */
	public static int getAmountOfUnreadMessages() {
		boolean messageSystemActive = BankingApplication.getInstance().getFeatureManager().isMessageSystemActive();
		if (!messageSystemActive) {
			return 0;
		}
		List<IMessage> unreadMessages = DataManager.getInstance().getMessagesDbAdapter().findByRead(false);
		if (unreadMessages != null) {
			return unreadMessages.size();
		}
		return 0;
	}

	/**
	 * Uses the shorter side. Example: a 1080x1920 display has min 1080 > 480 and gets 720; a
	 * 480x800 display gets 480.
	 */
	public static int getScreenWidthForRequest(Display display) {
		return Math.min(display.getWidth(), display.getHeight()) <= BIGGEST_SCREEN_WIDTH ? BIGGEST_SCREEN_WIDTH : HD_SCREEN_WIDTH;
	}

	/**
	 * Uses the longer side. Example: 1080x1920 has max 1920 > 854 and gets 1280; 480x800 gets 854.
	 */
	public static int getScreenHeightForRequest(Display display) {
		return Math.max(display.getWidth(), display.getHeight()) <= BIGGEST_SCREEN_HEIGHT ? BIGGEST_SCREEN_HEIGHT : HD_SCREEN_HEIGHT;
	}

	/**
	 * Called by handleBanner on the thread that handles the channel response, once per non-null
	 * banner part.
	 */
	public interface BannerCallback {
		void bannerUpdate();
	}

	public static void addBannerCallback(BannerCallback callback) {
		BANNER_CALLBACKS.add(callback);
	}

	/**
	 * Removes one occurrence; a callback added twice must be removed twice.
	 */
	public static void removeBannerCallback(BannerCallback callback) {
		BANNER_CALLBACKS.remove(callback);
	}

	/**
	 * observeForever keeps the observer active whatever the lifecycle state, until it is removed
	 * from the event.
	 */
	public static void addRequestFinishedEventObserver(Observer<Void> callback) {
		REQUEST_FINISHED_EVENT.observeForever(callback);
	}

	/**
	 * postValue hands the value to the main thread, so this works from any thread.
	 */
	private static void informRequestFinishedEventObserver() {
		REQUEST_FINISHED_EVENT.postValue(null);
	}
}
