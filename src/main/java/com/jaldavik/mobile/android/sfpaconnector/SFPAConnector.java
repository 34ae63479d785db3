/*
 * Picks base URLs for two endpoints from an environment level string. "TEST" and "STAGING", in any
 * letter case, both map to the test host. Any other value, including null, maps to the production
 * host.
 */
package com.jaldavik.mobile.android.sfpaconnector;

public final class SFPAConnector {

    /** Post box types. */
    public enum PostBoxType {
        ACHTZEHN22,
        FI
    }

    /**
     * Example: "staging" and "Test" both give the test postbox URL, while "PROD" or null give the
     * production one.
     */
    public static final String getPostBoxUrl(String gridPayLevel) {
        if (gridPayLevel != null) {
            if (gridPayLevel.equalsIgnoreCase("TEST")) {
                return "https://test.postbox.example/sfpa/v2";
            } else if (gridPayLevel.equalsIgnoreCase("STAGING")) {
                return "https://test.postbox.example/sfpa/v2";
            }
        }
        return "https://postbox.example/sfpa/v2";
    }

    /**
     * Follows the same level rules as getPostBoxUrl, only with a different host and path.
     */
    public static final String getAppPostBoxUrl(String gridPayLevel) {
       if (gridPayLevel != null) {
           if (gridPayLevel.equalsIgnoreCase("TEST")) {
               return "https://test.bank.example/apppa/v1";
           } else if (gridPayLevel.equalsIgnoreCase("STAGING")) {
               return "https://test.bank.example/apppa/v1";
           }
       }
       return "https://www.bank.example/apppa/v1";
    }
}
