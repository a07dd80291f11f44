/*
 * Buys items through Pay.payDobilling as the game's Lua side would. The server's order answer is
 * rewritten per test to choose refusal, pay level and confirmation mode. A purchase asks
 * order.php, may show a confirm dialog, bills through one channel, answers the Lua callback with
 * "result&text", and after a success may report the sale to orderok.php. Channels default to
 * failure, so most tests check which channel logged billing rather than a success answer. Channel
 * choice is tested by pay level, by SIM operator and by the pay-level listener.
 */
package com.dalvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.Utils;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

import java.util.ArrayList;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameRun {

    private void order(String type, String payLevel, String sdkConfirm) throws Exception {
        // For example, order("1", "1", "0") writes
        // {"game":"g","type":"1","sdk":{"oid":"o1","sim_type":"1","pay_level":1,"sdk_confirm":"0"}}.
        // A null payLevel leaves the key out entirely.
        answer("ab_api/order.php", "{\"game\":\"g\",\"type\":\"" + type + "\",\"sdk\":{\"oid\":\"o1\",\"sim_type\":\"1\","
                + (payLevel == null ? "" : "\"pay_level\":" + payLevel + ",") + "\"sdk_confirm\":\"" + sdkConfirm + "\"}}");
    }

    private void buy(String item, int funcId) {
        // The item is the second argument and the answer id is the last. The codes between are
        // left empty, and the order request shows they are filled from the paycode table.
        Pay.payDobilling("", item, "", "", "", funcId);
    }

    @Test
    public void purchaseLooksUpTheItemAsksTheServerPaysAndReportsTheSale() throws Exception {
        GameInterface.payResult = 1;
        // With the stock order answer, item "1" is billed through GameInterface with paycode 001.
        buy("1", 5);
        assertEquals("1&", awaitAnswer(5));
        String order = awaitRequest("/ab_api/order.php");
        assertTrue(order, order.contains("item_name=钻石礼包&item_price=2&item_billing=TOOL1&item_code=1"));
        assertLogged("GameInterface", "doBilling 001 order:k20261217001");
        // The sale report follows the successful payment, so the test waits for its request.
        String sale = awaitRequest("/ab_api/orderok.php");
        assertTrue(sale, sale.contains("item_name=1&item_price=2&item_billing=90001&item_code=TOOL1"));
    }

    @Test
    public void aSecondCallWhileOneRunsAndAServerRefusalAnswer2() throws Exception {
        // Type "1" in the order answer refuses the purchase.
        order("1", "1", "0");
        buy("1", 5);
        // This is sent while id 5 is still pending and is answered "2&". Neither call reaches
        // billing.
        buy("2", 6);
        assertEquals("2&", awaitAnswer(6));
        assertEquals("2&", awaitAnswer(5));
        assertEquals(0, logged("GameInterface", "doBilling"));
    }

    @Test
    public void withoutAPayLevelTheSimOperatorPicksTheChannel() throws Exception {
        // With no pay_level the SIM operator picks the channel: 46001 goes to the Utils pay, 46003
        // to EgamePay and 46007 to GameInterface.
        order("0", null, "0");
        TelephonyManager tm = ZQSDK.getInstance().mTelephonyManager;
        shadowOf(tm).setSimOperator("46001");
        buy("1", 5);
        assertEquals("2&", awaitAnswer(5));
        assertLogged("Utils", "pay 90001");
        shadowOf(tm).setSimOperator("46003");
        buy("1", 6);
        awaitAnswer(6);
        assertLogged("EgamePay", "toolsAlias=TOOL1");
        shadowOf(tm).setSimOperator("46007");
        buy("1", 7);
        awaitAnswer(7);
        assertLogged("GameInterface", "doBilling 001");
        // An absent SIM fails before any channel is called, with a toast asking to check the card.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        buy("1", 8);
        assertEquals("2&", awaitAnswer(8));
        assertEquals("请检查你的sim卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePayLevelListenerOverridesTheLevelAndPluginLevelsAreFlagged() throws Exception {
        final List<Boolean> plugin = new ArrayList<Boolean>();
        // A one-element array lets the anonymous listener read a level the test changes between
        // purchases.
        final Integer[] level = {4};
        ZQSDK.getInstance().setOnPayLevelListener(new ZQSDKListener.payLevelListener() {
            @Override
            public Integer changePayLevel(Integer Level) {
                return level[0];
            }
        }).setPluginListener(new ZQSDKListener.pluginListener() {
            @Override
            public void isUserPlugin(boolean b) {
                plugin.add(b);
            }
        });
        buy("1", 5);
        awaitAnswer(5);
        // Level 4 bills through FkgameAgent with UNICOM_PAY_CUPARAM_3 and never through
        // GameInterface. Level 5 bills through EgamePay.
        assertLogged("FkgameAgent", "UNICOM_PAY_CUPARAM_3");
        assertEquals(0, logged("GameInterface", "doBilling"));
        level[0] = 5;
        buy("1", 6);
        awaitAnswer(6);
        assertLogged("EgamePay", "pay");
        // The plugin listener hears true for level 4 and false for level 5, in purchase order.
        assertEquals("[true, false]", plugin.toString());
    }

    @Test
    public void confirmOneAndTheOneTapDialog() throws Exception {
        // sdk_confirm "1" bills without any click on a dialog. The channel's default failure
        // answers "2&".
        order("0", "1", "1");
        buy("1", 5);
        assertEquals("2&", awaitAnswer(5));
        assertLogged("GameInterface", "doBilling");
        // sdk_confirm "2" shows a one-tap dialog. Its text shows that item 2 is the gold pack
        // priced at 6.
        order("0", "1", "2");
        buy("2", 6);
        run(500);
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(Utils.getViewID(activity, "text_txt"));
        assertEquals("立即花费6元,购买金币礼包", text.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(Utils.getViewID(activity, "confirm_btn")).performClick();
        assertEquals("2&", awaitAnswer(6));
        assertLogged("GameInterface", "doBilling 002");
        buy("2", 7);
        run(500);
        // Cancelling answers "0&" and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(Utils.getViewID(activity, "cancel_btn")).performClick();
        assertEquals("0&", awaitAnswer(7));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theArithmeticDialogChecksTheSumThenPaysOrCancels() throws Exception {
        // sdk_confirm "3" shows a dialog asking for the sum of two shown numbers.
        order("0", "1", "3");
        buy("3", 5);
        run(500);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        int first = Integer.parseInt(textOf(dialog, "first_edt"));
        int second = Integer.parseInt(textOf(dialog, "second_edt"));
        TextView result = (TextView) dialog.findViewById(Utils.getViewID(activity, "result_edt"));
        View confirm = dialog.findViewById(Utils.getViewID(activity, "ver_confirm_Button"));
        // A wrong sum, 3 too many, sets the tip at once. The confirm press then neither bills nor
        // answers.
        result.setText(String.valueOf(first + second + 3));
        assertEquals("回答错误", textOf(dialog, "tips_txt"));
        press(confirm);
        run(500);
        assertFalse(Cocos2dxLuaJavaBridge.calls.toString().contains("lua 5 "));
        assertEquals(0, logged("GameInterface", "doBilling"));
        // The right sum changes the tip, and the content names item 3 with price 1.
        result.setText(String.valueOf(first + second));
        assertEquals("回答正确", textOf(dialog, "tips_txt"));
        assertEquals("立即花费1元,购买复活", textOf(dialog, "content_txt"));
        press(confirm);
        assertEquals("2&", awaitAnswer(5));
        assertLogged("GameInterface", "doBilling 003");
        buy("3", 6);
        run(500);
        ShadowDialog.getLatestDialog().findViewById(Utils.getViewID(activity, "ver_cancel_Button")).performClick();
        assertEquals("0&", awaitAnswer(6));
    }

    /** A finger's tap on the view, as the user gives it. */
    private void press(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Down and up are 50 ms apart, then 100 ms are run for the click to be handled.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        run(100);
    }

    @Test
    public void anItemMissingFromThePaycodeTableIsAnswered3AndTheNextPurchaseRuns() throws Exception {
        // An unknown item answers "3&". The next purchase still bills, so the failure leaves
        // nothing blocked.
        buy("99", 5);
        assertEquals("3&", awaitAnswer(5));
        GameInterface.payResult = 1;
        buy("1", 6);
        assertEquals("1&", awaitAnswer(6));
        assertLogged("GameInterface", "doBilling 001");
    }

    private String textOf(android.app.Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(Utils.getViewID(activity, id))).getText().toString();
    }

    @Test
    public void aSaleOfAnItemOutsideThePaycodeTableIsNotReported() throws Exception {
        // Emptying AppActivity.payCodes puts every item outside the table. The codes are passed
        // directly, so billing can still run.
        AppActivity.payCodes.clear();
        GameInterface.payResult = 1;
        Pay.payDobilling("", "001", "90001", "TOOL1", "1", 5);
        assertEquals("1&", awaitAnswer(5));
        assertLogged("GameInterface", "doBilling 001");
        // requestCount does not wait, so 500 ms pass first to give any report time to be sent.
        run(500);
        assertEquals(0, requestCount("/ab_api/orderok.php"));
    }
}
