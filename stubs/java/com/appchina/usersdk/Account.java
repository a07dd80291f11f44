/* Stand-in for the AppChina user SDK's signed-in account. */
package com.appchina.usersdk;

public class Account {
    public String userName;

    public Account(String userName) {
        this.userName = userName;
    }
}
