package com.dornevo.itaoke.user.response;

/**
 * send_code 为发出的验证码，页面用它核对用户输入。
 */
public class SmsSendResponse {

    private String msg;
    private String send_code;

    public String getMsg() {
        return msg;
    }

    public String getSend_code() {
        return send_code;
    }
}
