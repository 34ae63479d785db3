package unnamed;

import com.jaldavik.connector.channel.client.model.BrandingAsset;

/**
 * A bank's branding as the app keeps it: the logo's image data and the contact entries (web page,
 * phone, mail, each with its label) with a note on the phone entry.
 */
public class BrandingInfo extends BrandingAsset {

	public byte[] imageData;
	public String webLabel;
	public String webUrl;
	public String phoneLabel;
	public String phoneNumber;
	public String note;
	public String mailLabel;
	public String mailAddress;

	public boolean hasWeb() {
		return webUrl != null && webUrl.length() > 0;
	}

	public boolean hasPhone() {
		return phoneNumber != null && phoneNumber.length() > 0;
	}

	public boolean hasMail() {
		return mailAddress != null && mailAddress.length() > 0;
	}
}
