package sf;

import java.util.List;

/**
 * What appvantage's older data layer asks the SFM server: the app (product, build, platform), the
 * bank and its other bank codes, and the hashes of the sections it holds (agency, phone, bank-code
 * settings, contact options, device), null where it holds none.
 */
public class SfmRequest {

	private final String productId;
	private final String build;
	private final int platformId;
	private final String blz;
	private final List<String> bankCodes;
	private final String agency;
	private final String phone;
	private final String bankCodesSettings;
	private final String contactOptions;
	private final String device;

	public SfmRequest(String productId, String build, int platformId, String blz, List<String> bankCodes, String agency,
			String phone, String bankCodesSettings, String contactOptions, String device) {
		this.productId = productId;
		this.build = build;
		this.platformId = platformId;
		this.blz = blz;
		this.bankCodes = bankCodes;
		this.agency = agency;
		this.phone = phone;
		this.bankCodesSettings = bankCodesSettings;
		this.contactOptions = contactOptions;
		this.device = device;
	}

	public String getProductId() {
		return productId;
	}

	public String getBuild() {
		return build;
	}

	public int getPlatformId() {
		return platformId;
	}

	public String getBlz() {
		return blz;
	}

	public List<String> getBankCodes() {
		return bankCodes;
	}

	public String getAgency() {
		return agency;
	}

	public String getPhone() {
		return phone;
	}

	public String getBankCodesSettings() {
		return bankCodesSettings;
	}

	public String getContactOptions() {
		return contactOptions;
	}

	public String getDevice() {
		return device;
	}
}
