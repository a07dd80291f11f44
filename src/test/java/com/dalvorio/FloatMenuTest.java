/*
 * Checks the floating logo and its popup menu that ZQSDK keeps in the private field mFloatMenu.
 * The test reads that field afresh each time, because GameRun nulls it before each start-up. The
 * account button lists four named entries, and the customer button lists the server's test
 * entries. Those entries land in the static FloatMenu.hashMap, which outlives a test. Other tests
 * cover the popup's layout, re-adding an overlay the system refused, and the logo's fading and
 * edge snapping after a drag.
 */
package com.dalvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;
import com.dalvorio.sdk.DataItemData;
import com.dalvorio.sdk.FloatMenu;
import com.dalvorio.sdk.PackInfoDialog;
import com.dalvorio.sdk.TestDialog;
import com.dalvorio.sdk.ZQSDK;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FloatMenuTest extends GameRun {

    private FloatMenu menu() throws Exception {
        return (FloatMenu) field(ZQSDK.getInstance(), "mFloatMenu");
    }

    /** Opens the menu from the logo and taps the named button in it. */
    private void tap(String button) throws Exception {
        // The popup must be open before a button inside it can be reached. The 600 ms run lets the
        // click's work finish and the popup close.
        menu().getLogoView().performClick();
        assertTrue(menu().pop.isShowing());
        menu().containerView.findViewById(Utils.getViewID(activity, button)).performClick();
        run(600);
        assertFalse(menu().pop.isShowing());
    }

    /**
     * getChildAt returns only rows the list has built, so callers first populate the list through
     * its Robolectric shadow.
     */
    private String cell(ListView list, int row, String id) {
        return ((TextView) list.getChildAt(row).findViewById(Utils.getViewID(activity, id))).getText().toString();
    }

    @Test
    public void accountShowsTheMetaDataAndCustomerTheServersTests() throws Exception {
        assertTrue(menu().isShown());
        tap("account");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PackInfoDialog);
        ListView meta = (ListView) ShadowDialog.getLatestDialog().findViewById(Utils.getViewID(activity, "package_info_lv"));
        shadowOf(meta).populateItems();
        assertEquals(4, meta.getCount());
        // Rows are matched by their id text rather than by position, so the check does not depend
        // on the order of the four entries.
        for (int row = 0; row < 4; row++) {
            if (cell(meta, row, "package_itemid_tv").equals("PAYCODE")) {
                assertTrue(cell(meta, row, "package_itemtext_tv").startsWith("{\"1\":{\"commodty_name\":\"钻石礼包\""));
            } else if (cell(meta, row, "package_itemid_tv").equals("DALVORIO_SDK_CUSTOMER_DEFAULE_PHONE")) {
                assertEquals("12345678", cell(meta, row, "package_itemtext_tv"));
            }
        }
        // Clearing the shared map makes the customer list come only from this load, not from
        // entries kept by an earlier test.
        FloatMenu.hashMap.clear();
        tap("customer");
        run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TestDialog);
        shadowOf(TestDialog.testLv).populateItems();
        assertEquals(2, TestDialog.testLv.getCount());
        assertEquals("购买钻石礼包", cell(TestDialog.testLv, 0, "test_itemtext_tv"));
        // Row 1's submit button sends an upload naming config_id=102. Its success is shown as a
        // toast.
        TestDialog.testLv.getChildAt(1).findViewById(Utils.getViewID(activity, "test_itemsubmit_btn")).performClick();
        assertTrue(awaitRequest("/ab_api/apk_tested.php").contains("config_id=102"));
        run(200);
        assertEquals("测试结果上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyButtonOfTheOpenMenuLiesWithinThePopup() throws Exception {
        menu().getLogoView().performClick();
        // The 100 ms run lets the popup lay out. Before that, the views have zero bounds and the
        // width check would fail.
        run(100);
        for (String button : new String[] {"account", "packages", "activities", "strategy", "help", "customer"}) {
            View view = menu().containerView.findViewById(Utils.getViewID(activity, button));
            assertTrue(button + " " + view.getLeft() + ".." + view.getRight(), view.getLeft() >= 0 && view.getRight() <= menu().pop.getWidth() && view.getWidth() > 0);
        }
    }

    @Test
    public void anOverlayTheSystemRefusedIsAddedOnTheNextResume() throws Exception {
        final Context app = menu().context;
        // Every WindowManager call throws BadTokenException, the way a system refusing the overlay
        // does.
        final WindowManager refusing = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[] {WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        throw new WindowManager.BadTokenException("permission denied for window type");
                    }
                });
        // getApplicationContext returns the wrapper itself, so a menu that asks for the
        // application context still gets the refusing window service.
        menu().context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusing : super.getSystemService(name);
            }
        };
        // With the refusing context, a pause and resume leaves the menu hidden. After the real
        // context is restored, the next pause and resume shows it, so the failed add is tried
        // again on resume.
        controller.pause().resume();
        assertFalse(menu().isShown());
        menu().context = app;
        controller.pause().resume();
        assertTrue(menu().isShown());
    }

    @Test
    public void aMalformedTestEntryIsSkippedAndKeepsAnEarlierLoad() throws Exception {
        // Entry 1 has neither id nor data. Entry 2 carries its data as a JSON string holding
        // config_id 102.
        answer("ab_api/apk_test.php", "{\"1\":{\"name\":\"x\"},\"2\":{\"name\":\"登录\",\"id\":\"2\",\"data\":\"{\\\"action\\\":\\\"a\\\",\\\"config_id\\\":\\\"102\\\"}\"}}");
        FloatMenu.hashMap.clear();
        DataItemData earlier = new DataItemData();
        earlier.name = "earlier";
        // Key 1 must still hold this entry after the load, so the malformed entry is skipped
        // rather than overwriting or removing it.
        FloatMenu.hashMap.put(1, earlier);
        tap("customer");
        run(500);
        assertEquals(earlier, FloatMenu.hashMap.get(1));
        assertEquals("102", FloatMenu.hashMap.get(2).configID);
    }

    @Test
    public void theLogoDimsFollowsADragAndSnapsToTheNearerEdge() throws Exception {
        ImageView logo = (ImageView) menu().getLogoView();
        assertEquals(255, logo.getImageAlpha());
        // After 3.2 s untouched, the logo drops from full alpha 255 to 100. A drag brings it back
        // to 255.
        run(3200);
        assertEquals(100, logo.getImageAlpha());
        drag(logo, 140, 100);
        assertEquals(255, logo.getImageAlpha());
        // Moves add to the logo's start point: y becomes 10 + 100 = 110, and x at 10 + 140 = 150
        // lies left of half of 320, so it snaps to 0.
        assertEquals("10 + 140 is left of the middle", 0, menu().window_manager_params.x);
        assertEquals(110, menu().window_manager_params.y);
        drag(logo, 160, 50);
        // From x 0, the new x of 0 + 160 = 160 is not left of the middle, so it snaps to 320 − 48
        // = 272, and y becomes 110 + 50 = 160.
        assertEquals("the screen is 320 wide, the logo 48", 272, menu().window_manager_params.x);
        assertEquals(160, menu().window_manager_params.y);
    }

    /**
     * The down event is at 0,0, so the move's coordinates are the drag's offsets. The up event
     * repeats the move's point, so it adds no further motion.
     */
    private void drag(View logo, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, dx, dy, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, dx, dy, 0));
    }
}
