/*
 * Plain data holder for instant-payment settings: a version, an id, sets of unsupported bank codes
 * and country codes, and a list of assets. Jackson builds it through the no-argument constructor
 * and the setters, and reads it back through the getters. The getters hand out the stored
 * collections themselves, so callers that change them change this object.
 */
package com.jaldavik.smob.android.instantpayment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Set;

/**
 * JSON fields without a matching property are skipped instead of failing, so stored data with
 * extra fields still loads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantPaymentData {


    private Integer version;
    private Integer id;

    private Set<String> notSupportedBlz;

    private Set<String> notSupportedCountryCodes;

    private List<InstantPaymentAsset> assets;

    /**
     * Jackson needs this constructor when reading the JSON written by the repository.
     */
    public InstantPaymentData() {

    }

    public InstantPaymentData(
            Integer version,
            Integer id,
            Set<String> notSupportedBlz,
            Set<String> notSupportedCountryCodes,
            List<InstantPaymentAsset> assets) {
        this.version = version;
        this.id = id;
        this.notSupportedBlz = notSupportedBlz;
        this.notSupportedCountryCodes = notSupportedCountryCodes;
        this.assets = assets;
    }



    public Set<String> getNotSupportedBlz() {
        return notSupportedBlz;
    }

    public void setNotSupportedBlz(Set<String> notSupportedBlz) {
        this.notSupportedBlz = notSupportedBlz;
    }

    public Set<String> getNotSupportedCountryCodes() {
        return notSupportedCountryCodes;
    }

    public void setNotSupportedCountryCodes(Set<String> notSupportedCountryCodes) {
        this.notSupportedCountryCodes = notSupportedCountryCodes;
    }

    public List<InstantPaymentAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<InstantPaymentAsset> assets) {
        this.assets = assets;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
