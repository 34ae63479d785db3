package com.jaldavik.mobile.android.sfpcontent.response;

import java.util.Map;

public class Button {

    /**
     * Plain holder; ids are zero and type null until set, and same-package code may assign the
     * fields directly.
     */
    long                  pageId;
    long                  buttonId;
    ButtonType            type;
    Map<String, String>   data;

    /**
     * @return the pageId
     */
    public long getPageId() {
        return pageId;
    }

    /**
     * @param pageId
     *            the pageId to set
     */
    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    /**
     * @return the buttonId
     */
    public long getButtonId() {
        return buttonId;
    }

    /**
     * @param buttonId
     *            the buttonId to set
     */
    public void setButtonId(long buttonId) {
        this.buttonId = buttonId;
    }

    /**
     * @return the type
     */
    public ButtonType getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(ButtonType type) {
        this.type = type;
    }

    /**
     * @return the data
     */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(Map<String, String> data) {
        // Keeps the given map itself, not a copy, so later changes to it show through getData.
        this.data = data;
    }

}
