package com.jaldavik.mobile.android.filialfinder.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds one formatted opening-time block: a list of text lines plus the FiFiType they apply to.
 * Access is by field, so propOrder must name both fields and fixes their element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatedChildOpeningTime", namespace = "http://filialfinder-service.sparkasse.de/commonTypes", propOrder = {
    "formatedOpeningTimeString",
    "fifiType"
})
public class FormatedChildOpeningTime {

    // required = true is not enforced during unmarshalling unless schema validation is on. The
    // getter still returns an empty list when no elements arrived.
    @XmlElement(required = true)
    protected List<String> formatedOpeningTimeString;
    @XmlElement(required = true)
    protected FiFiType fifiType;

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
        // Created on first access and stored in the field, so callers never see null even when the
        // element was absent.
        if (formatedOpeningTimeString == null) {
            formatedOpeningTimeString = new ArrayList<String>();
        }
        return this.formatedOpeningTimeString;
    }

    /**
     * Gets the value of the fifiType property.
     * 
     * @return
     *     possible object is
     *     {@link FiFiType }
     *     
     */
    public FiFiType getFifiType() {
        return fifiType;
    }

    /**
     * Sets the value of the fifiType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FiFiType }
     *     
     */
    public void setFifiType(FiFiType value) {
        this.fifiType = value;
    }

}
