/*
 * Bean for one bank entry: an id, bank code, name, location, BIC, a test flag and the list of
 * supported protocols.
 */
package com.jaldavik.connector.channel.client.model.ikea;

import java.util.List;

public class IKEABank {

    /**
     * -1 marks an id that has not been set.
     */
    private long id = -1;
    /**
     * The bank code is a String here, while BankUser stores it as an int.
     */
    private String blz = null;
    private String name = null;
    private String location = null;
    private String bic = null;
    /**
     * Boxed Boolean, so isTest returns null when the flag was never set; unboxing that into a
     * boolean throws NullPointerException.
     */
    private Boolean test = null;
    private List<ComProtocol> protocols = null;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getBlz() {
        return blz;
    }

    public void setBlz(final String blz) {
        this.blz = blz;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(final String bic) {
        this.bic = bic;
    }

    public Boolean isTest() {
        return test;
    }

    public void setTest(final Boolean test) {
        this.test = test;
    }

    public List<ComProtocol> getProtocols() {
        return protocols;
    }

    public void setProtocols(List<ComProtocol> protocols) {
        this.protocols = protocols;
    }
}
