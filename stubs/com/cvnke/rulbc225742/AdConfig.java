package com.cvnke.rulbc225742;

/** Stand-in for the Airpush SDK's settings: with no ad server here, there is nothing to set. */
public class AdConfig {
    public enum AdType {
        smartwall
    }

    public static void setAppId(String id) {
    }

    public static void setApiKey(String key) {
    }

    public static void setCachingEnabled(boolean enabled) {
    }

    public static void setPlacementId(int id) {
    }
}
