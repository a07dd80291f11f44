/* Stand-in for the YYH (AppChina) SDK's account callback. */
package com.yyh.sdk;

import com.appchina.usersdk.Account;

public interface AccountCallback {
    void onSwitchAccount(Account oldAccount, Account currentAccount);

    void onLogout();
}
