/*
 * Overrides two base-class getters so each returns a fixed string literal.
 */
package com.zenritia.find.subway.free.activity;

import app.common.base.ui.about.BaseAboutUsActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseAboutUsActivity {
    @Override
    public String getIcpNumber() {
        // The escaped literal is returned unchanged on every call.
        return "\u4eacICP\u59070000000000\u53f7-1A";
    }

    @Override
    public String getVersionName() {
        // This is a fixed literal, so changing the version shown requires editing this string.
        return "1.93";
    }
}
