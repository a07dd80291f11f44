/*
 * Drives each payment listener registered in ZQSDK directly, without Pay's purchase flow, and
 * checks the "result&text" answer that reaches the Lua bridge for each result code its channel
 * class is set to return. Each test sets a static payResult before a call. GameRun resets these to
 * failing values before every test, so a test that sets nothing sees a failure. assertGuarded
 * checks the rule the listeners share: an empty item name raises a toast and sends no answer at
 * all.
 */
package com.dalvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountManager;
import com.dalvorio.Utils.Pay;
import com.dalvorio.sdk.Constants;
import com.dalvorio.sdk.ZQSDK;
import com.feeker.FkgameAgent;
import com.yyh.sdk.YYHSDKAPI;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Each registered channel's results, as the game hears them. */
public class ChannelsTest extends GameRun {
    /**
     * Starts at 100 and grows by one per call, so each call in a test gets its own id. awaitAnswer
     * returns the first matching line, so a reused id would return the earlier call's answer.
     */
    private int funcId = 100;

    /** The game's answer when the channel registered under type is asked to sell name at price. */
    private String sell(int type, String name, String price) {
        Pay.luafunc_id = ++funcId;
        // The fixed arguments reach the channels as the logs show: "90001" as pay 90001, "TOOL1"
        // as toolsAlias and "1" as waresid.
        ZQSDK.getInstance().getSdkListeners().get(type).onCallSdk(activity, "001", "90001", "TOOL1", "1", name, price);
        return awaitAnswer(funcId);
    }

    private void assertGuarded(int type) {
        Pay.luafunc_id = ++funcId;
        // Price 2000 passes in the other tests, so the empty name alone trips the guard.
        ZQSDK.getInstance().getSdkListeners().get(type).onCallSdk(activity, "001", "90001", "TOOL1", "1", "", "2000");
        // No answer can be awaited here, so the test waits a fixed 300 ms and then checks for the
        // toast and for the absence of any "lua <id> " line.
        run(300);
        assertEquals("服务器异常，请重启游戏再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(Cocos2dxLuaJavaBridge.calls.toString().contains("lua " + funcId + " "));
    }

    @Test
    public void miguMapsItsCodesAndTreatsExtra10AsATimeout() {
        GameInterface.payResult = 1;
        assertEquals("1&", sell(Constants.PAY_TYPE_MIGU, "n", "2"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // payExtra stays "10" for the rest of the test. With result 1 it turns success into the
        // timeout answer "2&", yet result 2 still toasts failure rather than timeout.
        GameInterface.payExtra = "10";
        assertEquals("2&", sell(Constants.PAY_TYPE_MIGU, "n", "2"));
        assertEquals("支付超时", ShadowToast.getTextOfLatestToast());
        GameInterface.payResult = 2;
        assertEquals("2&", sell(Constants.PAY_TYPE_MIGU, "n", "2"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        GameInterface.payResult = 3;
        assertEquals("0&", sell(Constants.PAY_TYPE_MIGU, "n", "2"));
        // The unlisted code 7 falls to failure like 2.
        GameInterface.payResult = 7;
        assertEquals("2&", sell(Constants.PAY_TYPE_MIGU, "n", "2"));
    }

    @Test
    public void unicomMapsItsCodes() {
        // Codes and expected answers share an index: 1 gives "1&", 2 gives "2&", 3 gives "0&" and
        // 7 gives "2&".
        int[] codes = {1, 2, 3, 7};
        String[] answers = {"1&", "2&", "0&", "2&"};
        for (int i = 0; i < codes.length; i++) {
            com.unicom.dcLoader.Utils.payResult = codes[i];
            assertEquals(answers[i], sell(Constants.PAY_TYPE_UNIPAY, "n", "2"));
        }
        assertLogged("Utils", "pay 90001");
    }

    @Test
    public void fkgameChannelsMapTheirCodesAndNeedANameAndPrice() {
        int[] codes = {1, 2, 3, 7};
        String[] answers = {"1&", "2&", "0&", "2&"};
        for (int i = 0; i < codes.length; i++) {
            FkgameAgent.payResult = codes[i];
            // Both types read FkgameAgent.payResult, so each code is checked on both listeners.
            assertEquals(answers[i], sell(Constants.PAY_TYPE_UNIPAY_CRACKED, "n", "2000"));
            assertEquals(answers[i], sell(Constants.PAY_TYPE_EGAME_CRACKED, "n", "2000"));
        }
        // The price goes on raw as 2000 with a per-type parameter name, while the tool price is
        // logged as 2.
        assertLogged("FkgameAgent", "CPayStart 2000 UNICOM_PAY_CUPARAM_3 90001");
        assertLogged("FkgameAgent", "CPayStart 2000 EGAME_PAY_PARAM_3 {");
        assertLogged("FkgameAgent", "toolsPrice=2");
        assertGuarded(Constants.PAY_TYPE_UNIPAY_CRACKED);
        assertGuarded(Constants.PAY_TYPE_EGAME_CRACKED);
    }

    @Test
    public void egamePaysThePriceInThousandthsAndNeedsANameAndPrice() {
        EgamePay.payResult = 1;
        // 2500 is checked only as a log line containing toolsPrice=2, which is a substring match.
        assertEquals("1&", sell(Constants.PAY_TYPE_EGAME, "n", "2500"));
        assertLogged("EgamePay", "toolsPrice=2");
        assertLogged("EgamePay", "toolsAlias=TOOL1");
        EgamePay.payResult = 2;
        assertEquals("2&", sell(Constants.PAY_TYPE_EGAME, "n", "2000"));
        EgamePay.payResult = 3;
        assertEquals("0&", sell(Constants.PAY_TYPE_EGAME, "n", "2000"));
        assertGuarded(Constants.PAY_TYPE_EGAME);
    }

    @Test
    public void yyhNeedsASignedInPlayerThenMapsItsCodes() {
        // With no account the listener answers "2&", asks for a login and never starts the
        // payment.
        assertEquals("2&", sell(Constants.PAY_TYPE_OTHER, "n", "2"));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logged("YYHSDKAPI", "startPay"));
        AccountManager.setCurrent(new Account("p"));
        // This channel maps codes differently: 0 is success, 2 answers "0&", and 3 and the
        // unlisted 7 answer "2&".
        int[] codes = {0, 2, 3, 7};
        String[] answers = {"1&", "0&", "2&", "2&"};
        for (int i = 0; i < codes.length; i++) {
            YYHSDKAPI.payResult = codes[i];
            assertEquals(answers[i], sell(Constants.PAY_TYPE_OTHER, "n", "2"));
        }
        assertLogged("YYHSDKAPI", "startPay waresid:1 name:n");
        assertGuarded(Constants.PAY_TYPE_OTHER);
    }
}
