/*
 * Describes a move from an old blz to a new one, together with a welcome text, two optional
 * Boolean switches and the DenialOption. The full constructor routes every argument through its
 * setter, and the empty one leaves all fields null for later filling through setters.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Suppresses the PMD rule against long variable names for this class.
 */
@SuppressWarnings("PMD.LongVariable")
public class FusionInfo {

    public FusionInfo(String oldBlz, String newBlz, String welcomeText, Boolean useOldPin, Boolean useKtoMatching, DenialOption denialOption) {
        setOldBlz(oldBlz);
        setNewBlz(newBlz);
        setWelcomeText(welcomeText);
        setUseOldPin(useOldPin);
        setUseKtoMatching(useKtoMatching);
        setDenialOption(denialOption);
    }

    public FusionInfo() {

    }

    private String oldBlz;
    private String newBlz;
    private String welcomeText;
    /**
     * These are Boolean wrappers, so null is distinct from false; unboxing a null into boolean
     * throws NullPointerException.
     */
    private Boolean useOldPin;
    private Boolean useKtoMatching;
    private DenialOption denialOption;

    public String getOldBlz() {
        return oldBlz;
    }

    public void setOldBlz(String oldBlz) {
        this.oldBlz = oldBlz;
    }

    public String getNewBlz() {
        return newBlz;
    }

    public void setNewBlz(String newBlz) {
        this.newBlz = newBlz;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public Boolean getUseOldPin() {
        return useOldPin;
    }

    public void setUseOldPin(Boolean useOldPin) {
        this.useOldPin = useOldPin;
    }

    public Boolean getUseKtoMatching() {
        return useKtoMatching;
    }

    public void setUseKtoMatching(Boolean useKtoMatching) {
        this.useKtoMatching = useKtoMatching;
    }

    public DenialOption getDenialOption() {
        return denialOption;
    }

    public void setDenialOption(DenialOption denialOption) {
        this.denialOption = denialOption;
    }

    public enum DenialOption {
        LATER("LATER"), NO_FUSION("NO_FUSION");

        private String denialOption;

        DenialOption(String denialOption) {
            this.denialOption = denialOption;
        }

        /**
         * JsonValue makes Jackson write the constant as this string, for example NO_FUSION as
         * "NO_FUSION".
         */
        @JsonValue
        public String getServerChannelType() {
            return denialOption;
        }

        /**
         * Returns the same string as the JSON form, so logging and serialization agree.
         */
        @Override
        public String toString() {
            return getServerChannelType();
        }
    }
}
