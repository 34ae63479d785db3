/*
 * Declares the server-side update of a contact's payment info for a participant, returning the
 * service response and raising service and certificate-fingerprint handshake failures as checked
 * exceptions.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.PaymentInfoResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Participant;

public interface PaymentInfoServerRepository {
    PaymentInfoResponse updateContactPaymentInfo(final Participant participant, final H2HContact h2hContact) throws Handy2HandyServiceException, FingerprintSSLHandshakeException;
}
