package com.jaldavik.smob.android.alarm.request;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Declaration order matters. getPredecessor follows the order of values(), so each new version
 * must be declared after the older ones.
 */
public enum ProtocolVersion {

    VERSION_2_0_0("2.0.0");

    String version;

    /**
     * @param versionNumber
     */
    private ProtocolVersion(String versionNumber) {
        version = versionNumber;
    }

    /**
     * 
     * @return ProtocolVersion
     */
    public static ProtocolVersion getLatestVersion() {
        // Returns a fixed constant, so it must be changed by hand when a newer version is added.
        return VERSION_2_0_0;
    }

    /**
     * 
     * @param protocolVersionEnumNow
     * @return the previous version, or null if the given version is the earliest one or unknown.
     * A null check must be provided on implementation side
     */
    public static ProtocolVersion getPredecessor(ProtocolVersion protocolVersionEnumNow) {
        List<ProtocolVersion> list = Lists.newArrayList(values());
        //check if enum list contains given version item and does not start with it
        if (list.contains(protocolVersionEnumNow) && list.get(0) != protocolVersionEnumNow) {
            return list.get(list.indexOf(protocolVersionEnumNow) - 1);
        }
        return null;
    }

    /**
     * 
     * @return the version string
     */
    public String getVersion() {
        return version;
    }
}
