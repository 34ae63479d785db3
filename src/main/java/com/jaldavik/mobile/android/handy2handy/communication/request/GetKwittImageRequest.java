/*
 * Builds a GET that fetches one image, with the path chosen by where the image originates. Only
 * images whose origin type is kwittEvent can produce a URL.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;

import app.strings.StringTable;

public class GetKwittImageRequest extends BaseRequest {

    // Request fields
    private KwittImage kwittImage;

    public GetKwittImageRequest(VersionHeader versionHeader,
                                KwittImage kwittImage,
                                String apiKey) {
        super(versionHeader);
        this.kwittImage = kwittImage;
        addHeader(StringTable.get(3157), apiKey);
    }

    @Override
    public String getUrl() {
        // Any origin other than kwittEvent throws when getUrl runs, and toString and
        // writeToProtocol call getUrl, so logging such a request throws as well.
        switch (kwittImage.getOriginType()) {
            case kwittEvent:
                // For origin id "5" and image id "9" this yields base + "/events/5/images/9".
                return super.getUrl() + "/events" + "/" + kwittImage.getOriginId()
                       + "/images" + "/" + kwittImage.getImageId();
            default:
                throw new IllegalStateException("Unknwon image type: " + kwittImage.getOriginType());
        }

    }

    @Override
    public String getMethod() {
        return METHOD.GET.name();
    }
}
