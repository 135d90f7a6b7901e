package zombie.smash.evil;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: the engine's player fills the screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GameTest.player finds this view as the content root's first child.
        setContentView(new MyUnityPlayer(this));
    }
}
