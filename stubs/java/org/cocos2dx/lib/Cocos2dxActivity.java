/*
 * Stand-in for the Cocos2d-x engine's activity. There is no engine or Lua game here: the GL thread
 * is the main looper, and when the system property game.script names a file, the activity plays it
 * as the game's scripts would call Java, one line every two seconds. A line is
 * Class.method|arg|arg|..., the class in com.dalvorio.Utils; an int parameter is parsed from its text.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String script = System.getProperty("game.script");
        if (script != null && script.length() > 0) {
            playScript(script);
        }
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    private void playScript(String path) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            long delay = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                final String call = line.trim();
                if (call.length() == 0) {
                    continue;
                }
                delay += 2000;
                glHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callJava(call);
                    }
                }, delay);
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("game script " + path, e);
        }
    }

    private static void callJava(String call) {
        Log.i(TAG, "game calls " + call);
        String[] parts = call.split("\\|", -1);
        int dot = parts[0].lastIndexOf('.');
        try {
            Class<?> target = Class.forName("com.dalvorio.Utils." + parts[0].substring(0, dot));
            for (Method method : target.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(parts[0].substring(dot + 1)) && types.length == parts.length - 1) {
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        args[i] = types[i] == int.class ? (Object) Integer.valueOf(parts[i + 1]) : parts[i + 1];
                    }
                    method.invoke(null, args);
                    return;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("game call " + call, e);
        }
        throw new IllegalArgumentException("no such call: " + call);
    }
}
