/*
 * One string field, msg, read only through its getter.
 */
package com.dornevo.itaoke.user.response;

/**
 * 验证码只发到手机，由服务端核对；msg 为发送结果。
 */
public class SmsSendResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
