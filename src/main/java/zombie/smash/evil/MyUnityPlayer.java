/*
 * Unity player whose kill hook finishes the current activity rather than running the superclass
 * implementation.
 */
package zombie.smash.evil;

import android.content.ContextWrapper;

import com.unity3d.player.UnityPlayer;

public class MyUnityPlayer extends UnityPlayer {

    public MyUnityPlayer(ContextWrapper contextWrapper) {
        super(contextWrapper);
    }

    @Override
    protected void kill() {
        UnityPlayer.currentActivity.finish();
    }
}
