package com.dalvorio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.AppActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.server.ApiServer;

/**
 * The start: plays the game on the SDK under Robolectric, with the server stand-in on loopback as
 * the app's HTTP proxy. Not a test (mvn test skips it); run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {
    static ApiServer server;

    @BeforeClass
    public static void logToStandardOutput() throws IOException {
        ShadowLog.stream = System.out;
        startServer();
    }

    public static void startServer() throws IOException {
        if (server == null) {
            server = ApiServer.start(0, new File("stubs/server"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    @Test
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        run(1000L * Integer.parseInt(System.getProperty("game.seconds", "20")));
    }

    /** Lets the main looper, the timers and the worker threads run for about that many ms. */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
