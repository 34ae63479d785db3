package com.jaldavik.mobile.android.base.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the app asks of the consultant (Berater) data: loading it from the bank, its image, and
 * removing it. The key-value store holds it under the keys below.
 */
public interface BeraterDataInterface {

	/** The consultant's data as the bank sent it, its image and when it was asked for. */
	List<String> KEYS_TO_DELETE_BERATERDATA = Collections.unmodifiableList(Arrays.asList(
			"BERATER_RESPONSE", "BERATER_IMAGE", "BERATER_REQUEST_TIMESTAMP"));

	/** The consultant's data and the user and bank code it was asked for. */
	List<String> KEYS_TO_DELETE_ALL = Collections.unmodifiableList(Arrays.asList(
			"BERATER_RESPONSE", "BERATER_IMAGE", "BERATER_REQUEST_TIMESTAMP",
			"BERATER_DATA_USERNAME", "BERATER_DATA_BLZ"));

	/** The consultant as shown to the user. */
	class BeraterInfo implements Serializable {
		public final String name;
		public final String oeBezeichnung1;
		public final String oeBezeichnung2;
		public final String oeStellenBezeichnung1;
		public final String oeStellenBezeichnung2;
		public final String email;
		public final String city;
		public final String street;
		public final String phone;
		public final String phoneInfo;
		public final String fax;
		public final String imageUrl;
		public final String persNr;
		public final String validation;
		public final transient Bitmap bild;

		public BeraterInfo(String name, String oeBezeichnung1, String oeBezeichnung2,
				String oeStellenBezeichnung1, String oeStellenBezeichnung2, String email, String city,
				String street, String phone, String phoneInfo, String fax, String imageUrl,
				String persNr, String validation, Bitmap bild) {
			this.name = name;
			this.oeBezeichnung1 = oeBezeichnung1;
			this.oeBezeichnung2 = oeBezeichnung2;
			this.oeStellenBezeichnung1 = oeStellenBezeichnung1;
			this.oeStellenBezeichnung2 = oeStellenBezeichnung2;
			this.email = email;
			this.city = city;
			this.street = street;
			this.phone = phone;
			this.phoneInfo = phoneInfo;
			this.fax = fax;
			this.imageUrl = imageUrl;
			this.persNr = persNr;
			this.validation = validation;
			this.bild = bild;
		}
	}

	void init(Context context) throws SFSQLiteException;

	boolean removeAllData() throws SFSQLiteException;

	void sendBeraterDataRequest(Message initialMessage, Protocol.Builder protocol) throws SFSQLiteException;

	void sendGetBeraterAssetRequest();

	boolean hasBeraterData() throws SFSQLiteException;

	void saveBeraterImage(byte[] image) throws SFSQLiteException;

	BeraterInfo getBeraterInfo();
}
