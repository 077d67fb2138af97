package com.qq.e.comm.managers.setting;

import com.qq.e.comm.pi.CustomLandingPageListener;

/**
 * Stand-in for the GDT ad SDK (not served): process-wide ad settings. No ad ever fills here, so no
 * landing page opens and the listener is not kept.
 */
public class GlobalSetting {
    public static void setCustomLandingPageListener(CustomLandingPageListener listener) {
    }
}
