/*
 * Stand-in for the ads SDK, which cannot be had here (see README): only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
