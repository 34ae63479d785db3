/*
 * Uploads a KwittImage's bytes by POST to a URL built from the image's origin. kwittEvent is the
 * only origin that gives a URL.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;

import app.strings.StringTable;

public class UploadKwittImageRequest extends UploadImageRequest {
	private final KwittImage kwittImage;

	public UploadKwittImageRequest(final VersionHeader vh, final KwittImage kwittImage,
			final String headerValue) {

		super(vh, kwittImage.getImageBytes(), headerValue);

		this.kwittImage = kwittImage;

	}

	@Override
	public String getMethod() {
		return BaseRequest.METHOD.POST.name();
	}

	@Override
	public String getUrl() {

		// For kwittEvent the URL is base + a table string + originId + "/images/" + imageId. Any
		// other origin type falls through to the IllegalStateException.
		switch (kwittImage.getOriginType()) {
		case kwittEvent: {
			return super.getUrl() + StringTable.get(14451) + kwittImage.getOriginId() + '/'
					+ "images" + '/'
					+ kwittImage.getImageId();
		}
		}

		throw new IllegalStateException("Unknown image type");

	}

}
