/*
 * Common contract for all decoders: text in, QRCodeData out, QRCodeException when rejected.
 */
package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.smob.android.model.QRCodeData;

public interface Decoder {
    QRCodeData decode(String qrCodeText) throws QRCodeException;
}
