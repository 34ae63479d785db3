package com.jaldavik.mobile.android.sfpcontent.response;

/**
 * One asset from the content server: its Base64 coded bytes beside the status and hash.
 */
public class AssetResponse extends Versioned {

    private String base64CodedAsset;

    public String getBase64CodedAsset() {
        return base64CodedAsset;
    }

    public void setBase64CodedAsset(String base64CodedAsset) {
        this.base64CodedAsset = base64CodedAsset;
    }
}
