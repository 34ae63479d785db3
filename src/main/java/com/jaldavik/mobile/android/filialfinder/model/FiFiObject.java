package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds to XML by field (XmlAccessType.FIELD), so JAXB reads and writes the protected fields
 * directly and ignores the getters and setters. Every bound field must appear in propOrder under
 * its Java field name, not its XML element name. A field added without a propOrder entry, or an
 * entry left without a field, makes JAXB reject the class when the context is built. Elements are
 * written in propOrder sequence. The class implements Serializable, so every non-transient field
 * type it holds must also be Serializable for Java serialization of an instance to succeed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FiFiObject", namespace = "http://filialfinder-service.sparkasse.de/commonTypes", propOrder = {
    "id",
    "parentId",
    "blz",
    "additionalBlz",
    "officeName",
    "additionalInfo",
    "type",
    "street",
    "streetNumber",
    "addressAdditional",
    "city",
    "cityArea",
    "plz",
    "intPhonePrefix",
    "phonePreselection",
    "phone",
    "phoneCostMessage",
    "intFaxPrefix",
    "faxPreselection",
    "fax",
    "email",
    "url",
    "urlTitle",
    "hauptstelle",
    "longitude",
    "latitude",
    "facility",
    "attribute",
    "info",
    "regionalUnion",
    "distance",
    "nowOpen",
    "rawOpeningTimeString",
    "rawConsultationPeriodString",
    "formatedOpeningTimeString",
    "formatedChildOpeningTime",
    "formatedChildConsultationTime",
    "formatedConsultationPeriodString",
    "spkName",
    "spkUrl",
    "images",
    "oepnvDescription",
    "oepnvUrl",
    "hauptstelleSparkasse",
		"temporaryClosed"
})
public class FiFiObject
    implements Serializable
{

    // Boxed types are used throughout so an absent element stays distinguishable from zero or
    // false: any field whose element is missing is still null after unmarshalling.
    protected Integer id;
    protected Integer parentId;
    // required = true is a schema marking only. Unless schema validation is enabled on the
    // unmarshaller, a document without blz still unmarshals, leaving blz null.
    @XmlElement(required = true)
    protected String blz;
    protected String additionalBlz;
    // The XML element is office_name, while propOrder and the accessors use officeName. Renaming
    // the field means changing propOrder; the element name stays as set here.
    @XmlElement(name = "office_name")
    protected String officeName;
    @XmlElement(name = "additional_info")
    protected String additionalInfo;
    protected FiFiType type;
    protected String street;
    protected String streetNumber;
    protected String addressAdditional;
    protected String city;
    protected CityArea cityArea;
    protected String plz;
    protected String intPhonePrefix;
    protected String phonePreselection;
    protected String phone;
    protected String phoneCostMessage;
    protected String intFaxPrefix;
    protected String faxPreselection;
    protected String fax;
    protected String email;
    protected String url;
    protected String urlTitle;
    // Boolean rather than boolean, so isHauptstelle can return null. Using it directly in a
    // condition unboxes it and throws NullPointerException when the element was absent.
    protected Boolean hauptstelle;
    // Coordinates are kept as the text received. Any numeric use must parse them and must handle
    // null when the element is missing.
    protected String longitude;
    protected String latitude;
    // List fields start null. They are filled either by the unmarshaller, which adds one entry per
    // repeated element in document order, or by the lazy getter. No setter exists, so contents
    // change only through the list the getter returns.
    protected List<Facility> facility;
    protected List<FiFiAttribut> attribute;
    protected String info;
    protected RegionalUnion regionalUnion;
    // Held as text and set only from outside; nothing in this class computes it.
    protected String distance;
    // Set only by unmarshalling or setNowOpen. Nothing in this class derives it from the
    // opening-time fields, and null means the element was absent, not false.
    protected Boolean nowOpen;
    // The raw strings and the formatted lists below are stored independently; nothing here keeps
    // them consistent with each other.
    protected String rawOpeningTimeString;
    protected String rawConsultationPeriodString;
    protected List<String> formatedOpeningTimeString;
    protected List<FormatedChildOpeningTime> formatedChildOpeningTime;
    protected List<FormatedChildConsultationTime> formatedChildConsultationTime;
    protected List<String> formatedConsultationPeriodString;
    // The defaultValue is not applied in Java. A newly constructed object holds null here, as does
    // spkUrl, until a value is set or unmarshalled.
    @XmlElement(defaultValue = "")
    protected String spkName;
    @XmlElement(defaultValue = "")
    protected String spkUrl;
    // Images wraps the repeated image elements in one child element. This field is null when the
    // wrapper is absent, and unlike the list fields it has no lazy creation.
    protected Images images;
    // The element names use upper-case OEPNV while the fields use lower case. The accessors follow
    // the element casing, which has no effect on binding because access is by field.
    @XmlElement(name = "OEPNVDescription")
    protected String oepnvDescription;
    @XmlElement(name = "OEPNVUrl")
    protected String oepnvUrl;
    protected Boolean hauptstelleSparkasse;
    // Last in propOrder, so it is written after hauptstelleSparkasse. Like the other Boolean flags
    // it is null when its element is absent.
    protected Boolean temporaryClosed;
    
    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setId(Integer value) {
        this.id = value;
    }

    /**
     * Gets the value of the parentId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getParentId() {
        return parentId;
    }

    /**
     * Sets the value of the parentId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setParentId(Integer value) {
        this.parentId = value;
    }

    /**
     * Gets the value of the blz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBlz() {
        return blz;
    }

    /**
     * Sets the value of the blz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBlz(String value) {
        this.blz = value;
    }

    /**
     * Gets the value of the additionalBlz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdditionalBlz() {
        return additionalBlz;
    }

    /**
     * Sets the value of the additionalBlz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdditionalBlz(String value) {
        this.additionalBlz = value;
    }

    /**
     * Gets the value of the officeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOfficeName() {
        return officeName;
    }

    /**
     * Sets the value of the officeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOfficeName(String value) {
        this.officeName = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the value of the additionalInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link FiFiType }
     *     
     */
    public FiFiType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link FiFiType }
     *     
     */
    public void setType(FiFiType value) {
        this.type = value;
    }

    /**
     * Gets the value of the street property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets the value of the streetNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Sets the value of the streetNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreetNumber(String value) {
        this.streetNumber = value;
    }

    /**
     * Gets the value of the addressAdditional property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddressAdditional() {
        return addressAdditional;
    }

    /**
     * Sets the value of the addressAdditional property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddressAdditional(String value) {
        this.addressAdditional = value;
    }

    /**
     * Gets the value of the city property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     * Gets the value of the cityArea property.
     * 
     * @return
     *     possible object is
     *     {@link CityArea }
     *     
     */
    public CityArea getCityArea() {
        return cityArea;
    }

    /**
     * Sets the value of the cityArea property.
     * 
     * @param value
     *     allowed object is
     *     {@link CityArea }
     *     
     */
    public void setCityArea(CityArea value) {
        this.cityArea = value;
    }

    /**
     * Gets the value of the plz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlz() {
        return plz;
    }

    /**
     * Sets the value of the plz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlz(String value) {
        this.plz = value;
    }

    /**
     * Gets the value of the intPhonePrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntPhonePrefix() {
        return intPhonePrefix;
    }

    /**
     * Sets the value of the intPhonePrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntPhonePrefix(String value) {
        this.intPhonePrefix = value;
    }

    /**
     * Gets the value of the phonePreselection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhonePreselection() {
        return phonePreselection;
    }

    /**
     * Sets the value of the phonePreselection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhonePreselection(String value) {
        this.phonePreselection = value;
    }

    /**
     * Gets the value of the phone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the value of the phone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhone(String value) {
        this.phone = value;
    }

    /**
     * Gets the value of the phoneCostMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhoneCostMessage() {
        return phoneCostMessage;
    }

    /**
     * Sets the value of the phoneCostMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhoneCostMessage(String value) {
        this.phoneCostMessage = value;
    }

    /**
     * Gets the value of the intFaxPrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntFaxPrefix() {
        return intFaxPrefix;
    }

    /**
     * Sets the value of the intFaxPrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntFaxPrefix(String value) {
        this.intFaxPrefix = value;
    }

    /**
     * Gets the value of the faxPreselection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFaxPreselection() {
        return faxPreselection;
    }

    /**
     * Sets the value of the faxPreselection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFaxPreselection(String value) {
        this.faxPreselection = value;
    }

    /**
     * Gets the value of the fax property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets the value of the fax property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFax(String value) {
        this.fax = value;
    }

    /**
     * Gets the value of the email property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the urlTitle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTitle() {
        return urlTitle;
    }

    /**
     * Sets the value of the urlTitle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTitle(String value) {
        this.urlTitle = value;
    }

    /**
     * Gets the value of the hauptstelle property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHauptstelle() {
        // May return null; Boolean.TRUE.equals on the result avoids the unboxing
        // NullPointerException.
        return hauptstelle;
    }

    /**
     * Sets the value of the hauptstelle property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHauptstelle(Boolean value) {
        this.hauptstelle = value;
    }

    /**
     * Gets the value of the longitude property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongitude(String value) {
        this.longitude = value;
    }

    /**
     * Gets the value of the latitude property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLatitude(String value) {
        this.latitude = value;
    }

    /**
     * Gets the value of the facility property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the facility property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFacility().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Facility }
     * 
     * 
     */
    public List<Facility> getFacility() {
        // Never returns null. When no facility elements arrived, an empty list is created on first
        // access and stored in the field, so later calls return the same instance.
        if (facility == null) {
            facility = new ArrayList<Facility>();
        }
        return this.facility;
    }

    /**
     * Gets the value of the attribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attribute property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FiFiAttribut }
     * 
     * 
     */
    public List<FiFiAttribut> getAttribute() {
        // Same lazy creation as getFacility; never returns null.
        if (attribute == null) {
            attribute = new ArrayList<FiFiAttribut>();
        }
        return this.attribute;
    }

    /**
     * Gets the value of the info property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInfo() {
        return info;
    }

    /**
     * Sets the value of the info property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInfo(String value) {
        this.info = value;
    }

    /**
     * Gets the value of the regionalUnion property.
     * 
     * @return
     *     possible object is
     *     {@link RegionalUnion }
     *     
     */
    public RegionalUnion getRegionalUnion() {
        return regionalUnion;
    }

    /**
     * Sets the value of the regionalUnion property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegionalUnion }
     *     
     */
    public void setRegionalUnion(RegionalUnion value) {
        this.regionalUnion = value;
    }

    /**
     * Gets the value of the distance property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Sets the value of the distance property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDistance(String value) {
        this.distance = value;
    }

    /**
     * Gets the value of the nowOpen property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNowOpen() {
        // Null when the element was absent; unboxing it in a condition throws
        // NullPointerException.
        return nowOpen;
    }

    /**
     * Sets the value of the nowOpen property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNowOpen(Boolean value) {
        this.nowOpen = value;
    }

    /**
     * Gets the value of the rawOpeningTimeString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRawOpeningTimeString() {
        return rawOpeningTimeString;
    }

    /**
     * Sets the value of the rawOpeningTimeString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRawOpeningTimeString(String value) {
        this.rawOpeningTimeString = value;
    }

    /**
     * Gets the value of the rawConsultationPeriodString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRawConsultationPeriodString() {
        return rawConsultationPeriodString;
    }

    /**
     * Sets the value of the rawConsultationPeriodString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRawConsultationPeriodString(String value) {
        this.rawConsultationPeriodString = value;
    }

    /**
     * Gets the value of the formatedOpeningTimeString property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formatedOpeningTimeString property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormatedOpeningTimeString().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFormatedOpeningTimeString() {
        // Lazily created like getFacility. One entry per formatedOpeningTimeString element, in
        // document order.
        if (formatedOpeningTimeString == null) {
            formatedOpeningTimeString = new ArrayList<String>();
        }
        return this.formatedOpeningTimeString;
    }

    /**
     * Gets the value of the formatedChildOpeningTime property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formatedChildOpeningTime property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormatedChildOpeningTime().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FormatedChildOpeningTime }
     * 
     * 
     */
    public List<FormatedChildOpeningTime> getFormatedChildOpeningTime() {
        // Lazily created like getFacility; never returns null.
        if (formatedChildOpeningTime == null) {
            formatedChildOpeningTime = new ArrayList<FormatedChildOpeningTime>();
        }
        return this.formatedChildOpeningTime;
    }

    /**
     * Gets the value of the formatedChildConsultationTime property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formatedChildConsultationTime property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormatedChildConsultationTime().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FormatedChildConsultationTime }
     * 
     * 
     */
    public List<FormatedChildConsultationTime> getFormatedChildConsultationTime() {
        // Lazily created like getFacility; never returns null.
        if (formatedChildConsultationTime == null) {
            formatedChildConsultationTime = new ArrayList<FormatedChildConsultationTime>();
        }
        return this.formatedChildConsultationTime;
    }

    /**
     * Gets the value of the formatedConsultationPeriodString property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formatedConsultationPeriodString property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormatedConsultationPeriodString().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFormatedConsultationPeriodString() {
        // Lazily created like getFacility. One entry per formatedConsultationPeriodString element,
        // in document order.
        if (formatedConsultationPeriodString == null) {
            formatedConsultationPeriodString = new ArrayList<String>();
        }
        return this.formatedConsultationPeriodString;
    }

    /**
     * Gets the value of the spkName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpkName() {
        return spkName;
    }

    /**
     * Sets the value of the spkName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpkName(String value) {
        this.spkName = value;
    }

    /**
     * Gets the value of the spkUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpkUrl() {
        return spkUrl;
    }

    /**
     * Sets the value of the spkUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpkUrl(String value) {
        this.spkUrl = value;
    }

    /**
     * Gets the value of the images property.
     * 
     * @return
     *     possible object is
     *     {@link Images }
     *     
     */
    public Images getImages() {
        return images;
    }

    /**
     * Sets the value of the images property.
     * 
     * @param value
     *     allowed object is
     *     {@link Images }
     *     
     */
    public void setImages(Images value) {
        this.images = value;
    }

    /**
     * Gets the value of the oepnvDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOEPNVDescription() {
        return oepnvDescription;
    }

    /**
     * Sets the value of the oepnvDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOEPNVDescription(String value) {
        this.oepnvDescription = value;
    }

    /**
     * Gets the value of the oepnvUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOEPNVUrl() {
        return oepnvUrl;
    }

    /**
     * Sets the value of the oepnvUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOEPNVUrl(String value) {
        this.oepnvUrl = value;
    }

    /**
     * Gets the value of the hauptstelleSparkasse property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHauptstelleSparkasse() {
        return hauptstelleSparkasse;
    }

    /**
     * Sets the value of the hauptstelleSparkasse property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHauptstelleSparkasse(Boolean value) {
        this.hauptstelleSparkasse = value;
    }

	// Same nullable contract as isHauptstelle.
	public Boolean isTemporaryClosed() {
		return temporaryClosed;
	}
	
	// The parameter shadows the field, so the this. qualifier is what makes the assignment reach
	// the field.
	public void setTemporaryClosed(Boolean temporaryClosed) {
		this.temporaryClosed = temporaryClosed;
	}

    // Anonymous XML type (name = "") for the image wrapper inside FiFiObject. It is Serializable
    // so a FiFiObject holding it can be serialized, and its Image entries must be Serializable for
    // the same reason.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "image"
    })
    public static class Images
        implements Serializable
    {

        // One entry per image child element, in document order.
        protected List<Image> image;

        /**
         * Gets the value of the image property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the image property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getImage().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Image }
         * 
         * 
         */
        public List<Image> getImage() {
            // Created on first access, so it never returns null even when the wrapper had no image
            // children.
            if (image == null) {
                image = new ArrayList<Image>();
            }
            return this.image;
        }

    }

}
