// Stand-in for the ad SDK's debug switch. Not the SDK.
package com.inappertising.ads.utils;

public class D {
    static boolean debug;

    public static void setDebug(boolean debug, String key) {
        D.debug = debug;
    }
}
