package com.zenritia.find.subway.free.ads;

/** Stand-in for SpalshActivity's splash ad service (not in this build): ads are switched on. */
public class AdConfig {
    public static boolean isEnabled() {
        return true;
    }
}
