/*
 * Bridges game calls to an ad SDK's video flow and reports progress as integers in the app's
 * private shared preferences, named after the package. INIT registers the listener that records
 * load, failure, show and dismiss events. Preload and ShowOrPreload request a video and start
 * Delay's 30-second timeout. The static flags VideoReady and isLoading are shared by all methods
 * and decide whether a call shows, preloads or does nothing. VIDEO_STATE is written as 0 at init,
 * 1 while requesting or showing, 2 on failure or timeout, and 3 when loaded.
 */
package zombie.smash.evil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.Video;
import com.inappertising.ads.utils.D;

public class SDKProxy {

    /**
     * Set by onAdLoaded and cleared when ShowOrPreload shows the ad, so ShowOrPreload shows each
     * loaded video once.
     */
    public static boolean VideoReady = false;
    public static boolean isLoading = false;
    /**
     * Remaining seconds of the load timeout; 0 means no countdown is running, which lets Delay
     * start a new one.
     */
    public static int DELAY = 0;

    public static void finish(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    public static void INIT(final Activity activity) {
        D.setDebug(true, "w4ty6e");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE", 0).commit();

                SDKManager.get().setVideoAdListener(new Video.VideoAdListener() {
                    @Override
                    public void onAdShowed() {
                        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_SHOWED",1).commit();
                    }


                    @Override
                    public void onAdFailedToLoad(String error) {
                        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE",2).commit();
                    }

                    @Override
                    public void onAdLoaded() {
                        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE",3).commit();
                        VideoReady = true;
                        isLoading = false;
                    }


                    @Override
                    public void onDismiss() {
                        // Reads the stored count (0 if absent) and writes it back plus one on each
                        // dismissal.
                        int count = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt("VIDEO_SHOW_OK", 0);
                        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_SHOW_OK",count+1).commit();
                    }
                });


            }
        });
    }

    public static void Delay(final Activity activity, int seconds) {
        // Only one countdown runs at a time, so a call while DELAY is nonzero is ignored.
        if (DELAY == 0) {
            DELAY = seconds;
            // The Handler binds to the calling thread's looper, which is the UI thread because
            // callers run Delay inside runOnUiThread.
            final Handler hand = new Handler();
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // If loading already ended, the countdown stops and resets DELAY.
                    if (isLoading) {
                        DELAY--;
                        // With seconds 30, the task runs about once a second, and the thirtieth
                        // run brings DELAY to 0 and ends the wait.
                        if (DELAY != 0)
                            hand.postDelayed(this, 1000);
                        else {
                            isLoading = false;
                            // A load that has not reported success when the timeout ends is
                            // recorded as 2, the same value onAdFailedToLoad writes.
                            if (!VideoReady) {
                             activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE",2).commit();
                            }
                        }
                    } else DELAY = 0;
                }
            };
            hand.postDelayed(run, 1000);
        }
    }



    public static void ShowOrPreload(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both branches can run in one call: a ready video is shown and then, if nothing
                // is loading, the next one is requested.
                if (VideoReady) {
                    VideoReady = false;
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE",1).commit();
                    SDKManager.get().showVideoAd(activity);
                }
                if (!isLoading) {
                    SDKManager.get().preloadVideoAd(activity);
                    isLoading = true;
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE",1).commit();
                    Delay(activity, 30);
                }
            }
        });
    }


    public static void Preload(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips when a request is in flight or a loaded video is still waiting to be
                // shown.
                if (!isLoading&&!VideoReady) {
                    SDKManager.get().preloadVideoAd(activity);
                    isLoading = true;
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("VIDEO_STATE",1).commit();
                    Delay(activity, 30);
                }
            }
        });
    }


}
