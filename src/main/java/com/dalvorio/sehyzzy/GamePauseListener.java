/*
 * Optional callback that GameApplication uses to relay game-pause events to a channel.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;

public interface GamePauseListener {
    void onGamePause(Activity activity);
}
