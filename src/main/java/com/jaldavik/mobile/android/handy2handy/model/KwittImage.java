/*
 * Holds image bytes belonging to an origin, identified by origin id and type, under an image id.
 * setImageBytes downscales and recompresses any input over IMG_LIMIT, and getImageBitmap decodes
 * the stored bytes on each call. Equality and hashing both go by image id, ignoring case.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.UUID;

public class KwittImage implements IPersistable {

	public static final String JSON_KEY_IMAGE_ID = "imageId";

	/**
	 * Equals 1024*1024 bytes; inputs of exactly this size are kept unchanged.
	 */
	public static final long IMG_LIMIT = 1048576;

	public enum OriginType {
		kwittEvent;

		@Override
		public String toString() {
			switch (this) {
			case kwittEvent:
				return STRING_ORIGIN_TYPE_KWITT_EVENT;
			}
			throw new IllegalStateException("Unknown origin type: " + this);
		}

		public static OriginType fromString(String text) {
			// Switching on a null string throws NullPointerException. Any text other than the one
			// known constant throws IllegalStateException.
			switch (text) {
			case STRING_ORIGIN_TYPE_KWITT_EVENT:
				return OriginType.kwittEvent;
			}
			throw new IllegalStateException("Unknown origin type: " + text);
		}
	}

	public static final String STRING_ORIGIN_TYPE_KWITT_EVENT = "kwittEvent";

	private final String originId;

	private final OriginType originType;

	private byte[] imageBytes;

	private final String imageId;

	public KwittImage(String originId, OriginType originType) {
		this(originId, originType, UUID.randomUUID().toString());
	}

	public KwittImage(String originId, OriginType originType, String imageId) {
		this.originId = originId;
		this.originType = originType;
		this.imageId = imageId;
	}

	/**
	 * @return the originId
	 */
	public String getOriginId() {
		return originId;
	}

	/**
	 * @return the originType
	 */
	public OriginType getOriginType() {
		return originType;
	}

	public String getImageId() {
		return imageId;
	}

	public byte[] getImageBytes() {
		return imageBytes;
	}

	public Bitmap getImageBitmap() {
		Bitmap bitmap = null;
		if (isImageAvailable()) {
			bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
		}
		return bitmap;
	}

	public KwittImage setImageBytes(byte[] imageBytes) {
		byte[] resizedImageBytes = imageBytes;
		// Null is stored as is and clears the image; anything else passes through the size check.
		if (imageBytes != null) {
			resizedImageBytes = resizeIfHuge(imageBytes);
		}
		this.imageBytes = resizedImageBytes;
		return this;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof KwittImage) {
			return ((KwittImage)o).getImageId().equalsIgnoreCase(getImageId());
		}
		// For a null or non-KwittImage argument this is the identity check, which is then always
		// false.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: the id is folded the same way equalsIgnoreCase compares it.
		int h = 0;
		for (int i = 0; i < imageId.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(imageId.charAt(i)));
		}
		return h;
	}

	public boolean isImageAvailable() {
		return imageBytes != null && imageBytes.length > 0;
	}

	public static byte[] resizeIfHuge(byte[] inputBytes) {
		if (inputBytes.length <= IMG_LIMIT) {
			return inputBytes;
		} else {
			try {
				Bitmap bitmap = BitmapFactory.decodeByteArray(inputBytes, 0,
						inputBytes.length);
				// The decoded bitmap is passed to Utils.scaleDown with 768 and false. The original
				// is recycled right after to free its pixel memory, and only the scaled copy is
				// compressed.
				Bitmap scaledDown = Utils.scaleDown(bitmap, false, 768);

				bitmap.recycle();

				return Utils.compressToByteArray(scaledDown);
			} catch (Throwable t) {
				// Catching Throwable also covers errors such as OutOfMemoryError while decoding,
				// so any failure falls back to the original bytes.
				return inputBytes;
			}
		}
	}

}
