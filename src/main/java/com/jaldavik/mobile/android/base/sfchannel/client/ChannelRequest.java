/*
 * Describes one channel service to request: a ChannelServiceType plus an id and a version that
 * both start at 0 instead of null. ChannelServiceType maps each constant to the code the server
 * uses, and its @JsonValue getter makes Jackson write that code instead of the constant name, so
 * MESSAGES is sent as MIM.
 */
package com.jaldavik.mobile.android.base.sfchannel.client;

import com.fasterxml.jackson.annotation.JsonValue;

public class ChannelRequest {

    private ChannelServiceType service;

    private Integer id = 0;

    private Integer version = 0;

    public ChannelRequest() {
    }

    public ChannelRequest(ChannelServiceType service) {
        this.service = service;
    }

    public ChannelServiceType getService() {
        return service;
    }

    public void setService(ChannelServiceType service) {
        this.service = service;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * This enum contains all kinds of services that the channel supports
     */
    public enum ChannelServiceType {
        MESSAGES("MIM"),
        BANNER("GRB"),
        IKEA("IKEA"),
        BRANDING("BRANDING"),
        KAH("KAH"),
        MENU("MENU"),
        TEASER("TEASER"),
        MFMT("MFMT"),
        IPT("IPT"),
        IFASSET("IF");

        private String serverChannelType;

        ChannelServiceType(String serverChannelType) {
            this.serverChannelType = serverChannelType;
        }

        @JsonValue
        public String getServerChannelType() {
            return this.serverChannelType;
        }

        /**
         * Returns the same server code, so logging and string concatenation show MIM and not
         * MESSAGES.
         */
        @Override
        public String toString() {
            return getServerChannelType();
        }
    }

    public enum BrandingServiceSource {
        SMOBS, SFC
    }
}
