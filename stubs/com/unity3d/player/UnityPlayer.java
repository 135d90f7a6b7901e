// Stand-in for the Unity engine's player: the view the game is drawn in, with only the members this
// project calls and the engine's side that calls into it. Not the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    public String inputString = "";
    public boolean softInputClosed;

    public UnityPlayer(ContextWrapper contextWrapper) {
        super(contextWrapper);
        if (contextWrapper instanceof Activity) {
            currentActivity = (Activity) contextWrapper;
        }
    }

    protected void kill() {
        Process.killProcess(Process.myPid());
    }

    /** The engine's request to end the game. */
    public void quit() {
        kill();
    }

    /** The engine's soft keyboard hands its result here. */
    public void softInputResult(String text, int status, boolean clear) {
        new Handler(Looper.getMainLooper()).post(new SoftInputTask(this, clear, text, status));
    }

    void j() {
        inputString = "";
    }

    void nativeSetInputString(String text) {
        inputString = text;
    }

    void nativeSoftInputClosed() {
        softInputClosed = true;
    }

    abstract class c implements Runnable {
        c(byte unused) {
        }

        public abstract void a();

        @Override
        public void run() {
            a();
        }
    }
}
