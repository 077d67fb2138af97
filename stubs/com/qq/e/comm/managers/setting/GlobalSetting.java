package com.qq.e.comm.managers.setting;

import com.qq.e.comm.pi.CustomLandingPageListener;

/** Stand-in for the GDT ad SDK (not served): process-wide ad settings. */
public class GlobalSetting {
    private static CustomLandingPageListener landingPageListener;

    public static void setCustomLandingPageListener(CustomLandingPageListener listener) {
        landingPageListener = listener;
    }
}
