/*
 * Tests the app under Robolectric. Each test starts from reset statics and a newly launched
 * activity, then drives the player or SDKProxy. It reads the results from the player's fields or
 * from the package's private preferences. Callbacks are posted to the main looper, so the tests
 * idle it, or move its clock forward, before they assert.
 */
package zombie.smash.evil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Opens the app as the launcher does. */
    static Activity launch() throws ClassNotFoundException {
        // The launcher activity is found through the manifest's launch intent, not by naming
        // MainActivity, so a broken launcher entry fails here. setup() takes the activity through
        // create, start and resume.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static UnityPlayer player(Activity activity) {
        // The player is the content frame's first child because MainActivity passes it to
        // setContentView.
        return (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Activity activity;

    @Before
    public void resetStaticsAndLaunch() throws ClassNotFoundException {
        // Static fields keep their values between tests, so they are reset before each launch.
        // Clearing currentActivity lets the launch test prove that the new player set it.
        SDKProxy.VideoReady = false;
        SDKProxy.isLoading = false;
        SDKProxy.DELAY = 0;
        UnityPlayer.currentActivity = null;
        activity = launch();
    }

    private static void idle() {
        // Runs the tasks on the main looper that are already due. Until this runs, posted
        // callbacks have not run.
        shadowOf(getMainLooper()).idle();
    }

    private int pref(String key) {
        // Returns -1 for a missing key, which tells an unwritten key apart from a stored 0.
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void launcherOpensMainActivityWithThePlayer() {
        assertTrue(activity instanceof MainActivity);
        assertTrue(player(activity) instanceof MyUnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void quitFinishesTheActivity() {
        player(activity).quit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void softInputReachesTheEngineAndClearWins() {
        UnityPlayer player = player(activity);
        player.softInputResult("brains", 0, false);
        idle();
        assertEquals("brains", player.inputString);
        assertFalse(player.softInputClosed);

        // With clear set, the text is dropped: inputString becomes empty and the keyboard is
        // marked closed.
        player.softInputResult("ignored", 1, true);
        idle();
        assertEquals("", player.inputString);
        assertTrue(player.softInputClosed);
    }

    @Test
    public void videoAdLoadsShowsAndCountsDismissals() {
        SDKProxy.INIT(activity);
        // The states traced here are 0 after INIT, 1 straight after Preload, and 3 once the posted
        // load callback has run.
        assertEquals(0, pref("VIDEO_STATE"));
        SDKProxy.Preload(activity);
        assertEquals(1, pref("VIDEO_STATE"));
        idle();
        assertEquals(3, pref("VIDEO_STATE"));

        SDKProxy.ShowOrPreload(activity);
        assertEquals(1, pref("VIDEO_SHOWED"));
        idle();
        assertEquals(1, pref("VIDEO_SHOW_OK"));
        // Moving the clock 30 s forward runs the delayed main-looper tasks, and afterwards the
        // state reads 3.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(3, pref("VIDEO_STATE"));

        // With no network, after ShowOrPreload and a 30 s wait, Preload still sets the state to 1.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SDKProxy.ShowOrPreload(activity);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        SDKProxy.Preload(activity);
        assertEquals(1, pref("VIDEO_STATE"));
    }

    @Test
    public void offlinePreloadFailsAndWaitsOutTheLoadWindow() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SDKProxy.INIT(activity);
        SDKProxy.Preload(activity);
        idle();
        // When offline, the posted failure callback leaves the state at 2.
        assertEquals(2, pref("VIDEO_STATE"));

        // A second Preload inside the 30 s window leaves the state at 2. Once the window has
        // passed, Preload sets it to 1 again.
        SDKProxy.Preload(activity);
        assertEquals(2, pref("VIDEO_STATE"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        SDKProxy.Preload(activity);
        assertEquals(1, pref("VIDEO_STATE"));
    }

    @Test
    public void finishFinishesTheActivity() {
        SDKProxy.finish(activity);
        assertTrue(activity.isFinishing());
    }
}
