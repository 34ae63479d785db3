/*
 * Serializable value object for a TAN challenge: text, binary form and HITAN version are fixed at
 * construction, while the order reference and order hash are filled only by the longer
 * constructors, which chain to the shorter ones.
 */
package com.jaldavik.hbci.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Challenge implements Serializable {

    private final String challenge;
    /**
     * The array is stored and later returned as the same reference, so changes by a caller show in
     * the object; the same holds for auftragsHashwert.
     */
    private final byte[] binaryChallenge;
    private final int hitanVersion;

    /**
     * Stays null when the three-argument constructor is used.
     */
    private String auftragsReferenz;
    private byte[] auftragsHashwert;

    public Challenge(final String challenge, final byte[] binaryChallenge,
            final int hitanVersion) {

        this.challenge = challenge;

        this.binaryChallenge = binaryChallenge;

        this.hitanVersion = hitanVersion;
    }

    public Challenge(final String challenge, final byte[] binaryChallenge,
            final int hitanVersion, String auftragsReferenz) {

        this(challenge, binaryChallenge, hitanVersion);

        this.auftragsReferenz = auftragsReferenz;
    }

    public Challenge(String challenge, byte[] binaryChallenge,
            int hitanVersion, String auftragsReferenz, byte[] auftragsHashwert) {

        this(challenge, binaryChallenge, hitanVersion, auftragsReferenz);
        this.auftragsHashwert = auftragsHashwert;
    }

    public String getChallenge() {
        return challenge;
    }

    public byte[] getBinaryChallenge() {
        return binaryChallenge;
    }

    public int getHitanVersion() {
        return hitanVersion;
    }

    public String getAuftragsReferenz() {
        return auftragsReferenz;
    }

    public byte[] getAuftragsHashwert() {
        return auftragsHashwert;
    }
}
