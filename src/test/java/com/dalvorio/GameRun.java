/*
 * Before every test, the server is pointed at a fresh copy of its answer files and the request and
 * Lua call lists are emptied. Every channel's static result is set back to failure, and shared Pay
 * flags and the float menu are cleared. Only then is AppActivity built, so start-up sees none of
 * an earlier test's state. Tests read outcomes by polling the request and call lists, which other
 * threads fill, and the Robolectric log. Afterwards the server goes back to the stock folder and
 * the activity is torn down, unless the test already destroyed it.
 */
package com.dalvorio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appchina.usersdk.AccountManager;
import com.dalvorio.Utils.GameLog;
import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.Utils.Share;
import com.dalvorio.Utils.Sts;
import com.dalvorio.Utils.Systems;
import com.dalvorio.sdk.ZQSDK;
import com.feeker.FkgameAgent;
import com.yyh.sdk.YYHSDKAPI;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as GameLaunch does, each test with the server stand-in answering from its own
 * copy of stubs/server, and reads the game's answers from the Lua bridge stand-in. The bridges keep
 * static state across tests in one sandbox; what a test may leave behind is reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    /**
     * The rule deletes the folder after each test, which is why stopGame moves the server back to
     * stubs/server.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    private File answers;

    @BeforeClass
    public static void startServer() throws IOException {
        // GameLaunch.startServer starts a server only while none exists, so every test class in
        // the run shares one server and one proxy setting.
        GameLaunch.startServer();
    }

    @Before
    public void startGame() throws Exception {
        // The copy is in place before the server is pointed at it, so answer() edits only this
        // test's files.
        answers = temp.newFolder();
        copy(new File("stubs/server"), answers);
        GameLaunch.server.setFolder(answers);
        // Clearing both lists keeps awaitRequest and awaitAnswer from matching a line left by an
        // earlier test with the same path or id.
        GameLaunch.server.requests.clear();
        Cocos2dxLuaJavaBridge.calls.clear();
        // These are failing defaults. ChannelsTest shows result 2, and 3 for YYHSDKAPI, each
        // answering "2&", so a test sees failure unless it sets success.
        GameInterface.payResult = 2;
        GameInterface.payExtra = "0";
        com.unicom.dcLoader.Utils.payResult = 2;
        EgamePay.payResult = 2;
        FkgameAgent.payResult = 2;
        YYHSDKAPI.payResult = 3;
        AccountManager.setCurrent(null);
        // is_call is cleared on each bridge class, because static fields keep their values from
        // one test to the next in the same sandbox.
        for (Class<?> bridge : new Class<?>[] {Pay.class, Other.class, Systems.class, GameLog.class, Share.class, Sts.class}) {
            setStatic(bridge, "is_call", false);
        }
        setStatic(Pay.class, "payLevel", null);
        setStatic(Pay.class, "payCode", null);
        setStatic(Pay.class, "type", "0");
        setStatic(Pay.class, "sdkConfirm", "0");
        // Dropping the reference means the menu tests read is the one made during this setup.
        setField(ZQSDK.getInstance(), "mFloatMenu", null);
        PrintLog.mEnabled = true;
        // setup takes the activity through create, start and resume before any test step runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // The listeners are cleared after start-up, so a level or plugin listener from an earlier
        // test cannot steer this test's purchases. The setters chain by returning the SDK.
        ZQSDK.getInstance().setOnPayLevelListener(null).setPluginListener(null);
    }

    @After
    public void stopGame() {
        GameLaunch.server.setFolder(new File("stubs/server"));
        // A test that already destroyed the activity, such as StartTest's pause test, must not
        // have it destroyed twice.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Makes the server stand-in answer path with text from now on. */
    protected void answer(String path, String text) throws IOException {
        // This overwrites the whole file, encoded as UTF-8. The path is relative to the test's
        // copy, and its folder must already exist.
        Files.write(new File(answers, path).toPath(), text.getBytes("UTF-8"));
    }

    protected static void run(long millis) {
        GameLaunch.run(millis);
    }

    /** The game's answer to funcId ("result&text"), waiting up to 5 s for it. */
    protected static String awaitAnswer(int funcId) {
        // The bridge records each answer as "lua <id> <- result&text". For example, "lua 5 <- 1&"
        // yields "1&".
        String prefix = "lua " + funcId + " <- ";
        return await(Cocos2dxLuaJavaBridge.calls, prefix).substring(prefix.length());
    }

    /** The first request to path the server stand-in got, waiting up to 5 s for it. */
    protected static String awaitRequest(String path) {
        // The trailing space ends the path, and the returned line is the whole request, query
        // included, which callers search for fields such as config_id=102.
        return await(GameLaunch.server.requests, path + " ");
    }

    /** The first line of a synchronized list that starts with prefix, waiting up to 5 s for it. */
    private static String await(List<String> lines, String prefix) {
        // 100 rounds of 50 ms make the 5 s limit.
        for (int i = 0; i < 100; i++) {
            // The lock covers only the scan. The game runs outside it, so threads adding lines are
            // not blocked while the test waits.
            synchronized (lines) {
                for (String line : lines) {
                    if (line.startsWith(prefix)) {
                        return line;
                    }
                }
            }
            run(50);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("nothing starts with " + prefix + " in " + lines);
        return null;
    }

    /**
     * Counts without waiting, so callers run the game first to let late requests arrive.
     */
    protected static int requestCount(String path) {
        int n = 0;
        synchronized (GameLaunch.server.requests) {
            for (String request : GameLaunch.server.requests) {
                n += request.startsWith(path + " ") ? 1 : 0;
            }
        }
        return n;
    }

    /** How many log lines of tag contain text. */
    protected static int logged(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    protected static void assertLogged(String tag, String text) {
        assertTrue(tag + " logs no " + text, logged(tag, text) > 0);
    }

    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        // A null receiver is how reflection sets a static field.
        f.set(null, value);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    private static void copy(File from, File to) throws IOException {
        // listFiles gives null for a missing folder, so stubs/server must exist. Each subfolder is
        // made before its contents are copied into it.
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdir();
                copy(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath());
            }
        }
    }
}
