package com.jaldavik.mobile.android.filialfinder.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB maps the fields directly. Every bound field must appear in propOrder, which also fixes the
 * element order when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FiFiConfiguration", namespace = "http://filialfinder-service.example/commonTypes", propOrder = {
        "layout",
        "defaultSearchModus",
        "searchType",
        "searchFilter",
        "useOpeningTimeFilter",
        "simpleSearchGaOnly",
        "listView",
        "cityDefault",
        "initialLongitude",
        "initialLatitude",
        "regionalUnionId",
        "consultationAppointmentLink"
})
public class FiFiConfiguration {

    // required only marks the element in the schema; without schema validation, a missing element
    // leaves the field null.
    @XmlElement(required = true)
    protected String layout;
    @XmlElement(required = true)
    protected String defaultSearchModus;
    @XmlElement(required = true)
    protected String searchType;
    // This list has no setter; callers add to the list that getSearchFilter returns.
    protected List<SearchFilter> searchFilter;
    // Primitive booleans read as false when the element is absent, so an absent value and an
    // explicit false cannot be told apart.
    protected boolean useOpeningTimeFilter;
    protected boolean simpleSearchGaOnly;
    protected ListView listView;
    protected String cityDefault;
    // Wrapper types stay null when absent, which separates "not configured" from 0; unboxing them
    // without a null check throws NullPointerException.
    protected Double initialLongitude;
    protected Double initialLatitude;

    protected Integer regionalUnionId;
    protected String consultationAppointmentLink;


    /**
     * Gets the value of the layout property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLayout() {
        return layout;
    }

    /**
     * Sets the value of the layout property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLayout(String value) {
        this.layout = value;
    }

    /**
     * Gets the value of the defaultSearchModus property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDefaultSearchModus() {
        return defaultSearchModus;
    }

    /**
     * Sets the value of the defaultSearchModus property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDefaultSearchModus(String value) {
        this.defaultSearchModus = value;
    }

    /**
     * Gets the value of the searchType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSearchType() {
        return searchType;
    }

    /**
     * Sets the value of the searchType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSearchType(String value) {
        this.searchType = value;
    }

    /**
     * Gets the value of the searchFilter property.
     *
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the searchFilter property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSearchFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SearchFilter }
     * 
     * 
     */
    public List<SearchFilter> getSearchFilter() {
        // Created on first access so callers never get null; an empty list marshals to no
        // elements, the same as an absent list.
        if (searchFilter == null) {
            searchFilter = new ArrayList<SearchFilter>();
        }
        return this.searchFilter;
    }

    /**
     * Gets the value of the useOpeningTimeFilter property.
     * 
     */
    public boolean isUseOpeningTimeFilter() {
        return useOpeningTimeFilter;
    }

    /**
     * Sets the value of the useOpeningTimeFilter property.
     * 
     */
    public void setUseOpeningTimeFilter(boolean value) {
        this.useOpeningTimeFilter = value;
    }

    /**
     * Gets the value of the simpleSearchGaOnly property.
     * 
     */
    public boolean isSimpleSearchGaOnly() {
        return simpleSearchGaOnly;
    }

    /**
     * Sets the value of the simpleSearchGaOnly property.
     * 
     */
    public void setSimpleSearchGaOnly(boolean value) {
        this.simpleSearchGaOnly = value;
    }

    /**
     * Gets the value of the listView property.
     * 
     * @return possible object is {@link ListView }
     * 
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * Sets the value of the listView property.
     * 
     * @param value allowed object is {@link ListView }
     * 
     */
    public void setListView(ListView value) {
        this.listView = value;
    }

    /**
     * Gets the value of the cityDefault property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCityDefault() {
        return cityDefault;
    }

    /**
     * Sets the value of the cityDefault property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCityDefault(String value) {
        this.cityDefault = value;
    }

    /**
     * Gets the value of the initialLongitude property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getInitialLongitude() {
        return initialLongitude;
    }

    /**
     * Sets the value of the initialLongitude property.
     * 
     * @param value allowed object is {@link Double }
     * 
     */
    public void setInitialLongitude(Double value) {
        this.initialLongitude = value;
    }

    /**
     * Gets the value of the initialLatitude property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getInitialLatitude() {
        return initialLatitude;
    }

    /**
     * Sets the value of the initialLatitude property.
     * 
     * @param value allowed object is {@link Double }
     * 
     */
    public void setInitialLatitude(Double value) {
        this.initialLatitude = value;
    }

    /**
     * Gets the value of the regionalUnionId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getRegionalUnionId() {
        return regionalUnionId;
    }

    /**
     * Sets the value of the regionalUnionId property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setRegionalUnionId(Integer value) {
        this.regionalUnionId = value;
    }

    /**
     * Gets the value of the consultationAppointmentLink property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConsultationAppointmentLink() {
        return consultationAppointmentLink;
    }

    /**
     * Sets the value of the consultationAppointmentLink property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setConsultationAppointmentLink(String value) {
        this.consultationAppointmentLink = value;
    }


    // Anonymous type (empty name), bound only as the content of the listView element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "objectsPerPage",
            "sortOrder",
            "additionalListColumns",
            "additionalListViews"
    })
    public static class ListView {

        // Reads as 0 when absent, so code that pages or divides by it must handle 0.
        protected int objectsPerPage;
        @XmlElement(required = true)
        protected String sortOrder;
        // Required in the schema, but still null after unmarshalling input that lacks it.
        @XmlElement(required = true)
        protected ListView.AdditionalListColumns additionalListColumns;
        protected ListView.AdditionalListViews additionalListViews;

        /**
         * Gets the value of the objectsPerPage property.
         * 
         */
        public int getObjectsPerPage() {
            return objectsPerPage;
        }

        /**
         * Sets the value of the objectsPerPage property.
         * 
         */
        public void setObjectsPerPage(int value) {
            this.objectsPerPage = value;
        }

        /**
         * Gets the value of the sortOrder property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getSortOrder() {
            return sortOrder;
        }

        /**
         * Sets the value of the sortOrder property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setSortOrder(String value) {
            this.sortOrder = value;
        }

        /**
         * Gets the value of the additionalListColumns property.
         * 
         * @return possible object is {@link ListView.AdditionalListColumns }
         * 
         */
        public ListView.AdditionalListColumns getAdditionalListColumns() {
            return additionalListColumns;
        }

        /**
         * Sets the value of the additionalListColumns property.
         * 
         * @param value allowed object is {@link ListView.AdditionalListColumns }
         * 
         */
        public void setAdditionalListColumns(ListView.AdditionalListColumns value) {
            this.additionalListColumns = value;
        }

        /**
         * Gets the value of the additionalListViews property.
         * 
         * @return possible object is {@link ListView.AdditionalListViews }
         * 
         */
        public ListView.AdditionalListViews getAdditionalListViews() {
            return additionalListViews;
        }

        /**
         * Sets the value of the additionalListViews property.
         * 
         * @param value allowed object is {@link ListView.AdditionalListViews }
         * 
         */
        public void setAdditionalListViews(ListView.AdditionalListViews value) {
            this.additionalListViews = value;
        }


        // Holds the repeated columnKey elements of the list view.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "columnKey"
        })
        public static class AdditionalListColumns {

            // There is no setter; entries are added through getColumnKey.
            @XmlElement(required = true)
            protected List<String> columnKey;

            /**
             * Gets the value of the columnKey property.
             *
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the columnKey property.
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getColumnKey().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list {@link String }
             * 
             * 
             */
            public List<String> getColumnKey() {
                // Created on first access, so the getter returns an empty list rather than null
                // when no keys were present.
                if (columnKey == null) {
                    columnKey = new ArrayList<String>();
                }
                return this.columnKey;
            }

        }


        // Optional extra list views; the whole element may be missing, so getAdditionalListViews
        // can return null.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "typeGroup",
                "cityArea",
                "defaultListView"
        })
        public static class AdditionalListViews {

            protected List<ListView.AdditionalListViews.TypeGroup> typeGroup;
            // Boxed Boolean: isCityArea returns null when absent, and using it directly in a
            // condition throws NullPointerException.
            protected Boolean cityArea;
            protected String defaultListView;

            /**
             * Gets the value of the typeGroup property.
             *
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the typeGroup property.
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getTypeGroup().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list {@link ListView.AdditionalListViews.TypeGroup }
             * 
             * 
             */
            public List<ListView.AdditionalListViews.TypeGroup> getTypeGroup() {
                // Created on first access; the returned list is live, so adding to it changes this
                // object.
                if (typeGroup == null) {
                    typeGroup = new ArrayList<ListView.AdditionalListViews.TypeGroup>();
                }
                return this.typeGroup;
            }

            /**
             * Gets the value of the cityArea property.
             * 
             * @return possible object is {@link Boolean }
             * 
             */
            public Boolean isCityArea() {
                return cityArea;
            }

            /**
             * Sets the value of the cityArea property.
             * 
             * @param value allowed object is {@link Boolean }
             * 
             */
            public void setCityArea(Boolean value) {
                this.cityArea = value;
            }

            /**
             * Gets the value of the defaultListView property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDefaultListView() {
                return defaultListView;
            }

            /**
             * Sets the value of the defaultListView property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDefaultListView(String value) {
                this.defaultListView = value;
            }


            // One group entry with a numeric id and a required name.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "id",
                    "groupName"
            })
            public static class TypeGroup {

                // A primitive int, so a missing id reads as 0.
                protected int id;
                @XmlElement(required = true)
                protected String groupName;

                /**
                 * Gets the value of the id property.
                 * 
                 */
                public int getId() {
                    return id;
                }

                /**
                 * Sets the value of the id property.
                 * 
                 */
                public void setId(int value) {
                    this.id = value;
                }

                /**
                 * Gets the value of the groupName property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getGroupName() {
                    return groupName;
                }

                /**
                 * Sets the value of the groupName property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setGroupName(String value) {
                    this.groupName = value;
                }

            }

        }

    }

}
