/*
 * Robolectric tests that drive the game-facing bridges through their static entry points and check
 * what reaches Lua, the test HTTP server, the logs, dialogs and started intents. The awaiting,
 * answering and running helpers come from GameRun; each Lua answer is a "code&text" string for one
 * request id.
 */
package com.dalvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountManager;
import com.dalvorio.Utils.GameLog;
import com.dalvorio.Utils.GameLogyoumeng;
import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Share;
import com.dalvorio.Utils.Sts;
import com.dalvorio.Utils.Systems;
import com.dalvorio.Utils.Utils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The game's calls to GameLog, GameLogyoumeng, Share, Sts, Other and Systems. */
public class BridgesTest extends GameRun {

    /**
     * Runs up to 100 short steps until the log endpoint has seen the given number of uploads, then
     * runs a little longer so the answer is handled.
     */
    private void submitLogAndWait(int uploads) {
        GameLog.submitData();
        for (int i = 0; i < 100 && requestCount("/game/log.php") < uploads; i++) {
            run(50);
        }
        run(200);
    }

    @Test
    public void gameLogKeepsLinesUntilTheServerAnswers0() throws Exception {
        // Only the first line is expected in the upload; the two "busy" lines, sent while it was
        // pending, are not kept, though ids 1 and 3 still get "1&".
        GameLog.payDobilling("", "level 3 cleared", "", "", "", 1);
        GameLog.payDobilling("", "busy", "", "", "", 2);
        GameLog.payDobilling("", "busy", "", "", "", 3);
        assertEquals("1&", awaitAnswer(1));
        assertEquals("1&", awaitAnswer(3));
        // An answer of "1" keeps the lines, so the next submit sends them again.
        answer("game/log.php", "1");
        submitLogAndWait(1);
        assertTrue(awaitRequest("/game/log.php").contains("level 3 cleared"));
        assertFalse("a request refused while one waits is not kept", awaitRequest("/game/log.php").contains("busy"));
        // The padding shows the test expects a 0 answer to count even with spaces around it.
        answer("game/log.php", " 0 ");
        submitLogAndWait(2);
        assertEquals(2, requestCount("/game/log.php"));
        submitLogAndWait(3);
        // Once the 0 answer has cleared the lines, a third submit makes no request, so the count
        // stays 2.
        assertEquals("cleared lines are not sent again", 2, requestCount("/game/log.php"));
    }

    @Test
    public void umengEventsAreCountedShareAnswersAndStsStaysSilent() {
        // An event named "0" is expected in both analytics logs as well as the "1&" answer.
        GameLogyoumeng.payDobilling("", "0", "", "", "", 1);
        assertEquals("1&", awaitAnswer(1));
        assertLogged("UMGameAgent", "onEvent 0");
        assertLogged("MobclickAgent", "onEvent 0");
        Share.payDobilling("", "share", "", "", "", 2);
        assertEquals("1&", awaitAnswer(2));
        Sts.payDobilling("", "run", "", "", "", 3);
        // Sts leaves its first "run" request unanswered: id 3 waits, ids 4 and 5 get "0&" at once,
        // and backToGame finally answers id 3.
        run(500);
        assertFalse(Cocos2dxLuaJavaBridge.calls.toString().contains("lua 3 "));
        Sts.payDobilling("", "run", "", "", "", 4);
        Sts.payDobilling("", "run", "", "", "", 5);
        assertEquals("0&", awaitAnswer(4));
        assertEquals("0&", awaitAnswer(5));
        Sts.backToGame("1", "done");
        assertEquals("the waiting request keeps its id", "1&done", awaitAnswer(3));
    }

    @Test
    public void otherAnswersAccountStyleAndSignature() {
        // Ids 1 and 5 are expected to get different answers, "1&null" and "2&"; id 4 is sent but
        // its answer is not checked.
        Other.payDobilling("", "account", "", "", "", 1);
        Other.payDobilling("", "account", "", "", "", 4);
        Other.payDobilling("", "account", "", "", "", 5);
        assertEquals("1&null", awaitAnswer(1));
        assertEquals("2&", awaitAnswer(5));
        Other.payDobilling("", "gamestyle", "", "", "", 2);
        assertEquals("1&false", awaitAnswer(2));
        Other.payDobilling("", "apksign", "", "", "", 3);
        assertEquals("1&nat-sign-0001", awaitAnswer(3));
        Other.payDobilling("", "ismusic", "", "", "", 6);
        assertEquals("1&", awaitAnswer(6));
        // An unknown code answers "2&", and the "gamestyle" request after it still answers
        // normally.
        Other.payDobilling("", "nosuchcode", "", "", "", 7);
        assertEquals("2&", awaitAnswer(7));
        Other.payDobilling("", "gamestyle", "", "", "", 8);
        assertEquals("1&false", awaitAnswer(8));
    }

    @Test
    public void downgameLogsItsCheckpointAndItsButtonDownloads() {
        // The third argument is the checkpoint: it is logged with log_type=2 when requested and
        // with log_type=3 once the download button is pressed, which starts a view of the download
        // page and then an uninstall, in that order.
        Other.payDobilling("", "downgame", "12", "", "", 1);
        assertEquals("1&", awaitAnswer(1));
        assertTrue(awaitRequest("/ab_api/log_test.php").contains("log_type=2&log_value=12"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(Utils.getViewID(activity, "down_btn")).performClick();
        Intent download = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://g.10086.cn/game/760000130445", download.getDataString());
        Intent uninstall = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.hnlw.sehyzzy.yyh", uninstall.getDataString());
        run(300);
        // Two log_test requests in all: one at request time and one from the button.
        assertEquals(2, requestCount("/ab_api/log_test.php"));
        assertTrue(GameLaunch.server.requests.toString().contains("log_type=3&log_value=12"));
    }

    @Test
    public void subscribeReachesThePushServiceAndPauseTheGameListener() {
        // Pausing is expected to reach the app's game listener, seen as "game pause" in its log.
        Other.bdgamePause();
        run(100);
        assertLogged("GameApplication", "game pause");
        Other.payDobilling("", "xiaomi_subscribe", "pos7", "", "", 1);
        assertEquals("1&", awaitAnswer(1));
        Other.payDobilling("", "account", "", "", "", 2);
        assertEquals("1&null", awaitAnswer(2));
        assertLogged("MiPushClient", "subscribe pos7");
        assertLogged("PushMessageReceiver", "subscribe-topic 0 [pos7]");
    }

    @Test
    public void sdkinitAnswersThenSignsInToUmeng() {
        // sendsms and unknown tasks answer before sdkinit; sdkinit answers "1&" and then signs in
        // to Umeng with a null profile.
        Systems.payDobilling("", "sendsms", "", "", "", 2);
        assertEquals("1&", awaitAnswer(2));
        Systems.payDobilling("", "nosuchtask", "", "", "", 3);
        assertEquals("2&", awaitAnswer(3));
        Systems.payDobilling("", "sdkinit", "", "", "", 1);
        assertEquals("1&", awaitAnswer(1));
        assertLogged("UMGameAgent", "onProfileSignIn null");
    }

    @Test
    public void exitLogsOutAndAsksMiguWhetherToEndTheGame() {
        // A logged-in account is set first so the logout done by exit can be checked.
        AccountManager.setCurrent(new Account("p"));
        Systems.payDobilling("", "exit", "", "", "", 1);
        // Exit answers "2&" at once and logs out; its dialog only appears after the run.
        assertEquals("2&", awaitAnswer(1));
        assertFalse(AccountManager.isLogin());
        run(600);
        assertLogged("UMGameAgent", "onProfileSignOff");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the game running; the second exit below presses the positive
        // button, which finishes the activity and kills the process.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(100);
        assertLogged("GameInterface", "exit cancelled");
        assertFalse(activity.isFinishing());
        Systems.payDobilling("", "exit", "", "", "", 2);
        awaitAnswer(2);
        run(600);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void callphoneOpensTheDialer() {
        Systems.payDobilling("", "callphone", "4008001234", "", "", 1);
        // "callphone" answers "1&0" exactly once and opens the dialer with the number rather than
        // placing the call.
        assertEquals("1&0", awaitAnswer(1));
        run(200);
        assertEquals("one answer", 1, Cocos2dxLuaJavaBridge.calls.size());
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void cusserviceGivesTheServersAccountAndPhoneOrTheFallbacks() throws Exception {
        // The default server answer gives "1&account&phone"; empty fields or a failed request give
        // "null" for the account and the same fallback phone.
        Systems.payDobilling("", "cusservice", "", "", "", 1);
        assertEquals("1&player001&4008001234", awaitAnswer(1));
        answer("ab_api/customerui.php", "{\"account\":\"\",\"phone\":\"\"}");
        Systems.payDobilling("", "cusservice", "", "", "", 2);
        assertEquals("1&null&12345678", awaitAnswer(2));
        answer("ab_api/customerui.php", "");
        Systems.payDobilling("", "cusservice", "", "", "", 3);
        assertEquals("a failed request falls back too", "1&null&12345678", awaitAnswer(3));
    }
}
