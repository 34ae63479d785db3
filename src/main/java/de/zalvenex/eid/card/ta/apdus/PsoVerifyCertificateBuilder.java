/*
 * Takes one certificate, which must be non-null and set exactly once, and passes it to
 * PSOVerifyCertificateFactory when build() finds its bit in initBits cleared. Otherwise build()
 * throws IllegalStateException naming cvCertificate.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.CVCertificate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.O;

/**
 * Builder for the PSO Verify Certificate command APDU.
 */
public final class PsoVerifyCertificateBuilder {
    private static final long INIT_BIT_CV_CERTIFICATE = 1L;
    private CVCertificate cvCertificate;
    /**
     * Bit 1 set means the certificate is still missing. The setter turns initBits from 1 to 0.
     */
    private long initBits = INIT_BIT_CV_CERTIFICATE;

    public final PsoVerifyCertificateBuilder cvCertificate(CVCertificate cvCertificate) {
        // A second call throws, so each builder serves one certificate. TransferCertificatesTAStep
        // creates a fresh builder for every certificate in the chain.
        checkNotIsSet(cvCertificateIsSet(), "cvCertificate");
        this.cvCertificate = Objects.requireNonNull(cvCertificate, "cvCertificate");
        initBits &= ~INIT_BIT_CV_CERTIFICATE;
        return this;
    }

    /**
     * builds 'PSO Verify Certificate' command APDU
     *
     * @return command APDU
     */
    public CommandAPDU<Void> build() {
        checkRequiredAttributes();
        return PSOVerifyCertificateFactory.psoVerifyCertificate(cvCertificate);
    }

    private boolean cvCertificateIsSet() {
        return (initBits & INIT_BIT_CV_CERTIFICATE) == 0L;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
        if (isSet) {
            throw new IllegalStateException(O.a(18730).concat(name));
        }
    }

    private void checkRequiredAttributes() {
        if (initBits != 0L) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!cvCertificateIsSet()) {
            attributes.add("cvCertificate");
        }
        return "Cannot build psoVerifyCertificate, some of required attributes are not set " + attributes;
    }
}
