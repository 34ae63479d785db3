package com.jaldavik.mobile.android.sfpcontent;

/**
 * Stores the information of a single content batch.
 */
public class SfpContentBatch {
    /**
     * Plain holder with no validation. All fields start at their defaults until set.
     */
    private String uuid;
    private long lastUpdateSeconds;
    private boolean markAsNew;
    private boolean showBatch;

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the lastUpdateSeconds
     */
    public long getLastUpdateSeconds() {
        return lastUpdateSeconds;
    }

    /**
     * @param lastUpdateSeconds the lastUpdateSeconds to set
     */
    public void setLastUpdateSeconds(long lastUpdateSeconds) {
        this.lastUpdateSeconds = lastUpdateSeconds;
    }

    /**
     * @return the markAsNew
     */
    public boolean isMarkAsNew() {
        return markAsNew;
    }

    /**
     * @param markAsNew the markAsNew to set
     */
    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
    }

    /**
     * @return the showBatch
     */
    public boolean isShowBatch() {
        return showBatch;
    }

    /**
     * @param showBatch the showBatch to set
     */
    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }
}
