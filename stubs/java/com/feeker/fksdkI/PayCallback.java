/* Stand-in for the Fkgame pay SDK's result callback. */
package com.feeker.fksdkI;

public interface PayCallback {
    void onResult(int resultCode, String info, Object extraInfo);
}
