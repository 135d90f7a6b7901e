/*
 * Runs the game once from start to end: it launches the activity, makes the ad calls in the order
 * the game's scripts make them, feeds in keyboard text and quits. It then prints the stored
 * preferences and the player's state instead of asserting anything.
 */
package zombie.smash.evil;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game and plays the scripts' part: mvn -ntp test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws ClassNotFoundException {
        Activity activity = GameTest.launch();
        SDKProxy.INIT(activity);
        SDKProxy.Preload(activity);
        // This runs the posted load callback, so the ad has loaded before it is shown.
        shadowOf(getMainLooper()).idle();
        SDKProxy.ShowOrPreload(activity);
        UnityPlayer player = GameTest.player(activity);
        // The result is only posted here, so the idle below is what makes it reach the player.
        player.softInputResult("Player One", 1, false);
        shadowOf(getMainLooper()).idle();
        player.quit();

        System.out.println(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getAll());
        System.out.println("engine text: " + player.inputString + ", keyboard closed: " + player.softInputClosed
                + ", activity finishing: " + activity.isFinishing());
    }
}
