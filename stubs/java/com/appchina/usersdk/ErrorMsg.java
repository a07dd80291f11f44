/* Stand-in for the AppChina user SDK's error message. */
package com.appchina.usersdk;

public class ErrorMsg {
    public String message;
}
