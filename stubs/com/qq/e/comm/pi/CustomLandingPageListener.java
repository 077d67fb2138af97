package com.qq.e.comm.pi;

import android.content.Context;

/** Stand-in for the GDT ad SDK (not served): lets the app open an ad's landing page itself. */
public interface CustomLandingPageListener {
    boolean jumpToCustomLandingPage(Context context, String landingPageType, String url);
}
