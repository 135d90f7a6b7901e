/*
 * Carries a soft-keyboard result to the player: when run, it either calls j() or passes the input
 * string to native code, then reports the keyboard closed if status is 1.
 */
package com.unity3d.player;

final class SoftInputTask extends UnityPlayer.c {
    final UnityPlayer player;
    final boolean clear;
    final String input;
    final int status;

    SoftInputTask(UnityPlayer unityPlayer, boolean clearInput, String inputString, int inputStatus) {
        unityPlayer.super((byte) 0);
        player = unityPlayer;
        clear = clearInput;
        input = inputString;
        status = inputStatus;
    }

    @Override
    public final void a() {
        // clear takes precedence over input; with clear false and a null input, no string is sent.
        if (clear) {
            this.player.j();
        } else if (input != null) {
            this.player.nativeSetInputString(this.input);
        }

        // This check is independent of the branch above, so a close can follow either a clear or a
        // string update.
        if (this.status == 1) {
            this.player.nativeSoftInputClosed();
        }

    }
}
