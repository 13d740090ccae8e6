package com.amazon.device.ads;

/** Stand-in for the Amazon ads SDK's set-up call (the SDK can't be had here). */
public class AdRegistration {
    public static void setAppKey(String key) {
    }
}
