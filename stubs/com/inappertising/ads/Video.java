// Stand-in for the ad SDK's video listener type. Not the SDK.
package com.inappertising.ads;

public class Video {
    public interface VideoAdListener {
        void onAdShowed();

        void onAdFailedToLoad(String error);

        void onAdLoaded();

        void onDismiss();
    }
}
