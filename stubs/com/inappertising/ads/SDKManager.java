// Stand-in for the ad SDK's manager: an ad loads when the device is online, and showing it ends in
// the viewer closing it. Serves no ads.
package com.inappertising.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class SDKManager {
    private static final SDKManager MANAGER = new SDKManager();
    private Video.VideoAdListener listener;

    public static SDKManager get() {
        return MANAGER;
    }

    public void setVideoAdListener(Video.VideoAdListener listener) {
        this.listener = listener;
    }

    public void preloadVideoAd(Activity activity) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad("no connected network");
            }
        });
    }

    public void showVideoAd(Activity activity) {
        listener.onAdShowed();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDismiss());
    }
}
