package com.zenritia.find.subway.free.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for SpalshActivity's splash ad loader (an ad service, not in this build): it never
 * fills, so {@link #loaded} stays false and the splash goes on without an ad.
 */
public class AdLoader {
    public boolean loaded;

    public void loadAd(String unitId, Activity activity, ViewGroup container) {
        loaded = false;
    }

    public void destroy() {
    }
}
