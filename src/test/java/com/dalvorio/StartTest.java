/*
 * Checks one start-up of the game: the login request, the device info, push registration, each
 * channel's initialisation in the logs, the float menu and the login that comes after the splash.
 * It then checks that pausing hides the menu and toolbar, and that destroying the activity drops a
 * login still pending.
 */
package com.dalvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appchina.usersdk.AccountManager;
import com.dalvorio.sdk.FloatMenu;
import com.dalvorio.sdk.ZQSDK;

import org.junit.Test;

public class StartTest extends GameRun {

    private FloatMenu floatMenu() throws Exception {
        return (FloatMenu) field(ZQSDK.getInstance(), "mFloatMenu");
    }

    @Test
    public void startReachesEveryHandlerLogsInRegistersPushAndShowsTheMenu() throws Exception {
        assertTrue(awaitRequest("/ab_api/login.php").contains("package_name=com.hnlw.sehyzzy.yyh"));
        run(300);
        assertEquals("sehyzzy", ZQSDK.getInstance().getDeviceInfo().getGame());
        assertLogged("XiaomiPushMessageReceiver", "regId:");
        assertEquals(0, logged("XiaomiPushMessageReceiver", "regId:null"));
        assertLogged("GameInterface", "initializeApp");
        assertLogged("Utils", "initPayContext");
        assertLogged("EgamePay", "init");
        assertEquals(2, logged("FkgameAgent", "init"));
        assertEquals(2, logged("FkgameAgent", "payInit"));
        assertLogged("YYHSDKAPI", "startSplash");
        assertLogged("YYHSDKAPI", "showToolbar true");
        assertLogged("UMGameAgent", "init");
        assertLogged("UMGameAgent", "onResume");
        assertTrue(floatMenu().isShown());
        // Not yet signed in here. The login comes after the splash, within the next 3.5 s.
        assertFalse(AccountManager.isLogin());
        run(3500);
        assertTrue("YYH logs in after its splash", AccountManager.isLogin());
    }

    @Test
    public void pauseHidesMenuAndToolbarAndDestroyDropsThePendingLogin() throws Exception {
        controller.pause();
        assertFalse(floatMenu().isShown());
        assertLogged("YYHSDKAPI", "showToolbar false");
        assertLogged("MobclickAgent", "onPageEnd Youmeng");
        controller.stop().destroy();
        // 4 s is longer than the 3.5 s the first test allows for the login, so still being signed
        // out shows the pending login was dropped.
        run(4000);
        assertFalse(AccountManager.isLogin());
    }
}
