package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x engine's base activity, not the engine: the C++ game, its renderer
 * and its native calls are not part of this project. What the Java side hands to the game is
 * kept here in order, in gameCalls, and logged.
 */
public class Cocos2dxActivity extends Activity {
    public static final List<String> gameCalls = new CopyOnWriteArrayList<>();

    /** Hands a call to the native game, as "name" or "name:arg". */
    public static void toGame(String name, String arg) {
        String call = arg == null ? name : name + ":" + arg;
        gameCalls.add(call);
        Log.d("cocos2dx", "to game: " + call);
    }
}
