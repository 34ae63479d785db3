package com.jaldavik.mobile.android.filialfinder.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A filter holds one required filterType string and any number of FilterElement entries. Access is
 * by field, and propOrder fixes the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchFilter", namespace = "http://filialfinder-service.sparkasse.de/commonTypes", propOrder = {
    "filterType",
    "filterElement"
})
public class SearchFilter {

    // Required only in the schema sense: it is null if the element is missing and validation is
    // off.
    @XmlElement(required = true)
    protected String filterType;
    protected List<FilterElement> filterElement;

    /**
     * Gets the value of the filterType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilterType() {
        return filterType;
    }

    /**
     * Sets the value of the filterType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilterType(String value) {
        this.filterType = value;
    }

    /**
     * Gets the value of the filterElement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filterElement property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilterElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FilterElement }
     * 
     * 
     */
    public List<FilterElement> getFilterElement() {
        // Never returns null. An absent list becomes an empty one stored in the field, so later
        // calls share that instance.
        if (filterElement == null) {
            filterElement = new ArrayList<FilterElement>();
        }
        return this.filterElement;
    }

}
