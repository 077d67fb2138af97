package com.lib.common.config;

/** Stand-in for the maker's config library (not published): the app's settings, its log tag. */
public class Config {
    final String tag;

    Config(String tag) {
        this.tag = tag;
    }
}
