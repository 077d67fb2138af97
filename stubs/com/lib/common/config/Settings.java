package com.lib.common.config;

/**
 * Stand-in for the maker's config library (not published): holds the config, and the tag that
 * com.b.logging.Logger logs under.
 */
public class Settings {
    public static String tag;
    private static final Settings INSTANCE = new Settings();

    public static Settings getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        tag = config.tag;
    }
}
