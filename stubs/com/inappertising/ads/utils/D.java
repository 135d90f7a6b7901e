// Stand-in for the ad SDK's debug switch. Not the SDK.
package com.inappertising.ads.utils;

public class D {
    public static void setDebug(boolean debug, String key) {
    }
}
