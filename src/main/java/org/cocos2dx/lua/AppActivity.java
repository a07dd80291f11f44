/*
 * Hosts the game as a Cocos2d-x activity. On create it loads the pay-code table from the manifest,
 * then tells ZQSDK, then sets up the bridges that the game's Lua calls into; each other lifecycle
 * callback runs the framework's version first and then forwards to the matching ZQSDK method.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.dalvorio.Utils.GameLog;
import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.Utils.Share;
import com.dalvorio.Utils.Sts;
import com.dalvorio.Utils.Systems;
import com.dalvorio.Utils.Utils;
import com.dalvorio.sdk.PayCode;
import com.dalvorio.sdk.ZQSDK;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The game's main activity. Its lifecycle goes to ZQSDK, which hands it to every pay channel.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    /** Item code -> pay codes, from the PAYCODE meta-data; empty when the app has none. */
    public static HashMap<String, PayCode> payCodes = new HashMap<String, PayCode>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before ZQSDK and Pay start, so the table is filled before any handler sees
        // onCreate.
        loadPayCodes();
        ZQSDK.getInstance().onMainActCreate(this, savedInstanceState);
        // The bridges are set up after ZQSDK has recorded this activity as current.
        Pay.init(this);
        Other.init(this);
        Share.init(this);
        Sts.init(this);
        Systems.init(this);
        GameLog.init(this);
    }

    /** PAYCODE is Base64 of a JSON object: item code -> an object with PayCode's fields. */
    private void loadPayCodes() {
        String meta = Utils.getMetaDataOfStringValue(this, "PAYCODE");
        // With no PAYCODE entry, or one that is not a string, payCodes stays empty.
        if (meta == null) {
            return;
        }
        try {
            // Decodes the Base64 and parses the bytes as UTF-8 JSON; bad Base64 or bad JSON throws
            // into the catch below.
            JSONObject codes = new JSONObject(new String(Base64.decode(meta, Base64.DEFAULT), "UTF-8"));
            Iterator<String> keys = codes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A value that is not an object throws here and stops the loop, keeping the
                // entries already read; since payCodes is static, a second create puts the same
                // keys again, replacing rather than duplicating them.
                JSONObject item = codes.getJSONObject(key);
                PayCode payCode = new PayCode();
                // optString gives "" for a missing field, so absent codes are empty strings, not
                // null.
                payCode.commodty_name = item.optString("commodty_name");
                payCode.price = item.optString("price");
                payCode.unicom_code = item.optString("unicom_code");
                payCode.telecom_code = item.optString("telecom_code");
                payCode.move_code = item.optString("move_code");
                payCode.third_code = item.optString("third_code");
                payCodes.put(key, payCode);
            }
        } catch (Exception e) {
            PrintLog.e(TAG, "PAYCODE unreadable: " + e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZQSDK.getInstance().onMainActStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZQSDK.getInstance().onMainActReStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZQSDK.getInstance().onMainActResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZQSDK.getInstance().onMainActPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZQSDK.getInstance().onMainActStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZQSDK.getInstance().onMainActDestory(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZQSDK.getInstance().onMainActResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZQSDK.getInstance().onMainNewIntent(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ZQSDK.getInstance().onSaveInstanceState(this, outState);
    }
}
