/*
 * Each constant carries its own name as the printed text, so getName matches name() for every
 * level.
 */
package com.belnetro.sdk.mp.utils;

/**
 * Level name printed in front of a WebView console message.
 */
public enum MPWebConsoleLogLevel {
    VERBOSE("VERBOSE"),
    DEBUG("DEBUG"),
    INFO("INFO"),
    WARN("WARN"),
    ERROR("ERROR");

    private final String name;

    MPWebConsoleLogLevel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
