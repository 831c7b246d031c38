/*
 * Holds only the message returned for a password reset.
 */
package com.dornevo.itaoke.user.response;

public class ResetResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
