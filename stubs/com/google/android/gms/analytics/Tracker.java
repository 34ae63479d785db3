package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Services' analytics tracker (not on Maven Central): it fills a hit with its
 * settings as the real one does, and sends none (no analytics service here; none after opt-out).
 */
public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> settings = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void setAnonymizeIp(boolean anonymize) {
        settings.put("&aip", anonymize ? "1" : "0");
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        settings.put("&ate", enabled ? "1" : "0");
    }

    public void setUseSecure(boolean useSecure) {
        settings.put("useSecure", useSecure ? "1" : "0");
    }

    public void setScreenName(String screenName) {
        settings.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        if (analytics.getAppOptOut()) {
            return;
        }
        Map<String, String> hit = new HashMap<>(settings);
        hit.putAll(params);
        // no analytics service to hand the hit to
    }
}
