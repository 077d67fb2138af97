package com.lib.common.config;

import android.content.Context;

/** Stand-in for the maker's config library (not published): builds the app's config. */
public class ConfigFactory {
    public static Config create(Context context) {
        return new Config(context.getPackageName());
    }
}
