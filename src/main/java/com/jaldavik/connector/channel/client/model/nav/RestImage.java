/*
 * Holds an image and its metadata: ids for the image, bundle, graphic format and account, a file
 * name, content type, size values, the service it belongs to, a feeder id and last-change time,
 * plus raw image and thumbnail bytes. setDateiName reduces names to their last path segment, and
 * the isJpeg, isPng, isGif and isUnknownType checks classify the image from contentType alone.
 */
package com.jaldavik.connector.channel.client.model.nav;

import com.jaldavik.connector.channel.client.ChannelRequest;

import java.util.Date;

public class RestImage {
    /**
     * String, wenn die Bild-Typ-Prüfung fehlschlägt
     */
    public static final String UNKNOWN_TYPE = "UNKNOWN";

    private long id;

    private long bundleId;

    private String dateiName;

    /**
     * The transient keyword keeps both byte arrays out of Java serialization; the arrays are
     * stored and returned by reference.
     */
    private transient byte[] imageData;
    private transient byte[] thumbnailData;

    private String contentType;

    private int hoehe;

    private int breite;

    private int groesseInByte;

    private long grafikFormatId;

    private long accountId;

    private ChannelRequest.ChannelServiceType service;

    private String feederId = null;

    private Date lastChange = null;

    public long getId() {
        return id;
    }

    public void setId(long bildId) {
        this.id = bildId;
    }

    public long getBundleId() {
        return bundleId;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * Returns the same stored name as getDateiName, already reduced to its last path segment by
     * the setter.
     */
    public String getDateiNameForClient() {
        return dateiName;
    }

    public String getDateiName() {
        return dateiName;
    }

    /**
     * Trims the name and keeps only the text after the last slash, so " media/2/logo.png " becomes
     * "logo.png" and "dir/" becomes an empty string. A slash at index 0 is left in place because
     * the check needs an index above 0, so "/logo.png" stays as it is; null is stored unchanged.
     */
    public void setDateiName(String dateiName) {

        // keep only the part after the last slash
        if (dateiName != null) {
            dateiName = dateiName.trim();
            int lastSlashAfterClient = dateiName.lastIndexOf('/');

            if (lastSlashAfterClient > 0) {
                dateiName = dateiName.substring(lastSlashAfterClient + 1);
            }
        }
        this.dateiName = dateiName;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] bildinhalt) {
        this.imageData = bildinhalt;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getHoehe() {
        return hoehe;
    }

    public void setHoehe(int hoehe) {
        this.hoehe = hoehe;
    }

    public int getBreite() {
        return breite;
    }

    public void setBreite(int breite) {
        this.breite = breite;
    }

    public int getGroesseInByte() {
        return groesseInByte;
    }

    public void setGroesseInByte(int groesse) {
        this.groesseInByte = groesse;
    }

    public byte[] getThumbnailData() {
        return thumbnailData;
    }

    public void setThumbnailData(byte[] vorschaubild) {
        this.thumbnailData = vorschaubild;
    }

    public long getGrafikFormatId() {
        return grafikFormatId;
    }

    public void setGrafikFormatId(long grafikFormatId) {
        this.grafikFormatId = grafikFormatId;
    }

    public String getFeederId() {
        return feederId;
    }

    public void setFeederId(String feederId) {
        this.feederId = feederId;
    }

    public Date getLastChange() {
        return lastChange;
    }

    public void setLastChange(Date lastChange) {
        this.lastChange = lastChange;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public ChannelRequest.ChannelServiceType getService() {
        return service;
    }

    public void setService(ChannelRequest.ChannelServiceType service) {
        this.service = service;
    }

    /**
     * All four type checks return false when contentType is null and compare case-insensitively
     * against one exact value, so "IMAGE/JPEG" counts as JPEG while "image/jpg" does not.
     */
    public boolean isJpeg() {
        return (contentType != null && contentType.equalsIgnoreCase("image/jpeg"));
    }

    public boolean isPng() {
        return (contentType != null && contentType.equalsIgnoreCase("image/png"));
    }

    public boolean isGif() {
        return (contentType != null && contentType.equalsIgnoreCase("image/gif"));
    }

    /**
     * True only when contentType holds UNKNOWN_TYPE in any letter case.
     */
    public boolean isUnknownType() {
        return (contentType != null && contentType.equalsIgnoreCase(UNKNOWN_TYPE));
    }

}
