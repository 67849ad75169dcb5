/*
 * Stand-in for one Firebase Remote Config value (see FirebaseRemoteConfig.java).
 */
package com.google.firebase.remoteconfig;

/**
 * Wraps one config string and parses it on each read; unlike Firebase, asBoolean here gives false
 * for "t", "y" and unrecognized text, where Firebase treats "t" and "y" as true and throws on
 * unrecognized text.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    public FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public double asDouble() {
        return Double.parseDouble(value);
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return Long.parseLong(value);
    }

    public boolean asBoolean() {
        return value.matches("(?i)true|1|yes|on");
    }
}
