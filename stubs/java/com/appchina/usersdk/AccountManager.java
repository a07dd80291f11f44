/* Stand-in for the AppChina user SDK's sign-in state: set by YYHSDKAPI.login and logout. */
package com.appchina.usersdk;

public class AccountManager {
    private static Account current;

    public static boolean isLogin() {
        return current != null;
    }

    public static void setCurrent(Account account) {
        current = account;
    }
}
