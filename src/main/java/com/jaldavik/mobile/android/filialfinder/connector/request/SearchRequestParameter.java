/*
 * Holds the options for one branch search as a mutable bean that SearchRequestUrlBuilder reads to
 * build its request URL. Paging, now-open and bank code start at the STD_VALUE_* constants, and
 * the builder leaves out any value still equal to its constant. The two constructors differ in
 * where the bank code comes from: the no-argument form takes a StringTable entry, while the
 * coordinate form sets STD_VALUE_BLZ and the position.
 */
package com.jaldavik.mobile.android.filialfinder.connector.request;

import com.jaldavik.mobile.android.filialfinder.connector.model.FiFiArea;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;

import java.util.ArrayList;

import app.strings.StringTable;

public class SearchRequestParameter {

	/**
	 * SearchRequestUrlBuilder compares page with this value, so it adds pageNo only when page is
	 * not 1.
	 */
	public static final int STD_VALUE_PAGE = 1;
	public static final int STD_VALUE_OBJECTS_PER_PAGE = 20;
	public static final int STD_VALUE_TYPE = 0;

	public static final boolean STD_VALUE_NOWOPEN = false;

	public static final String STD_VALUE_BLZ = "";

	/*
	 * Standardwerte der Suchparameter
	 */
	int objectsPerPage = STD_VALUE_OBJECTS_PER_PAGE;
	int page = STD_VALUE_PAGE;

	ArrayList<FiFiType> types = new ArrayList<FiFiType>();

	/**
	 * Stays null unless set; the builder adds the area parameter only when it is non-null.
	 */
	FiFiArea area;

	ArrayList<FiFiAttribut> attributes = new ArrayList<FiFiAttribut>();

	boolean nowOpen = STD_VALUE_NOWOPEN;
	String blz;
	double latitude;
	double longitude;

	public SearchRequestParameter() {
		this.blz = StringTable.get(10398);
	}

	public SearchRequestParameter(double latitude, double longitude) {
		this.blz = STD_VALUE_BLZ;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getObjectsPerPage() {
		return objectsPerPage;
	}

	public void setObjectsPerPage(int objectsPerPage) {
		this.objectsPerPage = objectsPerPage;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Returns the field itself, so items a caller adds go straight into the request.
	 */
	public ArrayList<FiFiType> getTypes() {
		return types;
	}

	public void setTypes(ArrayList<FiFiType> types) {
		this.types = types;
	}

	public ArrayList<FiFiAttribut> getAttributes() {
		return this.attributes;
	}

	public void setAttributes(
			final ArrayList<FiFiAttribut> attributes) {
		this.attributes = attributes;
	}

	public FiFiArea getArea() {
		return area;
	}

	public void setArea(FiFiArea area) {
		this.area = area;
	}

	public boolean isNowOpen() {
		return nowOpen;
	}

	public void setNowOpen(boolean nowOpen) {
		this.nowOpen = nowOpen;
	}

	public String getBlz() {
		return blz;
	}

	public void setBlz(final String blz) {
		this.blz = blz;
	}

}
