/*
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua game here, so each answer to a
 * Lua function is printed as "lua <id> <- <value>" and kept in calls for tests to read.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        String line = "lua " + luaFunctionId + " <- " + value;
        System.out.println(line);
        calls.add(line);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i("Cocos2dxLuaJavaBridge", "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
