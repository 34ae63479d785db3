/*
 * Client for a channel REST server and, for branding, a separate SMOBS server, both chosen through
 * ServerType. requestChannelData is the only entry point: it checks the MultiRequest for its
 * RequestType and sends it down one of three paths. MULTI posts the whole request as JSON to the
 * multi endpoint and may first fetch branding from SMOBS. REPLY_MESSAGE and MESSAGE_READ post a
 * MessageIdent to a statistic endpoint. KAH posts a KahRequest and parses an array reply. Every
 * server URL is built from the server type's base URL and the channel version, and every POST goes
 * through post with a UTF-8 JSON body.
 */
package com.jaldavik.connector.channel.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.connector.channel.client.ChannelRequest.BrandingServiceSource;
import com.jaldavik.connector.channel.client.ChannelRequest.ChannelServiceType;
import com.jaldavik.connector.channel.client.model.BankUser;
import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.connector.channel.client.model.KahRequest;
import com.jaldavik.connector.channel.client.model.KahResponse;
import com.jaldavik.connector.channel.client.model.mim.MessageIdent;
import com.jaldavik.connector.channel.client.model.nav.TeaserItem;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import unnamed.HttpSender;
import unnamed.Log2;
import unnamed.RequestConfig;
import unnamed.RequestFactory;
import unnamed.ResponseInfo;
import unnamed.SmobsBankUser;
import unnamed.SmobsClient;
import unnamed.SmobsRequest;
import unnamed.SmobsResponse;
import unnamed.SmobsResponseParser;

public class ChannelClient {
	private static final String TAG = Log2.tag(ChannelClient.class);
	/**
	 * Date pattern set on the Jackson mapper that reads multi responses, so date fields in that
	 * JSON are parsed as day.month.year.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
	private ServerType serverType;
	private ChannelVersion channelVersion;
	/**
	 * SMOBS makes handleMultiRequest take any branding request out of the service set and fetch it
	 * from the SMOBS server. SFC leaves it in the set sent to the multi endpoint.
	 */
	BrandingServiceSource brandingSource;

	/**
	 * Each value selects both the checks in requestChannelData and the endpoint built by
	 * getRequestUrl.
	 */
	public enum RequestType {
		MULTI, REPLY_MESSAGE, MESSAGE_READ, KAH
	}

	/**
	 * The version string becomes the first path segment after the base URL, so V2014_02 gives a
	 * path starting "v2014.02/".
	 */
	public enum ChannelVersion {
		V2014_02("v2014.02")
		, V2014_03("v2014.03")
		;

		private String version;
		private ChannelVersion(String version) {
			this.version = version;
		}

		public final String getVersion() {
			return version;
		}
	}

	/**
	 * Each server pairs the REST base URL used for multi, statistic and kah calls with the SMOBS
	 * URL that fetchBranding uses.
	 */
	public enum ServerType {
		SERVER_URL_LIVE("https://services.example/sfc_rest/", "https://services.example/sfm_smobs/smobs")
		, SERVER_URL_STAGING("https://beta-services.example/sfc_rest_test/", "https://beta-services.example/sfm_smobs/smobs")
		, SERVER_URL_TEST("https://rhein.example/sfc_rest/", "https://rhein.example/sfm_smobs/smobs");

		private String url;
		private String smobsUrl;
		private ServerType(String url, String smobsUrl) {
			this.url = url;
			this.smobsUrl = smobsUrl;
		}

		public final String getUrl() {
			return url;
		}

		public final String getSmobsUrl() {
			return smobsUrl;
		}
	}

	/**
	 * All three arguments are required and none can be changed later, so the target server, API
	 * version and branding path are fixed for the client's lifetime.
	 */
	public ChannelClient(ServerType serverType, ChannelVersion channelVersion, BrandingServiceSource brandingSource) {
		super();
		if (serverType == null) {
			throw new IllegalArgumentException("serverType is required");
		}
		this.serverType = serverType;

		if (channelVersion == null) {
			throw new IllegalArgumentException("channelVersion is required");
		}
		this.channelVersion = channelVersion;

		if (brandingSource == null) {
			throw new IllegalArgumentException("Branding source is required");
		}
		this.brandingSource = brandingSource;
	}

	/**
	 * Each missing required field throws IllegalArgumentException before any network call. Network
	 * and parse failures are not thrown: they show up as a null result or as an error status
	 * inside the response.
	 */
	public MultiResponse requestChannelData(MultiRequest request) {
		if (request == null) {
			throw new IllegalArgumentException("request is required!");
		}

		MultiResponse response = null;

		if (request.getRequestType() == null) {
			throw new IllegalArgumentException("requestType is required!");
		}

		switch (request.getRequestType()) {
			case MULTI:
				// The device fields are only checked for MULTI, because only that path sends them
				// to the server and uses them to build the SMOBS model string.
				if (request.getClientId() == null || request.getClientId().isEmpty()) {
					throw new IllegalArgumentException("clientId is required!");
				}
				// Zero or a negative id counts as unset, since the field is a primitive int that
				// starts at 0.
				if (request.getPlatformId() <= 0) {
					throw new IllegalArgumentException("platformId is required!");
				}
				if (request.getManufacturer() == null || request.getManufacturer().isEmpty()) {
					throw new IllegalArgumentException("manufacturer is required!");
				}
				if (request.getModel() == null || request.getModel().isEmpty()) {
					throw new IllegalArgumentException("model is required!");
				}
				if (request.getOsVersion() == null || request.getOsVersion().isEmpty()) {
					throw new IllegalArgumentException("osVersion is required!");
				}

				// The result is null when the request lists no services.
				response = handleMultiRequest(request);
				break;
			case REPLY_MESSAGE:
				validateMessageIdent(request);
				// The message paths return null when the server does not answer 200 or the call
				// throws.
				response = handleMessageRequest(request.getMessageIdent(), getRequestUrl(RequestType.REPLY_MESSAGE));
				break;
			case MESSAGE_READ:
				validateMessageIdent(request);
				response = handleMessageRequest(request.getMessageIdent(), getRequestUrl(RequestType.MESSAGE_READ));
				break;
			case KAH:
				// The KAH path always returns a response; on failure the KahResponse inside
				// carries HTTPERROR or JSONERROR.
				if (request.getKahRequest() == null) {
					throw new IllegalArgumentException("kahRequest is required!");
				}
				if (request.getKahRequest().getData() == null || request.getKahRequest().getData().isEmpty()) {
					throw new IllegalArgumentException("Data required!");
				}
				response = handleKahRequest(request.getKahRequest(), getRequestUrl(RequestType.KAH));
				break;
		}

		return response;
	}

	/**
	 * Downloads the whole resource at the URL into memory, 1024 bytes at a time, and returns the
	 * bytes. A malformed URL or read error is thrown to the caller.
	 */
	public static byte[] getImage(String strurl) throws IOException {
		URL url = new URL(strurl);
		InputStream is = new BufferedInputStream(url.openStream());
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		byte[] byteChunk = new byte[1024];
		int n;

		try {
			// read returns -1 at end of stream. Only the n bytes actually read are copied, so the
			// last partial chunk adds no padding.
			while ((n = is.read(byteChunk)) > -1) {
				os.write(byteChunk, 0, n);
			}
		} finally {
			is.close();
		}
		os.close();
		return os.toByteArray();
	}

	/**
	 * 
	 * Der Zugriff auf den Server wird nur durchgefuehrt, wenn Services angefragt werden.
	 * 
	 * @param multiRequest
	 * @return Rueckgabe des gefuellten MultiResponse, in jedem Service enthaltene ChannelResponse
	 *         muss separat auf {@link ChannelDeliveryStatus} abgefragt und behandelt werden.
	 */
	private MultiResponse handleMultiRequest(MultiRequest multiRequest) {
		MultiResponse multiResponse = null;
		ChannelResponse branding = null;
		try {
			// With no services there is nothing to ask for, so the server is never contacted and
			// null is returned.
			if (multiRequest.getServices() == null || multiRequest.getServices().isEmpty()) {
				return null;
			}

			multiResponse = new MultiResponse();
			// The SMOBS branding step runs before the multi call because the branding result can
			// set the blz sent to the multi endpoint.
			if (BrandingServiceSource.SMOBS == brandingSource) {
				boolean found = false;

				for (Iterator<ChannelRequest> iterator = multiRequest.getServices().iterator(); iterator.hasNext();) {
					ChannelRequest channelRequest = iterator.next();
					if (ChannelServiceType.BRANDING.equals(channelRequest.getService())) {
						// Branding-Request entfernen, das Branding wird separat geholt
						multiRequest.getServices().remove(channelRequest);
						found = true;
						break;
					}
				}

				if (found) {
					// A null branding result just leaves branding out of the response; the
					// remaining services are still requested.
					branding = fetchBranding(multiRequest);
					if (branding != null) {
						multiResponse.addService(branding);
					}
				}

				if (!multiRequest.getServices().isEmpty()) {
					boolean navigationRequests = false;

					// Banner, teaser and menu requests are the ones that get the bank's blz from
					// the branding result.
					EnumSet<ChannelServiceType> services = EnumSet.of(ChannelServiceType.BANNER, ChannelServiceType.TEASER,
							ChannelServiceType.MENU);

					for (Iterator<ChannelRequest> iterator = multiRequest.getServices().iterator(); iterator.hasNext();) {
						ChannelRequest channelRequest = iterator.next();
						if (services.contains(channelRequest.getService())) {
							navigationRequests = true;
							break;
						}
					}

					// Example: if services hold BRANDING and TEASER and SMOBS returns a
					// BrandingInfo, the request's blz is replaced by that info's blz before the
					// multi POST.
					if (navigationRequests && branding != null && branding.getBranding() != null) {
						multiRequest.setBlz(branding.getBranding().blz);
					}
				}
			}

			// If branding was the only requested service, the set is now empty but is still posted
			// to the multi endpoint.
			Set<ChannelResponse> services = handleChannelRequest(multiRequest);

			if (services != null) {
				multiResponse.addServices(services);
				for (ChannelResponse channelResponse : multiResponse.getServices()) {
					// Only teasers with OK status get their images, and each topic image is
					// downloaded one after another on this thread.
					if (channelResponse.getTeaser() != null && ChannelDeliveryStatus.OK == channelResponse.getTeaser().getStatus()) {
						new StringBuilder("Teaser topics found:").append(channelResponse.getTeaser().getTopics().size());
						for (TeaserItem teaserItem : channelResponse.getTeaser().getTopics()) {
							// An image download failure leaves the catch below, so later topics
							// stay without images. The response returned so far still keeps its
							// services.
							byte[] image = getImage(teaserItem.getImageUrl());
							teaserItem.setImage(image);
						}
					}
				}
				new StringBuilder("Banner/Mim/Teaser/Menu added!: ").append(services.size());
			}
		} catch (Exception e) {
			Log2.error(TAG, "Fehler beim response handleMultiChannelData", e);
		}

		return multiResponse;
	}

	/**
	 * Freies Feature Greift auf die URL zu und kann sehen ob es geklappt hat oder nicht ( 200).
	 * 
	 * @param messageIdent
	 * @param reason
	 * @return Rueckgabe des gefuellten MultiResponse, null wenn der Server nicht mit 200 antwortet
	 */
	private static MultiResponse handleMessageRequest(MessageIdent messageIdent, String reason) {
		MultiResponse multiResponse = null;

		try {

			// The MessageIdent is the whole POST body.
			String postJson = toJson(messageIdent);

			// The reason argument is passed as the target address of the request, which is the
			// statistic URL built by getRequestUrl.
			ResponseInfo info = post(postJson, reason);

			// On 200 the server body is ignored and a single ChannelResponse with OK status stands
			// in for success.
			if (info.statusCode == 200) {
				multiResponse = new MultiResponse();
				ChannelResponse channelResponse = new ChannelResponse();
				channelResponse.setStatus(ChannelDeliveryStatus.OK);
				Set<ChannelResponse> services = new HashSet<ChannelResponse>();
				services.add(channelResponse);
				multiResponse.setServices(services);
			} else {
				multiResponse = null;
			}
		} catch (Exception e) {
			Log2.warn(TAG, "handleMessageRequest response is null", e);
		}
		return multiResponse;

	}

	/**
	 * Freies Feature greift auf kah-daten zu und liefert parsed die Informationen
	 * 
	 * @param kahRequest
	 * @param reason
	 * @return Rueckgabe des gefuellten MultiResponse, der Status des enthaltenen KahResponse
	 *         muss geprueft werden
	 * 
	 */
	private static MultiResponse handleKahRequest(KahRequest kahRequest, String reason) {
		// Created up front so that every outcome, including an exception, returns a MultiResponse
		// that holds a KahResponse with a status.
		MultiResponse multiResponse = new MultiResponse();
		KahResponse kahResponse = new KahResponse();

		try {

			String postJson = toJson(kahRequest);

			ResponseInfo info = post(postJson, reason);

			if (info.statusCode == 200) {

				int length = info.body.length();

				// An empty 200 body counts as an HTTP error, the same as a non-200 answer.
				if (length > 0) {
					kahResponse = parseKahResponse(info.body);
				} else {
					kahResponse.setStatus(ChannelDeliveryStatus.HTTPERROR);
				}

			} else {
				// The StringBuilder is only built when debug logging is on.
				if (Log2.isLoggable(Log2.DEBUG)) {
					new StringBuilder("KAH-Response-Reason: ").append(info.reason);
				}
				kahResponse.setStatus(ChannelDeliveryStatus.HTTPERROR);
			}
		} catch (Exception e) {
			kahResponse.setStatus(ChannelDeliveryStatus.HTTPERROR);
			Log2.warn(TAG, " rgendein Fehler ist aufgetreten (Timeout, SSL..) ", e);
		}

		multiResponse.setKahResponse(kahResponse);
		return multiResponse;
	}

	/**
	 * A message request needs the ident object, its id and its version. The first missing one
	 * decides the exception text.
	 */
	private static void validateMessageIdent(MultiRequest request) {
		if (request.getMessageIdent() == null) {
			throw new IllegalArgumentException("messageIdent is required!");
		}
		if (request.getMessageIdent().getId() == null) {
			throw new IllegalArgumentException("messageId is required!");
		}
		if (request.getMessageIdent().getVersion() == null) {
			throw new IllegalArgumentException("messageVersion is required!");
		}
	}

	/**
	 * REPLY_MESSAGE and MESSAGE_READ differ only in the last path segment, "/statistic/reply/" or
	 * "/statistic/read/". Both follow base URL plus version.
	 */
	private String getRequestUrl(RequestType requestType) {
		String requestUrl = null;
		switch (requestType) {
			case MULTI:
				requestUrl = getServerChannelMultiUrl();
				break;
			case REPLY_MESSAGE:
				requestUrl = new StringBuilder(serverType.getUrl()).append(channelVersion.getVersion()).append("/statistic/reply/")
						.toString();
				break;
			case MESSAGE_READ:
				requestUrl = new StringBuilder(serverType.getUrl()).append(channelVersion.getVersion()).append("/statistic/read/")
						.toString();
				break;
			case KAH:
				requestUrl = getServerChannelKahUrl();
				break;
		}
		return requestUrl;
	}

	public String getServerChannelMultiUrl() {
		// For example, V2014_03 makes the path end in "v2014.03/service/multi/" after the server
		// base URL.
		return new StringBuilder(serverType.getUrl()).append(channelVersion.getVersion()).append("/service/multi/").toString();
	}

	public String getServerChannelKahUrl() {
		return new StringBuilder(serverType.getUrl()).append(channelVersion.getVersion()).append("/service/kah/").toString();
	}

	/**
	 * Posts the full MultiRequest as JSON to the multi endpoint and returns only the service set
	 * of the parsed reply. It returns null on a non-200 answer, an empty body or any exception,
	 * and a null set makes handleMultiRequest add nothing.
	 */
	private Set<ChannelResponse> handleChannelRequest(MultiRequest multiRequest) {
		Set<ChannelResponse> multiResponse = null;
		try {

			// Fields marked @JsonIgnore in MultiRequest, such as requestType, messageIdent and the
			// branding-only values, are left out of this body.
			String postData = toJson(multiRequest);

			ResponseInfo info = post(postData, getRequestUrl(RequestType.MULTI));

			if (Log2.isLoggable(Log2.DEBUG)) {
			}

			if (info.statusCode == 200) {

				int length = info.body.length();

				if (length > 0) {
					// A new mapper is made for each call and given the day.month.year pattern for
					// date fields.
					ObjectMapper objectMapper = new ObjectMapper();
					objectMapper.setDateFormat(DATE_FORMAT);
					MultiResponse response = objectMapper.readValue(info.body, MultiResponse.class);
					multiResponse = response.getServices();
				}
			}
		} catch (Exception e) {
			Log2.warn(TAG, "handleChannelRequest response is null maybe ", e);
		}
		return multiResponse;
	}

	/**
	 * The body is encoded as UTF-8 to match the declared charset in the content type. reason is
	 * used as the request address.
	 */
	private static ResponseInfo post(String postData, String reason) throws IOException {
		if (Log2.isLoggable(Log2.DEBUG)) {
		}
		return HttpSender.send(RequestFactory.create(RequestConfig.METHOD, reason, RequestConfig.SETTINGS),
				postData.getBytes("UTF-8"), "application/json; charset=UTF-8");
	}

	/**
	 * Builds a SMOBS ad request from the MultiRequest and returns a ChannelResponse that holds
	 * only the branding asset. It returns null when SMOBS sends no asset or the call throws.
	 */
	private ChannelResponse fetchBranding(MultiRequest multiRequest) {

		// List of bank codes sent to SMOBS: the request's own blz first, then one entry per bank
		// user, duplicates included.
		Vector<String> vektor = new Vector<String>();

		if (multiRequest.getBlz() != null) {
			vektor.add(multiRequest.getBlz());
		}

		// bankUsers must not be null here. Otherwise the exception leaves fetchBranding and is
		// logged by handleMultiRequest's catch.
		for (Iterator<BankUser> iterator = multiRequest.getBankUsers().iterator(); iterator.hasNext();) {
			BankUser user = iterator.next();

			vektor.add(String.valueOf(user.getBlz()));
		}

		// Semicolon-separated key=value string, e.g.
		// "manufacturer=A;model=B;os_version=11;width=1080;height=1920". Width and height come
		// from the unscaled size strings, not the int screen size.
		String modelClass = "manufacturer=" + multiRequest.getManufacturer() + ";" + "model=" + multiRequest.getModel() + ";"
				+ "os_version=" + multiRequest.getOsVersion() + ";" + "width=" + multiRequest.originalWidth + ";" + "height="
				+ multiRequest.originalHeight;

		// The platform name is fixed to "Android". Widget id and branding version are read from
		// fields that are kept out of the multi JSON.
		SmobsRequest request = new SmobsRequest(multiRequest.idWidget, multiRequest.getScreenWidth(), multiRequest.getScreenHeight(),
				multiRequest.brandingVersion, vektor, multiRequest.getClientId()
				, multiRequest.getProductVersion(), "Android", modelClass, multiRequest.getPromotionsWanted(),
				buildBankUsers(multiRequest.getBankUsers()), new HashMap<>());

		// A landscape image is always asked for here, whatever any BannerRequest flag says.
		request.landscapeImage = true;

		ChannelResponse channelResponse = null;
		try {
			SmobsClient smobsClient = new SmobsClient(serverType.getSmobsUrl());

			SmobsResponse adRequest = (SmobsResponse) smobsClient.send(request, new SmobsResponseParser());

			// A reply without a branding asset gives null, the same as a failed call.
			if (adRequest != null && adRequest.brandingAsset != null) {
				channelResponse = new ChannelResponse();
				channelResponse.setBrandingAsset(adRequest.brandingAsset);
			}

		} catch (Exception e) {
			// SMOBS failures are only printed to standard error and end with a null branding.
			e.printStackTrace();
		}

		return channelResponse;

	}

	/**
	 * Maps each BankUser to a SmobsBankUser with its blz turned into a string and a fixed "HBCI"
	 * type. The users set must not be null.
	 */
	private static Vector<SmobsBankUser> buildBankUsers(Set<BankUser> users) {
		String registrationId = "";

		Vector<SmobsBankUser> vector = new Vector<SmobsBankUser>();
		for (Iterator<BankUser> iterator = users.iterator(); iterator.hasNext();) {
			BankUser user = iterator.next();
			vector.add(new SmobsBankUser(user.getBlz() + "", "", user.getUserName(), registrationId, "HBCI", new Vector<>()));
		}
		return vector;
	}

	/**
	 * The body must be a JSON array of Data entries. Success sets OK, and any Jackson read failure
	 * sets JSONERROR with no data.
	 */
	private static KahResponse parseKahResponse(String dataAsString) {
		KahResponse kahResponse = new KahResponse();
		ObjectMapper mapper = new ObjectMapper();
		KahResponse.Data[] daten;
		try {
			daten = mapper.readValue(dataAsString, KahResponse.Data[].class);
			kahResponse.setDaten(daten);
			kahResponse.setStatus(ChannelDeliveryStatus.OK);
		} catch (IOException e) {
			kahResponse.setStatus(ChannelDeliveryStatus.JSONERROR);
			Log2.error(TAG, "Fehler beim parsen  von Kah ", e);
		}
		return kahResponse;
	}

	private static String toJson(Object data) throws JsonProcessingException {
		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsString(data);
	}
}
