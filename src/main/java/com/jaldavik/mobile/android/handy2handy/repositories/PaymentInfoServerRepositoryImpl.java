/*
 * Forwards the payment info update to the service of the shared manager singleton and lets its
 * response and exceptions pass through unchanged.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.PaymentInfoResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Participant;

public class PaymentInfoServerRepositoryImpl implements PaymentInfoServerRepository {
    @Override
    public PaymentInfoResponse updateContactPaymentInfo(final Participant participant, final H2HContact h2hContact) throws Handy2HandyServiceException, FingerprintSSLHandshakeException {

        // The service is looked up on every call rather than kept in a field, so whatever the
        // singleton returns at call time handles the request.
        return GiroPayManagerImpl.getInstance().getHandy2HandyService().updateContactPaymentInfo(participant, h2hContact);
    }
}
